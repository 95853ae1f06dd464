package com.pritaren.rad3.handler;

import com.pritaren.common.CheckDateParam;
import com.pritaren.common.GetProperties;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 文件名称 : RequestDateHandler.java
 * </p>
 *
 * <p>
 * Description: 内容摘要 : 校验日期型请求参数
 * </p>
 *
 */
public class RequestDateHandler {

	/**
	 * 
	 * <p>Description: 参数是否日期</p>
	 *
	 * @param param 参数
	 * @return true/false
	 *
	 */
	public static boolean isDate(String param) {
		param = StringUtil.nullToString(param);
		// The format comes from the "dateFormat" property, read on every call, with "yyyy-MM-dd"
		// when the property is absent or empty.
		String dateFormat = GetProperties.readValue("dateFormat");
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat="yyyy-MM-dd";
		}
		return CheckDateParam.isDate(param, dateFormat);
	}
	
	/**
	 * 
	 * <p>Description: 参数是否日期</p>
	 *
	 * @param response
	 * @param param 参数
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isDate(HttpServletResponse response,String param, boolean redirect) {
		param = StringUtil.nullToString(param);
		String dateFormat = GetProperties.readValue("dateFormat");
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat="yyyy-MM-dd";
		}
		// When redirect is false, response is never used, so it may be null.
		if (redirect) {
			// The redirect target is the "url" property, or the fixed error page when that is
			// absent or empty.
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isDate(response,param, dateFormat, redirect,url);
		}
		return CheckDateParam.isDate(param, dateFormat);
	}
	
	/**
	 * 
	 * <p>Description: 参数是否日期</p>
	 *
	 * @param response
	 * @param param 参数
	 * @param redirect true 跳转 false 不跳转
	 * @param url  跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isDate(HttpServletResponse response,String param, boolean redirect, String url) {
		param = StringUtil.nullToString(param);
		String dateFormat = GetProperties.readValue("dateFormat");
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat="yyyy-MM-dd";
		}
		if (redirect) {
			// url is passed as given. goRedirect replaces an empty one with the "url" property or
			// the fixed page.
			return isDate(response,param, dateFormat, redirect,url);
		}
		return CheckDateParam.isDate(param, dateFormat);
	}

	/**
	 * 
	 * <p>Description: 通过对应的格式判断时间值</p>
	 *
	 * @param param 参数值
	 * @param dateFormat 参数格式
	 * dateFormat="yyyy-MM-dd HH:mm:ss.S","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm","yyyy-MM-dd HH","yyyy-MM-dd","yyyy-MM","yyyy"
	 * @return true/false
	 *
	 */
	public static boolean isDate(String param, String dateFormat) {
		param = StringUtil.nullToString(param);
		// Format lookup order: argument first, then the "dateFormat" property, then "yyyy-MM-dd".
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat = GetProperties.readValue("dateFormat");
			if(dateFormat==null || "".equals(dateFormat)){
				dateFormat="yyyy-MM-dd";
			}
		}
		return CheckDateParam.isDate(param, dateFormat);
	}

	/**
	 * 
	 * <p>Description: 通过对应的格式判断时间值</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param dateFormat 参数格式
	 * dateFormat="yyyy-MM-dd HH:mm:ss.S","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm","yyyy-MM-dd HH","yyyy-MM-dd","yyyy-MM","yyyy"
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isDate(HttpServletResponse response,String param, String dateFormat, boolean redirect) {
		param = StringUtil.nullToString(param);
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat = GetProperties.readValue("dateFormat");
			if(dateFormat==null || "".equals(dateFormat)){
				dateFormat="yyyy-MM-dd";
			}
		}
		
		// response is only used when redirect is true and the check fails.
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isDate(response,param, dateFormat, redirect,url);
		}
		return CheckDateParam.isDate(param, dateFormat);
	}
	/**
	 * 
	 * <p>Description: 通过对应的格式判断时间值</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param dateFormat 参数格式
	 * dateFormat="yyyy-MM-dd HH:mm:ss.S","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm","yyyy-MM-dd HH","yyyy-MM-dd","yyyy-MM","yyyy"
	 * @param redirect true 跳转 false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isDate(HttpServletResponse response,String param, String dateFormat, boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		if(dateFormat==null || "".equals(dateFormat)){
			dateFormat = GetProperties.readValue("dateFormat");
			if(dateFormat==null || "".equals(dateFormat)){
				dateFormat="yyyy-MM-dd";
			}
		}
		flag = CheckDateParam.isDate(param, dateFormat);
		// A failed check redirects. sendRedirect commits the response, so the caller must not
		// write to it after a false return. The result is the same whether or not the redirect
		// succeeded.
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
}

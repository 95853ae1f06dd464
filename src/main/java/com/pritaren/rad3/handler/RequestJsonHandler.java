package com.pritaren.rad3.handler;

import com.pritaren.common.CheckJsonParam;
import com.pritaren.common.GetProperties;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 文件名称 : RequestJsonHandler.java
 * </p>
 *
 * <p>
 * Description: 内容摘要 : 校验Json型请求参数
 * </p>
 *
 */
public class RequestJsonHandler {

	/**
	 * 
	 * <p>Description: 参数是否json字符串</p>
	 *
	 * @param param 参数
	 * @return true/false
	 *
	 */
	public static boolean isJson(String param) {
		// Null is passed through StringUtil.nullToString before parsing.
		param = StringUtil.nullToString(param);
		return CheckJsonParam.isJson(param);
	}
	
	/**
	 * 
	 * <p>Description: 参数是否json字符串</p>
	 *
	 * @param response
	 * @param param 参数
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isJson(HttpServletResponse response,String param, boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			// The redirect target is the "url" property, or the fixed error page. response is only
			// used when redirect is true.
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isJson(response,param, redirect,url);
		}
		return CheckJsonParam.isJson(param);
	}

	/**
	 * 
	 * <p>Description: 参数是否json字符串</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param redirect true 跳转 false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isJson(HttpServletResponse response,String param, boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckJsonParam.isJson(param);
		// Redirect happens only on a failed check. With redirect false, goRedirect does nothing
		// and this acts as a plain check. The result is the same either way.
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
	
}

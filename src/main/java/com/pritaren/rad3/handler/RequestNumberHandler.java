package com.pritaren.rad3.handler;

import com.pritaren.common.CheckNumberParam;
import com.pritaren.common.GetProperties;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 文件名称 : RequestNumberHandler.java
 * </p>
 *
 * <p>
 * Description: 内容摘要 : 校验数值型请求参数
 * </p>
 *
 */
public class RequestNumberHandler {

	/**
	 * 
	 * <p>Description:判断是否在范围内</p>
	 *
	 * @param param 参数值
	 * @param scopeVals  参数范围值  
	 * @return true/false
	 *
	 */
	public static boolean isInScope(String param,String scopeVals){
		 param = StringUtil.nullToString(param);
		 scopeVals = StringUtil.nullToString(scopeVals);
		 // The argument order flips here: CheckNumberParam.isInScope takes the allowed list first
		 // and the value second.
		 return CheckNumberParam.isInScope(scopeVals,param);
	}
	
	/**
	 * 
	 * <p>Description:判断是否在范围内</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param scopeVals  参数范围值 
	 * @param redirect 参数是否重定向
	 * @return true/false
	 *
	 */
	public static boolean isInScope(HttpServletResponse response,String param,String scopeVals,boolean redirect){
		param = StringUtil.nullToString(param);
		scopeVals = StringUtil.nullToString(scopeVals);
		// response is used only when redirect is true and the check fails, so it may be null
		// otherwise.
		if (redirect) {
			// The redirect target is the "url" property, or the fixed error page when that is
			// absent or empty.
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			// Delegates to IsInScope, the overload that redirects on failure.
			return IsInScope(response,param, scopeVals, redirect,url);
		}
		return CheckNumberParam.isInScope(scopeVals,param);
	}
	
	/**
	 * 
	 * <p>Description:判断是否在范围内</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param scopeVals  参数以逗号分隔的范围值 
	 * @param redirect 参数是否重定向
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
    public static boolean IsInScope(HttpServletResponse response,String param,String scopeVals,boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		scopeVals = StringUtil.nullToString(scopeVals);
		// The list comes first and the value second. Membership is an exact string match against
		// comma-separated items, so "1" does not match "001".
		flag = CheckNumberParam.isInScope(scopeVals,param);
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
	

	/**
	 * 
	 * <p>Description: 参数是否数值范围</p>
	 *
	 * @param param 参数值
	 * @return true/false
	 *
	 */
	public static boolean isNumber(String param){
		 // With no decimal point and no sign allowed, only plain digits within the int range pass.
		 // "42" passes; "-1", "4.2" and "3000000000" fail.
		 boolean dot = false; 
		 boolean negative = false;
		 param = StringUtil.nullToString(param);
		 return CheckNumberParam.isNumberExt(param, dot, negative);
	}
	
	/**
	 * 
	 * <p>Description: 参数值是否数值范围</p>
	 *
	 * @param param 参数值
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号
	 * @return true/false
	 *
	 */
	public static boolean isNumber(String param,boolean dot, boolean negative) {
		param = StringUtil.nullToString(param);
		return CheckNumberParam.isNumberExt(param, dot, negative);
	}
	
	/**
	 * 
	 * <p>Description: 参数值是否数值范围</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isNumber(HttpServletResponse response,String param,boolean redirect){
		boolean dot = false;
		boolean negative = false;
		param = StringUtil.nullToString(param);
		
		if (redirect) {
			// The "url" property is read on every call; the fixed page is used when it is absent
			// or empty.
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isNumber(response,param, dot, negative, redirect,url);
		}
		return CheckNumberParam.isNumberExt(param, dot, negative);
	}
	
	/**
	 * 
	 * <p>Description: 参数是否数值范围</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param redirect false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isNumber(HttpServletResponse response,String param,boolean redirect,String url) {
		boolean dot = false;
		boolean negative = false;
		param = StringUtil.nullToString(param);
		
		if (redirect) {
			// url is passed unchanged. An empty one is resolved later by goRedirect from the "url"
			// property or the fixed page.
			return isNumber(response,param, dot, negative, redirect,url);
		}
		return CheckNumberParam.isNumberExt(param, dot, negative);
	}
	
	
	/**
	 * 
	 * <p>Description:判断是否数值范围</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号
	 * @param redirect true 跳转 false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
    public static boolean isNumber(HttpServletResponse response,String param,boolean dot, boolean negative,boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckNumberParam.isNumberExt(param, dot, negative);
		// goRedirect sends the redirect only when redirect is true. Either way the check result is
		// returned, and the caller must not write to a redirected response.
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
	
	/**
	 * 
	 * <p>Description: 分隔符参数值是否在数值范围内</p>
	 *
	 * @param param  1,2,3,4,5,6,7,8,9
	 * @param separator 分隔符
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(String param,String separator){
		// Every item must be a non-negative integer within the int range.
		boolean dot = false; 
		boolean negative = false;
		param = StringUtil.nullToString(param);
		// If the separator ends up empty, split cuts between every character, so "12" is checked
		// as "1" and "2". Any other separator is read as a regex.
		separator = StringUtil.nullToString(separator);
		 return CheckNumberParam.isNumberInScope(param, separator, dot, negative);
	}
	
	/**
	 * 
	 * <p>Description: 分隔符参数值是否数值范围</p>
	 *
	 * @param response
	 * @param param 1,2,3,4,5,6,7,8,9
	 * @param separator 分隔符
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(HttpServletResponse response,String param,String separator,boolean redirect){
		boolean dot = false; 
		boolean negative = false;
		param = StringUtil.nullToString(param);
		separator = StringUtil.nullToString(separator);
		
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isNumberInScope(response,param, separator, dot, negative, redirect,url);
		}
		return CheckNumberParam.isNumberInScope(param, separator, dot, negative);
	}
		
	/**
	 * 
	 * <p>Description: 分隔符参数值是否数值范围</p>
	 *
	 * @param response
	 * @param param 1,2,3,4,5,6,7,8,9
	 * @param separator 分隔符
	 * @param redirect false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(HttpServletResponse response,String param,String separator,boolean redirect,String url) {
		boolean dot = false;
		boolean negative = false;
		param = StringUtil.nullToString(param);
		separator = StringUtil.nullToString(separator);
		
		if (redirect) {
			return isNumberInScope(response,param, separator, dot, negative, redirect,url);
		}
		return CheckNumberParam.isNumberInScope(param, separator, dot, negative);
	}
	 
	/**
	 * 
	 * <p>Description: 分隔符参数值是否在数值范围内</p>
	 *
	 * @param param  1,2,3,4,5,6,7,8,9
	 * @param separator 分隔符
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(String param,String separator,boolean dot, boolean negative) {
		 param = StringUtil.nullToString(param);
		 separator = StringUtil.nullToString(separator);
		 return CheckNumberParam.isNumberInScope(param, separator, dot, negative);
	}
	
	/**
	 * 
	 * <p>Description: 分隔符参数值是否数值范围</p>
	 *
	 * @param response
	 * @param param 1,2,3,4,5,6,7,8,9
	 * @param separator 分隔符
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(HttpServletResponse response,String param,String separator,boolean dot, boolean negative,boolean redirect) {
		param = StringUtil.nullToString(param);
		separator = StringUtil.nullToString(separator);
		
		// response is used only when redirect is true and some item fails.
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isNumberInScope(response,param, separator, dot, negative, redirect,url);
		}
		return CheckNumberParam.isNumberInScope(param, separator, dot, negative);
	}
	
	/**
     * 
     * <p>Description: 分隔符参数值是否数值范围</p>
     *
     * @param response
     * @param param 1,2,3,4,5,6,7,8,9
     * @param separator 分隔符
     * @param dot 是否允许小数
     * @param negative 是否允许带负号
     * @param redirect true 跳转 false 不跳转
     * @param url 跳转地址
     * @return true/false
     *
     */
	public static boolean isNumberInScope(HttpServletResponse response,String param,String separator,boolean dot, boolean negative,boolean redirect,String url){
		boolean flag = true;
		param = StringUtil.nullToString(param);
		separator = StringUtil.nullToString(separator);
		// Stops at the first bad item. split drops trailing empty items, so "1,2," passes while
		// "1,,2" fails.
		flag = CheckNumberParam.isNumberInScope(param, separator, dot, negative);
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
	
	/**
	 * 
	 * <p>Description: 参数值是否不小于最小值，不限最大值</p>
	 *
	 * @param param 参数值
	 * @param start 最小值
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(String param,String start){
		param = StringUtil.nullToString(param);
		// Passes an empty end. CheckNumberParam.isInBetween applies an upper limit only when end
		// converts to a value above 0. start is passed without null handling.
		return CheckNumberParam.isInBetween(param,start,"");
	}
	
	/**
	 * 
	 * <p>Description: 数值型参数值是否不小于最小值，不限最大值</p>
	 *
	 * @param response
	 * @param param  参数值
	 * @param start 最小值
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(HttpServletResponse response, String param,String start, boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			// Same open upper limit as the plain overload, with an empty end passed to the
			// redirecting form.
			return isInBetween(response,param, start, "", redirect,url);
		}
		
		return CheckNumberParam.isInBetween(param,start,"");
	}
	
	/**
	 * 
	 * <p>Description: 数值型参数值是否不小于最小值，不限最大值</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param start  最小值
	 * @param redirect true 跳转 false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(HttpServletResponse response, String param,String start, boolean redirect, String url) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			return isInBetween(response,param, start, "", redirect,url);
		}
		return CheckNumberParam.isInBetween(param,start,"");
	}
	
	/**
	 * 
	 * <p>Description: 参数值是否在最小最大范围内</p>
	 *
	 * @param param 参数值
	 * @param start 最小值
	 * @param end   最大值
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(String param,String start,String end){
		param = StringUtil.nullToString(param);
		// Both bounds are inclusive: "10" with start "1" and end "10" gives true. An end of "0" or
		// below removes the upper limit.
		return CheckNumberParam.isInBetween(param,start,end);
	}
	
	/**
	 *  
	 * <p>Description: 参数值是否在最小最大范围内</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param start 最小值
	 * @param end 最大值
	 * @param redirect true 跳转 false 不跳转
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(HttpServletResponse response, String param, String start,String end,boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.site.example/500.htm";
			}
			return isInBetween(response,param, start,end, redirect,url);
		}
		return CheckNumberParam.isInBetween(param,start,end);
	}
	
	/**
	 * 
	 * <p>Description: 参数值是否在最小最大范围内</p>
	 *
	 * @param response
	 * @param param 参数值
	 * @param start 最小值
	 * @param end 最大值
	 * @param redirect true 跳转 false 不跳转
	 * @param url 跳转地址
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(HttpServletResponse response, String param, String start,String end,boolean redirect,String url) {
		param = StringUtil.nullToString(param);
		// On failure with redirect true, the response is redirected and committed. The result is
		// returned either way.
		boolean flag = CheckNumberParam.isInBetween(param,start,end);
		if(!flag){
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}
	
	

}

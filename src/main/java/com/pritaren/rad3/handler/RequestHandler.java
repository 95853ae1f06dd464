package com.pritaren.rad3.handler;

import com.pritaren.common.GetProperties;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 文件名称 : RequestHandler.java
 * </p>
 *
 * <p>
 * Description: 内容摘要 : 请求头异常处理
 * </p>
 *
 */
public class RequestHandler {

	/**
	 * 
	 * <p>
	 * boolean redirect true 跳转 false 不跳转
	 * </p>
	 *
	 * @param response
	 * @param redirect  参数是否重定向
	 * @param url
	 *            参数路径
	 *
	 */
	public static void goRedirect(HttpServletResponse response, boolean redirect, String url) {
		// Does nothing when redirect is false.
		if (redirect) {
			if (url == null || "".equals(url)) {
				url = GetProperties.readValue("url");
				if (url == null || "".equals(url)) {
					url = "http://www.site.example/500.htm";
				}
			}
			// Failures from sendRedirect, such as an already committed response, are printed and
			// swallowed, so callers cannot tell whether the redirect happened.
			try {
				response.sendRedirect(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

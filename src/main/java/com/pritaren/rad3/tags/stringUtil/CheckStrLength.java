/*
 * Checks the tag's param with CheckStringParam.strLength against length when the tag closes and
 * stores the boolean under var in request scope. A false result with redirect true instead sends
 * the client to url and skips the remaining page.
 */
package com.pritaren.rad3.tags.stringUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class CheckStrLength extends TagSupport {
	private static final long serialVersionUID = 285318437209269046L;

	private String param;

	/**
	 * Defaults to 0, so a tag without a length attribute checks against zero.
	 */
	private Integer length = 0;

	private boolean redirect = false;

	private String url = null;

	private String var = null;

	public void setParam(String param) {
		this.param = param;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public void setRedirect(boolean redirect) {
		this.redirect = redirect;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext
				.getResponse();
		String strVar = var;
		// A null or empty var falls back to the attribute name "var".
		if (strVar == null || strVar.equals(""))
			strVar = "var";
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.strLength(param, length);
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
			// SKIP_PAGE stops evaluation of the rest of the JSP after the redirect.
			return TagSupport.SKIP_PAGE;
		}
		request.setAttribute(strVar, flag);
		return TagSupport.EVAL_PAGE;
	}
}

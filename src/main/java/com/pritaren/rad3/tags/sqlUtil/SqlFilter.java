/*
 * Checks the tag's param with CheckStringParam.sqlFilter when the tag closes and stores the
 * boolean result in request scope. If the check fails and redirect is true, the client is
 * redirected to url and the rest of the page is skipped, so no attribute is set.
 */
package com.pritaren.rad3.tags.sqlUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class SqlFilter extends TagSupport {
	private static final long serialVersionUID = 3237634114379450161L;

	private String param = null;
	private boolean redirect = false;
	private String url = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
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
		if (strVar == null || strVar.equals(""))
			strVar = "var";
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.sqlFilter(param);
		// With redirect false, a failing check only puts false in the attribute, and the page
		// still continues.
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
			return TagSupport.SKIP_PAGE;
		}
		request.setAttribute(strVar, flag);
		return TagSupport.EVAL_PAGE;
	}
}

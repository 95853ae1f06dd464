/*
 * Checks the tag's param with CheckStringParam.isCN_ or isCN_InScope, depending on whether a
 * separator is given, and stores the boolean under var in request scope. A false result with
 * redirect true instead redirects to url and skips the rest of the page.
 */
package com.pritaren.rad3.tags.stringUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsCN_InScope extends TagSupport {
	private static final long serialVersionUID = -5136052611934673733L;

	private String param = null;
	private String separator = null;
	private boolean redirect = false;
	private String url = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public void setRedirect(boolean redirect) {
		this.redirect = redirect;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVar() {
		return var;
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
		// Like param, the normalized separator is written back to the field on this instance.
		separator = StringUtil.nullToString(separator);
		// An empty separator after normalization selects isCN_ on the whole param. Any other
		// separator is handed to isCN_InScope together with param.
		if ("".equals(separator)) {
			flag = CheckStringParam.isCN_(param);
		} else {
			flag = CheckStringParam.isCN_InScope(param, separator);
		}

		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
			return TagSupport.SKIP_PAGE;
		}
		request.setAttribute(strVar, flag);
		return TagSupport.EVAL_PAGE;
	}
}

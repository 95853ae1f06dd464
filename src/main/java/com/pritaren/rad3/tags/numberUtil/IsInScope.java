/*
 * JSP tag that asks CheckNumberParam.isInScope whether param fits the scopeVals list. Both strings
 * are normalized first. A failed check with redirect set sends the response to url through
 * goRedirect and returns SKIP_PAGE, leaving no attribute. Otherwise the Boolean goes into the
 * request under var, which defaults to "var", and page evaluation continues.
 */
package com.pritaren.rad3.tags.numberUtil;

import com.pritaren.common.CheckNumberParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsInScope extends TagSupport {

	private static final long serialVersionUID = 6264362672377159322L;

	private String param = null;
	private String scopeVals = null;
	private boolean redirect = false;
	private String url = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
	}

	public void setScopeVals(String scopeVals) {
		this.scopeVals = scopeVals;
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
		if (strVar == null || strVar.equals("")) {
			strVar = "var";
		}

		param = StringUtil.nullToString(param);
		scopeVals = StringUtil.nullToString(scopeVals);
		// The scope list is the first argument and the value under test is the second.
		boolean flag = CheckNumberParam.isInScope(scopeVals, param);
		if (!flag && redirect) {
			// url goes to goRedirect as set on the tag; nothing here falls back to a configured
			// default.
			RequestHandler.goRedirect(response, redirect, url);
			return SKIP_PAGE;
		}

		request.setAttribute(strVar, flag);
		return EVAL_PAGE;
	}

}

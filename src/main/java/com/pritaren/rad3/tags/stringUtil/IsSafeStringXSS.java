/*
 * Decides whether the tag's param comes through CheckStringParam.getSafeStringXSS unchanged and
 * stores that boolean under var in request scope. On false with redirect true, it redirects to url
 * and skips the rest of the page instead of storing the result.
 */
package com.pritaren.rad3.tags.stringUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsSafeStringXSS extends TagSupport {
	private static final long serialVersionUID = 3296016101866770908L;
	private String param = null;
	private boolean redirect = false;
	private String filter = null;
	private String url = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
	}

	public void setFilter(String filter) {
		this.filter = filter;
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

		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param, filter);
		// The flag starts true, so an empty param always counts as safe, whatever the filter
		// returns.
		boolean flag = true;
		// a non-empty value that the XSS filter would change is unsafe
		if (!"".equals(param) && !param.equals(resp)) {
			// For example, if getSafeStringXSS returns anything other than the exact input string,
			// even with a single changed character, the value is flagged false.
			flag = false;
		}
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
			return TagSupport.SKIP_PAGE;
		}
		request.setAttribute(strVar, flag);
		return TagSupport.EVAL_PAGE;
	}
}

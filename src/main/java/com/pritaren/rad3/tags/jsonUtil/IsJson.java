/*
 * JSP tag that tests whether param parses with json-lib's JSONObject.fromObject and throws the
 * parsed object away. A failure with redirect set calls goRedirect and returns SKIP_PAGE. Any
 * other outcome stores the Boolean under var, which defaults to "var".
 */
package com.pritaren.rad3.tags.jsonUtil;

import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONObject;

public class IsJson extends TagSupport {

	private static final long serialVersionUID = 7043954157433030131L;
	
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
		if (strVar == null || strVar.equals("")) {
			strVar = "var";
		}
		boolean flag = true;
		param = StringUtil.nullToString(param);
		// Any exception from the parse marks the value invalid; no detail is kept.
		try {
			JSONObject.fromObject(param);
		} catch (Exception e) {
			flag = false;
		}
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
			return SKIP_PAGE;
		}

		request.setAttribute(strVar, flag);
		return EVAL_PAGE;
	}

}

/*
 * Runs the tag's param through CheckStringParam.getSafeStringXSS with the optional filter and
 * stores the returned string in request scope under var, defaulting to "var".
 */
package com.pritaren.rad3.tags.stringUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetSafeStringXSS extends TagSupport {
	private static final long serialVersionUID = 3296016101866770908L;

	private String param = null;
	private String filter = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
	}

	public void setFilter(String filter) {
		this.filter = filter;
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
		String strVar = var;
		if (strVar == null || strVar.equals(""))
			strVar = "var";

		param = StringUtil.nullToString(param);
		// filter is passed as given, without normalization, so unlike param it may be null here.
		String resp = CheckStringParam.getSafeStringXSS(param, filter);
		request.setAttribute(strVar, resp);
		// The page always continues, because this tag never redirects.
		return TagSupport.EVAL_PAGE;
	}
}

/*
 * Passes the tag's param through CheckStringParam.charReplace when the tag closes and stores the
 * returned string in request scope under var, or under "var" when var is null or empty.
 */
package com.pritaren.rad3.tags.stringUtil;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class CharReplace extends TagSupport {
	private static final long serialVersionUID = -8514297250276921714L;
	private String param = null;
	private String var = null;

	public void setParam(String param) {
		this.param = param;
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

		// Reassigning the field keeps the normalized value on this tag instance.
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.charReplace(param);
		request.setAttribute(strVar, resp);
		return TagSupport.EVAL_PAGE;
	}
}

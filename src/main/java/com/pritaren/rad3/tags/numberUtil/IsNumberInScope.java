/*
 * JSP tag that checks param with CheckNumberParam.isNumberInScope, using a separator and the dot
 * and negative switches to control what that check accepts. When the check fails and redirect is
 * set, it redirects and returns SKIP_PAGE. Otherwise it stores the Boolean under var, which
 * defaults to "var", and returns EVAL_PAGE.
 */
package com.pritaren.rad3.tags.numberUtil;

import com.pritaren.common.CheckNumberParam;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsNumberInScope extends TagSupport {
	
	private static final long serialVersionUID = -230696533116327320L;
	
	private String param = null;
	private String separator = null;
	/**
	 * Both switches stay false unless set on the tag, and are forwarded unchanged to the check.
	 */
	private boolean dot = false;
	private boolean negative = false;
	private boolean redirect = false;
	private String url = null;
	private String var = null;
	
	public void setParam(String param){
		this.param = param;
	}
	public void setSeparator(String separator){
		this.separator = separator;
	}
	public void setDot(boolean dot){
		this.dot = dot;
	}
	public void setRedirect(boolean redirect){
		this.redirect = redirect;
	}
	public void setUrl(String url){
		this.url = url;
	}
	
	public void setNegative(boolean negative) {
		this.negative = negative;
	}
	public String getVar() {
		return var;
	}
	public void setVar(String var) {
		this.var = var;
	}
	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
		String strVar = var;
		if(strVar==null || strVar.equals("")){
			strVar = "var";
		}
		boolean flag = true;
		param = StringUtil.nullToString(param);
		// The separator is normalized the same way as param before both are handed to the check.
		separator = StringUtil.nullToString(separator);
		flag = CheckNumberParam.isNumberInScope(param,separator,dot,negative);
		if(!flag && redirect){
			RequestHandler.goRedirect(response,redirect,url);
			return SKIP_PAGE;
		}
		
		request.setAttribute(strVar,flag);
		return EVAL_PAGE;
	}
}

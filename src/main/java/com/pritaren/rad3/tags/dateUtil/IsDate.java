/*
 * JSP tag that, at the end tag, checks whether param parses as a date and publishes the result.
 * The format comes from the dateFormat attribute, then the "dateFormat" property, and finally
 * yyyy-MM-dd. If the check fails and redirect is set, the tag redirects and returns SKIP_PAGE, so
 * no attribute is stored and the rest of the page is not evaluated. Otherwise the Boolean result
 * is stored as a request attribute named by var, which defaults to "var".
 */
package com.pritaren.rad3.tags.dateUtil;

import com.pritaren.common.CheckDateParam;
import com.pritaren.common.GetProperties;
import com.pritaren.common.StringUtil;
import com.pritaren.rad3.handler.RequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsDate extends TagSupport {
	
	private static final long serialVersionUID = -6706390423508647019L;
	
	private String param = null;
	private String dateFormat = null;
	private boolean redirect = false;
	private String url = null;
	private String var = null;
	
	public void setParam(String param){
		this.param = param;
	}
	public void setDateFormat(String dateFormat){
		this.dateFormat = dateFormat;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public void setRedirect(boolean redirect){
		this.redirect = redirect;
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
		dateFormat = StringUtil.nullToString(dateFormat);
		// The resolved format is written back into the field, so a reused tag instance keeps it.
		if("".equals(dateFormat)){
			dateFormat = GetProperties.readValue("dateFormat");
			if(dateFormat==null || "".equals(dateFormat)){
				dateFormat = "yyyy-MM-dd";
			}
		}
		flag = CheckDateParam.isDate(param,dateFormat);
		if(!flag && redirect){
			RequestHandler.goRedirect(response,redirect,url);
			return SKIP_PAGE;
		}
		
		// Reached on success, and on failure when redirect is off.
		request.setAttribute(strVar,flag);
		return EVAL_PAGE;
	}
}

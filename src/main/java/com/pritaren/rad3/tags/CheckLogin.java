/*
 * JSP tag that lets the page continue when the session attribute "will_session_uid" holds a
 * non-blank value, and otherwise sends the request to a login page. In that case doEndTag builds a
 * return address from gotoURL or the current URI, appends the query string, GBK-encodes the result
 * and attaches it to failUrl as the gotoURL parameter. It then redirects or forwards and clears
 * the three attributes.
 */
package com.pritaren.rad3.tags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 检查用户是否登录
 * @功能:未登录用户将跳转到指定页面
 *  
 */
public class CheckLogin extends TagSupport {

	private static final long serialVersionUID = -6706390423508647019L;
	private String failUrl = null;
	private String type = null;
	private String gotoURL = null;
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		
		HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)this.pageContext.getResponse();
		HttpSession session = request.getSession();
		Object uid = session.getAttribute("will_session_uid");
		
		if (uid != null && !"".equals(uid.toString().trim()) ) {
			return TagSupport.EVAL_PAGE;
		}

		// If no failUrl was set, the default login page is used.
		String fUrl=(failUrl != null)?failUrl:"/member/loginAgain.shtm";
		
		if(gotoURL==null||"".equals(gotoURL.trim()))gotoURL=request.getRequestURI();
		// Collapses double slashes, then maps a JSP path to its .shtm address; for example,
		// "/WEB-INF/jsp/exam/list.jsp" becomes "/exam/list.shtm".
		gotoURL=gotoURL.replaceAll("//", "/");
		if(gotoURL.startsWith("/WEB-INF/jsp/")){
			gotoURL=gotoURL.replace("/WEB-INF/jsp/", "/");
			gotoURL=gotoURL.replace(".jsp", ".shtm");
		}
		String queryStr =request.getQueryString();
		if(queryStr!=null)gotoURL+="?"+queryStr;
		try {
			// Encoding lets a return address that contains its own ? and & travel as one parameter
			// value; if the charset fails, the unencoded address is kept.
			gotoURL=URLEncoder.encode(gotoURL, "GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Uses & instead of ? when failUrl already has a query string.
		if(fUrl.indexOf("?")==-1)fUrl+="?gotoURL="+gotoURL;
		else fUrl+="&gotoURL="+gotoURL;
		
		
		try {
			// A type of "redirect" sends a client redirect; any other value, including null,
			// forwards on the server.
			if ("redirect".equals(type)) {
		    	response.sendRedirect(fUrl);
		    }
		    else {
		    	request.getRequestDispatcher(fUrl).forward(request, response);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.failUrl = null;
		this.type = null;
		this.gotoURL = null;
		
		// SKIP_PAGE stops the rest of the page from being evaluated after the redirect or forward.
		return TagSupport.SKIP_PAGE;
	}
	
	/**
	 * 未登录跳转到那个页面
	 * @param failUrl
	 */
	public void setFailUrl(String failUrl) {
		this.failUrl = failUrl;
	}

	/**
	 * 未登录跳转类型
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * 登陆后返回本页
	 * @param gotoURL
	 */
	public void setGotoURL(String gotoURL) {
		this.gotoURL = gotoURL;
	}

	
}

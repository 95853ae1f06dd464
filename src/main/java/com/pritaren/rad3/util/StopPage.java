/*
 * JSP tag whose end tag returns SKIP_PAGE, so the container stops evaluating the rest of the page
 * after it.
 */
package com.pritaren.rad3.util;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class StopPage extends TagSupport {
	private static final long serialVersionUID = 754111734589893129L;

	public StopPage() {
	}

	public int doEndTag() throws JspException {
		return SKIP_PAGE;
	}

}

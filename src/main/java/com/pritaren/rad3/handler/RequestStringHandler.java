/*
 * Static helpers that run a request string through StringUtil.nullToString and then through a
 * CheckStringParam check or sanitizer. Most checks come as a family of overloads: a plain form
 * that only returns the verdict, a redirect form that resolves the error-page address from the
 * "url" property, and an explicit-url form that calls RequestHandler.goRedirect when the check
 * fails. The redirect form delegates to the explicit-url form or repeats its logic, so both treat
 * failure the same way. No state is kept between calls.
 */
package com.pritaren.rad3.handler;

import com.pritaren.common.CheckStringParam;
import com.pritaren.common.GetProperties;
import com.pritaren.common.StringUtil;

import javax.servlet.http.HttpServletResponse;

public class RequestStringHandler {

	public RequestStringHandler() {
		super();
	}

	/**
	 * Returns CheckStringParam.sqlFilter's verdict and never touches a response.
	 */
	public static boolean sqlFilter(String param) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.sqlFilter(param);
	}

	/**
	 * With redirect false, no property is read and the result is the same as the one-argument
	 * form; with redirect true, the address is resolved first and then the four-argument form
	 * decides whether to redirect.
	 */
	public static boolean sqlFilter(HttpServletResponse response, String param,
			boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			String url = GetProperties.readValue("url");
			// A missing or empty "url" property falls back to a built-in error page address.
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			return sqlFilter(response, param, redirect, url);
		}
		return CheckStringParam.sqlFilter(param);
	}

	/**
	 * The url is used only when the check fails, and goRedirect receives the redirect flag as
	 * passed.
	 */
	public static boolean sqlFilter(HttpServletResponse response, String param,
			boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.sqlFilter(param);
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * Unlike the boolean checks, this returns the string as rewritten by
	 * CheckStringParam.charReplace.
	 */
	public static String charReplace(String param) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.charReplace(param);
	}

	public static String getSafeStringXss(String param) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.getSafeStringXSS(param);
	}

	/**
	 * The filter is forwarded to the two-argument form of the sanitizer, which decides what it
	 * means.
	 */
	public static String getSafeStringXss(String param, String filter) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.getSafeStringXSS(param, filter);
	}

	/**
	 * What counts as within the length is decided by CheckStringParam.strLength.
	 */
	public static boolean checkStrLength(String param, int length) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.strLength(param, length);
	}

	/**
	 * Follows the same pattern as the three-argument sqlFilter: the property is read only when
	 * redirect is true, whether or not the check later fails.
	 */
	public static boolean checkStrLength(HttpServletResponse response,
			String param, int length, boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			return checkStrLength(response, param, length, redirect, url);
		}
		return CheckStringParam.strLength(param, length);
	}

	public static boolean checkStrLength(HttpServletResponse response,
			String param, int length, boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.strLength(param, length);
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * The verdict comes from comparing the input with its sanitized form, so any change the
	 * sanitizer makes counts as unsafe.
	 */
	public static boolean isSafeStringXss(String param) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param);
		boolean flag = true;
		// An empty param passes without looking at resp, whatever the sanitizer returned for it.
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Unlike sqlFilter, the "url" property is read only after a failed check with redirect set, so
	 * a passing value never triggers a property lookup.
	 */
	public static boolean isSafeStringXss(HttpServletResponse response,
			String param, boolean redirect) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param);
		boolean flag = true;
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		if (!flag && redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * The caller's url goes to goRedirect as given, with no property lookup or fallback.
	 */
	public static boolean isSafeStringXss(HttpServletResponse response,
			String param, boolean redirect, String url) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param);
		boolean flag = true;
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * Same comparison as the one-argument form, but the sanitizer is given the filter.
	 */
	public static boolean isSafeStringXss(String param, String filter) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param, filter);
		boolean flag = true;
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		return flag;
	}

	public static boolean isSafeStringXss(HttpServletResponse response,
			String param, String filter, boolean redirect) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param, filter);
		boolean flag = true;
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		if (!flag && redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * This form calls goRedirect on any failure and leaves the redirect flag to goRedirect, rather
	 * than testing the flag first as the other isSafeStringXss forms do.
	 */
	public static boolean isSafeStringXSS(HttpServletResponse response,
			String param, String filter, boolean redirect, String url) {
		param = StringUtil.nullToString(param);
		String resp = CheckStringParam.getSafeStringXSS(param, filter);
		boolean flag = true;
		if (!"".equals(param) && !param.equals(resp)) {
			flag = false;
		}
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	public static boolean isCN_InScope(String param) {
		param = StringUtil.nullToString(param);
		return CheckStringParam.isCN_(param);
	}

	/**
	 * The error-page address is resolved only when the check fails and redirect is set.
	 */
	public static boolean isCN_InScope(HttpServletResponse response,
			String param, boolean redirect) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.isCN_(param);
		if (!flag && redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	public static boolean isCN_InScope(HttpServletResponse response,
			String param, boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		flag = CheckStringParam.isCN_(param);
		if (!flag && redirect) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

	/**
	 * With redirect false, CheckStringParam.isCN_InScope gets the separator exactly as passed;
	 * with redirect true, the five-argument form handles an empty separator differently.
	 */
	public static boolean isCN_InScope(HttpServletResponse response,
			String param, String separator, boolean redirect) {
		param = StringUtil.nullToString(param);
		if (redirect) {
			String url = GetProperties.readValue("url");
			if (url == null || "".equals(url)) {
				url = "http://www.errorpage.example/500.htm";
			}
			return isCN_InScope(response, param, separator, redirect, url);
		}
		return CheckStringParam.isCN_InScope(param, separator);
	}

	/**
	 * An empty separator selects the whole-string isCN_ check; any other separator goes to the
	 * separator-aware check.
	 */
	public static boolean isCN_InScope(HttpServletResponse response,
			String param, String separator, boolean redirect, String url) {
		boolean flag = true;
		param = StringUtil.nullToString(param);
		// The separator is normalized before the empty test below picks the branch.
		separator = StringUtil.nullToString(separator);
		if ("".equals(separator)) {
			flag = CheckStringParam.isCN_(param);
		} else {
			flag = CheckStringParam.isCN_InScope(param, separator);
		}
		if (!flag) {
			RequestHandler.goRedirect(response, redirect, url);
		}
		return flag;
	}

}

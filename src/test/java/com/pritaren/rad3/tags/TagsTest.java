/*
 * Runs JSP tag handlers against one mock request and response per test, and checks what doEndTag
 * returns and what it leaves behind: request attributes, a forward or a redirect. Check tags store
 * a Boolean under the name given by var, or under "var" when none is set. Tags in one test share
 * the request, so each check tag there uses its own var. The last test calls the URLCoding helpers
 * directly with a named charset.
 */
package com.pritaren.rad3.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritaren.rad3.tags.dateUtil.IsDate;
import com.pritaren.rad3.tags.jsonUtil.IsJson;
import com.pritaren.rad3.tags.numberUtil.IsInScope;
import com.pritaren.rad3.tags.numberUtil.IsNumberInScope;
import com.pritaren.rad3.tags.sqlUtil.SqlFilter;
import com.pritaren.rad3.tags.stringUtil.CharReplace;
import com.pritaren.rad3.tags.stringUtil.CheckStrLength;
import com.pritaren.rad3.tags.stringUtil.GetSafeStringXSS;
import com.pritaren.rad3.tags.stringUtil.IsCN_InScope;
import com.pritaren.rad3.tags.stringUtil.IsSafeStringXSS;
import com.pritaren.rad3.util.StopPage;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {

	/**
	 * CheckLogin builds the current address from this path: the login test expects it as /a/b.shtm
	 * inside gotoURL, so changing the path changes those expected URLs.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest("GET", "/WEB-INF/jsp/a/b.jsp");
	/**
	 * Replaced partway through some tests, so the second tag's forward or redirect is read from a
	 * fresh response and not from one the first tag already set.
	 */
	private MockHttpServletResponse response = new MockHttpServletResponse();

	/**
	 * Builds a new page context from the current request and response fields on each call, so a
	 * response that was replaced earlier is the one the tag writes to.
	 */
	private int end(TagSupport tag) throws Exception {
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		return tag.doEndTag();
	}

	@Test
	public void checkLoginLetsASessionUidThrough() throws Exception {
		// With will_session_uid in the session, CheckLogin lets the page go on and forwards
		// nowhere.
		request.getSession().setAttribute("will_session_uid", "7");
		assertEquals(TagSupport.EVAL_PAGE, end(new CheckLogin()));
		assertNull(response.getForwardedUrl());
	}

	@Test
	public void checkLoginForwardsOrRedirectsWithTheCurrentAddress() throws Exception {
		// With no session uid, the default CheckLogin forwards to the login page with gotoURL set
		// to the URL-encoded current address and query, so /a/b.shtm?x=1 becomes
		// %2Fa%2Fb.shtm%3Fx%3D1.
		request.setQueryString("x=1");
		assertEquals(TagSupport.SKIP_PAGE, end(new CheckLogin()));
		assertEquals("/member/loginAgain.shtm?gotoURL=%2Fa%2Fb.shtm%3Fx%3D1", response.getForwardedUrl());

		response = new MockHttpServletResponse();
		CheckLogin redirect = new CheckLogin();
		// Type redirect sends a redirect to failUrl. Because failUrl already has a '?', gotoURL is
		// joined with '&', and the given /c.shtm still gets the current query x=1.
		redirect.setType("redirect");
		redirect.setFailUrl("/login?from=qz");
		redirect.setGotoURL("/c.shtm");
		assertEquals(TagSupport.SKIP_PAGE, end(redirect));
		assertEquals("/login?from=qz&gotoURL=%2Fc.shtm%3Fx%3D1", response.getRedirectedUrl());
	}

	@Test
	public void isDateStoresTheResultUnderVarOrVar() throws Exception {
		IsDate tag = new IsDate();
		// 2024 is a leap year, so Feb 29 passes the default format; with no var set, the result
		// lands under "var".
		tag.setParam("2024-02-29");
		assertEquals(TagSupport.EVAL_PAGE, end(tag));
		assertEquals(true, request.getAttribute("var"));

		tag = new IsDate();
		tag.setParam("2024-02-29");
		// The same dashed date fails a slash pattern, so false is stored.
		tag.setDateFormat("yyyy/MM/dd");
		tag.setVar("slash");
		end(tag);
		assertEquals(false, request.getAttribute("slash"));
	}

	@Test
	public void failingCheckWithRedirectEndsThePage() throws Exception {
		IsDate tag = new IsDate();
		// Feb 30 fails. With redirect on, the tag redirects to /500.htm by default, returns
		// SKIP_PAGE and stores nothing under var.
		tag.setParam("2024-02-30");
		tag.setRedirect(true);
		tag.setVar("date");
		assertEquals(TagSupport.SKIP_PAGE, end(tag));
		assertEquals("/500.htm", response.getRedirectedUrl());
		assertNull(request.getAttribute("date"));

		response = new MockHttpServletResponse();
		IsJson json = new IsJson();
		json.setParam("x");
		json.setRedirect(true);
		// A url set on the tag replaces the default redirect target.
		json.setUrl("/bad");
		assertEquals(TagSupport.SKIP_PAGE, end(json));
		assertEquals("/bad", response.getRedirectedUrl());
	}

	@Test
	public void checkTagsStoreTheirResults() throws Exception {
		IsJson json = new IsJson();
		json.setParam("{\"a\":1}");
		json.setVar("json");
		IsInScope scope = new IsInScope();
		// 4 is not among 1, 2 and 3, so false is expected.
		scope.setParam("4");
		scope.setScopeVals("1,2,3");
		scope.setVar("scope");
		IsNumberInScope numbers = new IsNumberInScope();
		// dot and negative let "1" and "-2.5" both pass.
		numbers.setParam("1,-2.5");
		numbers.setSeparator(",");
		numbers.setDot(true);
		numbers.setNegative(true);
		numbers.setVar("numbers");
		SqlFilter sql = new SqlFilter();
		sql.setParam("1 or 1=1");
		sql.setVar("sql");
		CheckStrLength length = new CheckStrLength();
		length.setParam("abc");
		// abc is 3 characters against a length of 3 and is expected to pass.
		length.setLength(3);
		length.setVar("length");
		IsCN_InScope identifiers = new IsCN_InScope();
		identifiers.setParam("a_1|b-2");
		// The separator is a regex, so the pipe is escaped to split the input into a_1 and b-2.
		identifiers.setSeparator("\\|");
		identifiers.setVar("identifiers");
		IsSafeStringXSS safe = new IsSafeStringXSS();
		safe.setParam("a%3cb");
		safe.setVar("safe");
		for (TagSupport tag : new TagSupport[] { json, scope, numbers, sql, length, identifiers, safe }) {
			assertEquals(TagSupport.EVAL_PAGE, end(tag));
		}
		assertEquals(true, request.getAttribute("json"));
		assertEquals(false, request.getAttribute("scope"));
		assertEquals(true, request.getAttribute("numbers"));
		assertEquals(false, request.getAttribute("sql"));
		assertEquals(true, request.getAttribute("length"));
		assertEquals(false, request.getAttribute("identifiers"));
		assertEquals(false, request.getAttribute("safe"));
	}

	@Test
	public void textTagsStoreEscapedAndStrippedText() throws Exception {
		CharReplace escape = new CharReplace();
		escape.setParam("<b>&");
		escape.setVar("escaped");
		GetSafeStringXSS strip = new GetSafeStringXSS();
		strip.setParam("<b>&x");
		// With filter x, "<b>&x" is expected to become "b&", which is stored under "var" because
		// no var is set.
		strip.setFilter("x");
		end(escape);
		end(strip);
		assertEquals("&lt;b&gt;&amp;", request.getAttribute("escaped"));
		assertEquals("b&", request.getAttribute("var"));
	}

	@Test
	public void stopPageEndsThePage() throws Exception {
		assertEquals(TagSupport.SKIP_PAGE, end(new StopPage()));
	}

	@Test
	public void urlFunctionsUseTheGivenCharset() {
		// GBK encoding also turns the space into '+'.
		assertEquals("%D6%D0+a", URLCoding.encoding("中 a", "GBK"));
		assertEquals("中 a", URLCoding.decoding("%D6%D0+a", "GBK"));
		// An unknown charset or null input gives an empty string instead of an exception.
		assertEquals("", URLCoding.encoding("a", "no-such-charset"));
		assertEquals("", URLCoding.decoding(null, "UTF-8"));
	}
}

/*
 * Tests for the Request*Handler wrappers, which run a check and, when it fails and the redirect
 * flag is on, redirect the response to the given URL or else to the error page /500.htm from
 * configuration.
 */
package com.pritaren.rad3.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestHandlerTest {

	private MockHttpServletResponse response = new MockHttpServletResponse();

	@Test
	public void failingCheckRedirectsToTheConfiguredErrorPage() {
		// x1 is not a number and redirect is on, with no URL given, so the configured page is
		// used.
		assertFalse(RequestNumberHandler.isNumber(response, "x1", true));
		assertEquals("/500.htm", response.getRedirectedUrl());
	}

	@Test
	public void failingCheckRedirectsToTheGivenUrl() {
		assertFalse(RequestDateHandler.isDate(response, "2010-02-30", true, "/bad"));
		assertEquals("/bad", response.getRedirectedUrl());
	}

	@Test
	public void emptyGivenUrlFallsBackToTheConfiguredOne() {
		assertFalse(RequestStringHandler.isCN_InScope(response, "a b", ",", true, ""));
		assertEquals("/500.htm", response.getRedirectedUrl());
	}

	@Test
	public void passingCheckOrRedirectOffSendsNothing() {
		assertTrue(RequestJsonHandler.isJson(response, "{\"a\":1}", true));
		assertTrue(RequestNumberHandler.isInBetween(response, "5", "1", "10", true));
		// sqlFilter fails for drop table, but the false flag stops the redirect, so no redirect is
		// recorded by any of these calls.
		assertFalse(RequestStringHandler.sqlFilter(response, "drop table", false, "/bad"));
		assertNull(response.getRedirectedUrl());
	}

	@Test
	public void handlersUseTheConfiguredDateFormatAndFlipScopeArguments() {
		// One-argument isDate uses the configured format, which accepts dashes but not slashes.
		// isInScope takes the value first and the list second, the reverse of CheckNumberParam.
		// isSafeStringXss rejects a< and accepts null.
		assertTrue(RequestDateHandler.isDate("2010-01-31"));
		assertFalse(RequestDateHandler.isDate("2010/01/31"));
		assertTrue(RequestDateHandler.isDate("2010/01/31", "yyyy/MM/dd"));
		assertTrue(RequestNumberHandler.isInScope("2", "1,2,3"));
		assertTrue(RequestNumberHandler.isInBetween("7", "5"));
		assertFalse(RequestStringHandler.isSafeStringXss("a<b"));
		assertTrue(RequestStringHandler.isSafeStringXss(null));
	}
}

/*
 * Pins the edge behaviour of the static validators CheckDateParam, CheckJsonParam,
 * CheckNumberParam and CheckStringParam: strict calendar dates, JSON objects only, optional sign
 * and decimal point, exact list membership, ranges with open ends, XSS stripping, HTML escaping,
 * SQL keyword detection, length limits and ASCII word identifiers.
 */
package com.pritaren.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckParamTest {

	@Test
	public void datesAreStrictInTheGivenFormat() {
		assertTrue(CheckDateParam.isDate("2010-02-28", "yyyy-MM-dd"));
		// February 30 fails, so the parse is not lenient, and the last case shows that trailing
		// text after a valid date also fails.
		assertFalse(CheckDateParam.isDate("2010-02-30", "yyyy-MM-dd"));
		assertFalse(CheckDateParam.isDate("2010-13-01", "yyyy-MM-dd"));
		assertFalse(CheckDateParam.isDate(null, "yyyy-MM-dd"));
		assertFalse(CheckDateParam.isDate("2010-02-28 11", "yyyy-MM-dd"));
	}

	@Test
	public void jsonMustBeAnObject() {
		assertTrue(CheckJsonParam.isJson("{\"a\":1}"));
		assertFalse(CheckJsonParam.isJson("[1,2]"));
		assertFalse(CheckJsonParam.isJson("abc"));
	}

	@Test
	public void numbersAllowSignAndDotOnlyWhenAsked() {
		assertTrue(CheckNumberParam.isNumber("42"));
		assertFalse(CheckNumberParam.isNumber("+5"));
		// A digits-only string too long for any integer type is rejected.
		assertFalse(CheckNumberParam.isNumber("44444444444447575875444444444"));
		// -12.5 passes only when both flags are true. "12." already passes with only the first
		// flag, so a trailing dot with no fraction digits is accepted, while exponent form such as
		// 1e3 never passes.
		assertFalse(CheckNumberParam.isNumberExt("-12.5", false, false));
		assertFalse(CheckNumberParam.isNumberExt("-12.5", true, false));
		assertTrue(CheckNumberParam.isNumberExt("-12.5", true, true));
		assertTrue(CheckNumberParam.isNumberExt("12.", true, false));
		assertFalse(CheckNumberParam.isNumberExt("1e3", true, true));
	}

	@Test
	public void scopeIsAnExactListMatch() {
		assertTrue(CheckNumberParam.isInScope("000,001,002", "001"));
		// Matching is by whole list element, so 1 does not match 001; a null list gives false.
		assertFalse(CheckNumberParam.isInScope("000,001,002", "1"));
		assertFalse(CheckNumberParam.isInScope(null, "1"));
	}

	@Test
	public void separatedNumbersAreCheckedOneByOne() {
		// A trailing separator is tolerated, but an empty element between two separators is not.
		// The separator is a regex, which is why the pipe is escaped.
		assertTrue(CheckNumberParam.isNumberInScope("1,2,3,", ",", false, false));
		assertFalse(CheckNumberParam.isNumberInScope("1,,2", ",", false, false));
		assertTrue(CheckNumberParam.isNumberInScope("1|-2.5", "\\|", true, true));
		assertFalse(CheckNumberParam.isNumberInScope(null, ",", false, false));
	}

	@Test
	public void betweenHasInclusiveBoundsAndAnOpenEnd() {
		assertTrue(CheckNumberParam.isInBetween("10", "1", "10"));
		assertFalse(CheckNumberParam.isInBetween("11", "1", "10"));
		assertFalse(CheckNumberParam.isInBetween("0", "1", "10"));
		// An upper bound of 0, or an empty bound, counts as open, so 500 passes with bounds 1 and
		// 0. The last case shows that even a non-number passes when the lower bound is empty.
		assertTrue(CheckNumberParam.isInBetween("500", "1", "0"));
		assertTrue(CheckNumberParam.isInBetween("12", "2", ""));
		assertTrue(CheckNumberParam.isInBetween("abc", "", "5"));
	}

	@Test
	public void xssCharactersAndTheirEscapesAreStripped() {
		// The one-argument form removes angle brackets, quotes, apostrophe and & together with
		// escaped forms such as %3C and u003E, and turns null into an empty string. The
		// two-argument form keeps & and also removes the characters given, as x is removed from
		// a<x>.
		assertEquals("scriptalert(1)/script", CheckStringParam.getSafeStringXSS("<script>alert(1)</script>"));
		assertEquals("ab", CheckStringParam.getSafeStringXSS("a%3Cu003E\"'b&"));
		assertEquals("a&b", CheckStringParam.getSafeStringXSS("a&<b>", null));
		assertEquals("a", CheckStringParam.getSafeStringXSS("a<x>", "x"));
		assertEquals("a", CheckStringParam.getSafeStringXSS("a<>", "("));
		assertEquals("", CheckStringParam.getSafeStringXSS(null));
	}

	@Test
	public void htmlIsEscapedAmpersandFirst() {
		// & must be escaped before the others, or the &lt; made for < would turn into &amp;lt;.
		// The escaped %3c also becomes &lt;.
		assertEquals("&lt;b&gt;&amp;&quot;&lt;", CheckStringParam.charReplace("<b>&\"%3c"));
		assertEquals("", CheckStringParam.charReplace(null));
	}

	@Test
	public void sqlKeywordsAreRejectedAsWholeWords() {
		assertTrue(CheckStringParam.sqlFilter("selection"));
		assertTrue(CheckStringParam.sqlFilter(null));
		assertFalse(CheckStringParam.sqlFilter("1 OR 1=1"));
		assertFalse(CheckStringParam.sqlFilter("a'b"));
		assertFalse(CheckStringParam.sqlFilter("x -- y"));
		assertFalse(CheckStringParam.sqlFilter("a/* c */b"));
		assertFalse(CheckStringParam.sqlFilter("truncate table t"));
	}

	@Test
	public void lengthAllowsExactlyTheLimit() {
		// A length equal to the limit passes, and null passes against a limit of 0.
		assertTrue(CheckStringParam.strLength("abc", 3));
		assertFalse(CheckStringParam.strLength("abcd", 3));
		assertTrue(CheckStringParam.strLength(null, 0));
	}

	@Test
	public void identifiersAreAsciiWordCharacters() {
		assertTrue(CheckStringParam.isCN_("a_Z9"));
		// Empty and non-ASCII input fail. The InScope form splits on a regex and needs every part
		// to match, so the hyphen in c-1 fails the whole value.
		assertFalse(CheckStringParam.isCN_(""));
		assertFalse(CheckStringParam.isCN_("中文"));
		assertTrue(CheckStringParam.isCN_InScope("ab|c_1", "\\|"));
		assertFalse(CheckStringParam.isCN_InScope("ab|c-1", "\\|"));
		assertFalse(CheckStringParam.isCN_InScope(null, ","));
	}
}

/*
 * Tests for ParameterUtil's typed reads of request parameters, URL encoding, JSON conversion,
 * session- or JSON-backed cache lookup and map conversion, plus MapUtil.getListFromMap and the
 * tab-separated KickOutLog line.
 */
package com.pritaren.qz.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritaren.qz.tdomain.KickOutLog;
import com.pritaren.qz.watchVideo.domain.PaperCourseware;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ParameterUtilTest {

	/**
	 * JUnit makes a new instance for each method, so each test gets a fresh mock request.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest();

	@Test
	public void typedRequestValues() {
		request.addParameter("n", "12");
		request.addParameter("bad", "x");
		request.addParameter("b", "300");
		request.addParameter("ids", "1", "x", "3");
		// getInteger gives null for a non-number, while getInteger2 gives 0 for a missing
		// parameter. getIntegers converts each value, so the bad value becomes null in its own
		// position.
		assertEquals(Integer.valueOf(12), ParameterUtil.getInteger("n", request));
		assertNull(ParameterUtil.getInteger("bad", request));
		assertEquals(Integer.valueOf(0), ParameterUtil.getInteger2("missing", request));
		assertNull(ParameterUtil.getByte("missing", request));
		assertArrayEquals(new Integer[] { 1, null, 3 }, ParameterUtil.getIntegers("ids", request));
		// The literal text null also reads as null. encodeParam writes a space as + and a
		// non-ASCII character as its UTF-8 percent escapes, and turns null into an empty string.
		assertNull(ParameterUtil.str2Integer("null"));
		assertEquals("a+b%E4%B8%AD", ParameterUtil.encodeParam("a b中"));
		assertEquals("", ParameterUtil.encodeParam(null));
	}

	@Test(expected = NumberFormatException.class)
	public void byteOutOfRangeThrows() {
		// 300 is outside the byte range, and getByte throws instead of returning null the way
		// getInteger does for bad input.
		request.addParameter("b", "300");
		ParameterUtil.getByte("b", request);
	}

	@Test
	public void jsonToAndFromObjects() {
		PaperCourseware pc = new PaperCourseware();
		pc.setCwID("cw1");
		pc.setVideoID(7);
		String json = ParameterUtil.object2JsonStr(pc);
		// The exact string comparison depends on the serializer writing cwID before videoID.
		assertEquals("{\"cwID\":\"cw1\",\"videoID\":7}", json);
		request.addParameter("pc", json);
		PaperCourseware back = ParameterUtil.getJsonObject("pc", PaperCourseware.class, request);
		assertEquals("cw1", back.getCwID());
		assertEquals(Integer.valueOf(7), back.getVideoID());
		// Malformed or blank JSON gives null rather than throwing.
		assertNull(ParameterUtil.jsonStr2Object("{bad", PaperCourseware.class));
		assertNull(ParameterUtil.jsonStr2Object(" ", PaperCourseware.class));
		PaperCourseware untyped = ParameterUtil.jsonStr2Object(json);
		assertEquals("cw1", untyped.getCwID());
	}

	@Test
	public void cacheComesFromTheSessionOrFromStoredJson() {
		// The session attribute is named will_session_ plus the name plus the suffix, and it is
		// used while storage support is off.
		request.getSession().setAttribute("will_session_paper_1", "fromSession");
		assertEquals("fromSession", ParameterUtil.getCache("paper", "_1", request));

		// Once isStorageSupport is Y, the value comes from the name-plus-Str parameter parsed as
		// JSON, even though the session attribute is still set. It is returned as a map or as the
		// type the caller assigns it to.
		request.getSession().setAttribute("isStorageSupport", "Y");
		request.addParameter("paperStr", "{\"a\":\"b\"}");
		Map<String, Object> cached = ParameterUtil.getCache("paper", "_1", request);
		assertEquals("b", cached.get("a"));
		request.addParameter("pcStr", "{\"cwID\":\"cw1\"}");
		PaperCourseware pc = ParameterUtil.getCache("pc", "_1", request);
		assertEquals("cw1", pc.getCwID());
	}

	@Test
	public void mapValuesAsListsAndStrings() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("x", 1);
		map.put("y", null);
		map.put("z", "c");
		// Values keep the map's order and include nulls, and a null map gives an empty list.
		// transferToStringMap drops null values and turns the others into strings.
		assertEquals(Arrays.asList(1, null, "c"), MapUtil.getListFromMap(map));
		assertEquals(0, MapUtil.getListFromMap(null).size());
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("x", "1");
		expected.put("z", "c");
		assertEquals(expected, ParameterUtil.transferToStringMap(map));
	}

	@Test
	public void kickOutLogLineHasPlaceholdersInFixedOrder() {
		KickOutLog kickOutLog = new KickOutLog();
		// An empty log prints - for each unset field between the fixed prevent_user at the start
		// and 2 at the end. userID 0 and userName undefined still print -, like unset fields.
		assertEquals("prevent_user\t-\t-\t-\t-\t-\t-\t2", kickOutLog.getKickOutLogStr());
		kickOutLog.setUserID("0");
		kickOutLog.setUserName("undefined");
		kickOutLog.setPcInfo("pc");
		kickOutLog.setIpAddress("127.0.0.1");
		assertEquals("prevent_user\t-\t-\t-\t-\tpc\t127.0.0.1\t2", kickOutLog.getKickOutLogStr());
	}
}

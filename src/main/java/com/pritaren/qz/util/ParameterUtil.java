/*
 * Reads values from HTTP requests, sessions and JSP contexts and converts them to integers, bytes
 * or JSON-decoded objects. Integer conversion goes through str2Integer, which returns null for
 * blank, "null" or unparsable text instead of throwing. JSON conversion builds a new Gson through
 * getGson. getCache decodes a request parameter or reads a session attribute, depending on the
 * session flag isStorageSupport.
 */
package com.pritaren.qz.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ParameterUtil {

	private static Logger log = Logger.getLogger(ParameterUtil.class);

	/**
	 * The cast is unchecked, so a wrong T fails with ClassCastException at the caller, not here.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String name, HttpSession session) {
		return (T) session.getAttribute(name);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String name, HttpServletRequest request) {
		return (T) request.getAttribute(name);
	}
	
	
	public static String getParameter(String name, HttpSession session) {
		Object o = session.getAttribute(name);
		// A non-String attribute throws ClassCastException here.
		return o == null ? null : (String) o;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String name,JspContext jspContext) {
		Object o = jspContext.getAttribute(name);
		return  o == null? null : (T) o;
	}
	
	public static String getParameter(String name,JspContext jspContext){
		Object o = jspContext.getAttribute(name);
		return o == null ? null : (String) o;
	}
	
	public static Integer getInteger(String name,JspContext jspContext){
		Object o = jspContext.getAttribute(name);
		// Goes through toString, so a stored Integer and a numeric String convert alike.
		return str2Integer(o==null?null:o.toString());
	}

	public static String getParameter(String name, HttpServletRequest request) {
		return request.getParameter(name);
	}

	public static String[] getParameters(String name,
			HttpServletRequest request) {
		return request.getParameterValues(name);
	}

	public static Integer getInteger(String name, HttpServletRequest request) {
		return str2Integer(getParameter(name, request));
	}

	/**
	 * Like getInteger, but a missing or unparsable value gives 0 instead of null.
	 */
	public static Integer getInteger2(String name, HttpServletRequest request) {
		Integer retvalue = str2Integer(getParameter(name, request));
		if (retvalue == null) {
			return 0;
		}
		return retvalue;
	}

	/**
	 * Blank gives null, but non-numeric or out-of-range text such as "200" throws
	 * NumberFormatException, unlike str2Integer.
	 */
	public static Byte getByte(String name, HttpServletRequest request) {
		String value = getParameter(name, request);
		if (StringUtils.isNotBlank(value)) {
			return Byte.parseByte(value);
		}
		return null;
	}

	public static Integer[] getIntegers(String name,
			HttpServletRequest request) {
		return strArray2IntegerArray(getParameters(name, request));
	}

	public static Integer str2Integer(String str) {
		Integer in = null;
		// The text "null" counts as missing. "12" gives 12, but " 12" logs a warning and gives
		// null because parseInt does not trim.
		if (StringUtils.isNotBlank(str) && !str.equals("null")) {
			try {
				in = Integer.parseInt(str);
			} catch (NumberFormatException e) {
				log.warn(str + "不能转换为整型！", e);
			} 
		}
		return in;
	}

	/**
	 * Null input gives null, and each unparsable element becomes null, so the array keeps its
	 * length.
	 */
	public static Integer[] strArray2IntegerArray(String[] strParams) {
		Integer[] params = null;
		if (strParams != null) {
			int l = strParams.length;
			params = new Integer[l];
			for (int i = 0; i < l; i++) {
				params[i] = str2Integer(strParams[i]);
			}
		}
		return params;
	}

	/**
	 * 对象转Json字符串
	 * 
	 * @param object
	 * @return
	 */
	public static String object2JsonStr(Object object) {
		return object == null ? null : getGson().toJson(object);
	}

	/**
	 * 对象转json字符串转(指定泛型)
	 * 
	 * @param <T>
	 * @param object
	 * @param type
	 * @return
	 */
	public static <T> String object2JsonStr(Object object,
			Type type) {
		return object == null ? null : getGson().toJson(object, type);
	}
	
	/**
	 * 对象转json字符串转(指不定泛型)
	 * 
	 * @param <T>
	 * @param object
	 * @return
	 */
	public static <T> String object2JsonStr2(Object object) {
		return object == null ? null : getGson().toJson(object, new TypeToken<T>() {
		}.getType());
	}
	
	/**
	 * 将json字符串转成对象
	 * 
	 * @param <T>
	 * @param jsonStr
	 * @param clazz
	 * @return
	 */
	public static <T> T jsonStr2Object(String jsonStr,
			Class<T> clazz) {
		// Blank input gives null; malformed JSON is printed and also gives null.
		try {
			return StringUtils.isNotBlank(jsonStr) ? getGson().fromJson(
					jsonStr, clazz) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将json字符串转成对象
	 * 
	 * @param <T>
	 * @param jsonStr
	 * @param type left out: the empty array that the compiler passes carries the caller's class
	 * @return
	 */
	@SafeVarargs
	public static <T> T jsonStr2Object(String jsonStr, T... type){
		try {
			// T is erased, so the class Gson builds is read from the type array, not from T.
			return StringUtils.isNotBlank(jsonStr) ? (T) getGson().fromJson(jsonStr,
					type.getClass().getComponentType()) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将json字符串转成对象(指定泛型)
	 * 
	 * @param <T>
	 * @param jsonStr
	 * @param type
	 * @return
	 */
	public static <T> T jsonStr2Object(String jsonStr,
			Type type) {
		// Unlike the Class overload, parse errors from this Type overload reach the caller, and so
		// do those of the getJsonObject that calls it.
		return StringUtils.isNotBlank(jsonStr) ? getGson().fromJson(
				jsonStr, type) : null;
	}

	/**
	 * 从request获取json字符串并转换成对象，若没有则返回null
	 * 
	 * @param <T>
	 * @param name
	 * @param clazz
	 * @param request
	 * @return
	 */
	public static <T> T getJsonObject(String name, Class<T> clazz,
			HttpServletRequest request) {
		return jsonStr2Object(getParameter(name, request), clazz);
	}

	/**
	 * 从request获取json字符串并转换成对象，若没有则返回null
	 * 
	 * @param <T>
	 * @param name
	 * @param type
	 * @param request
	 * @return
	 */
	public static <T> T getJsonObject(String name, Type type,
			HttpServletRequest request) {
		return jsonStr2Object(getParameter(name, request), type);
	}

	/**
	 * Each call builds a new Gson with default settings.
	 */
	private static Gson getGson() {
		return new GsonBuilder().create();
	}

	/**
	 * 获取缓存<br />
	 * session中isStorageSupport为Y时从request中获取json字符串并转为对象，否则从session获取 
	 * @param <T>
	 * @param name
	 * @param postfix
	 * @param request
	 * @param type left out: the empty array that the compiler passes carries the caller's class
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public static <T> T getCache(String name, String postfix,
			HttpServletRequest request, T... type) {
		// When the flag is "Y", the parameter name+"Str" is decoded with the class carried by the
		// varargs array. Otherwise the attribute "will_session_"+name+postfix is returned, e.g.
		// name "cart" with postfix "1" reads "will_session_cart1".
		if ("Y".equals(getParameter("isStorageSupport", request.getSession()))) {
			return (T) ParameterUtil.getJsonObject(name + "Str",
					type.getClass().getComponentType(), request);
		} else {
			return ParameterUtil.getObject("will_session_" + name + postfix,
					request.getSession());
		}
	}
	
	
	/**
	 * Null gives the empty string rather than null; every Java platform must support UTF-8, so the
	 * catch is not expected to run.
	 */
	public static String encodeParam(String param) {
		String rtnPatam = "";
		if (param != null) {
			try {
				rtnPatam = URLEncoder.encode(param, "UTF-8");
			} catch (UnsupportedEncodingException eq) {
				eq.printStackTrace();
			}
		}
		return rtnPatam;
	}

	/**
	 * 把Map<String,Object>的value值转成Map<String,String>
	 * @param commonInfo
	 * @return
	 */
	public static Map<String, String> transferToStringMap(
			Map<String, Object> commonInfo) {
		// Null values are left out and other values are stored through toString; a null map throws
		// NullPointerException.
		Map<String, String> result = new HashMap<String, String>();
		for(Iterator<Map.Entry<String, Object>> it = commonInfo.entrySet().iterator();it.hasNext();){
			Map.Entry<String, Object> entry = it.next();
			Object obj = entry.getValue();
			if(obj!=null){
				result.put(entry.getKey(), obj.toString());
			}
		}
		return result;
	}
}

package com.pritaren.common;

/**
 * <p>Title: 文件名称 : StringUtil.java </p>
 *
 * <p>Description: 内容摘要 : 请求参数值的字符串转换</p>
 *
 */
public class StringUtil {

	/**
	 * null转为空串
	 */
	public static String nullToString(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 字符串转为整数，空串或非整数为0
	 */
	public static int string2Integer(String str) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
	}
}

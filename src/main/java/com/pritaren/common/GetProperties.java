/*
 * Loads param.properties from the classpath root once, when the class is first initialized, into
 * one shared Properties object that readValue queries by key. If loading throws, including when
 * the file is missing, the stack trace is printed and every key then reads as null.
 */
package com.pritaren.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * <p>Title: 文件名称 : GetProperties.java </p>
 *
 * <p>Description: 内容摘要 : 读取param.properties中的配置项(url:错误页, dateFormat:日期格式)</p>
 *
 */
public class GetProperties {

	private static Properties props = new Properties();

	static {
		try {
			InputStream in = GetProperties.class.getResourceAsStream("/param.properties");
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按key读取配置值，不存在时返回null
	 */
	public static String readValue(String key) {
		return props.getProperty(key);
	}
}

/*
 * Caches one PropertiesConfiguration per site code, loaded from pro_<code>.properties on first
 * request, and reads text entries for the current site. getInstance is synchronized, so each code
 * is loaded once. If loading fails, the error is printed, nothing is stored and null is returned,
 * so the next call retries. The three getters return an empty string for a missing key; otherwise
 * they re-decode the value's ISO-8859-1 bytes as UTF-8.
 */
package com.pritaren.util.loadprop;

import com.pritaren.util.SiteConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 单例使用configuration加载文件
 * 
 * 多个站点共用本套代码，所以利用map存key 站点springContextConf;value 加载此站点对应的值
 * 利用此线程同步第一次加载好
 * 
 */
public class Load {
	private Load() {
	}

	
	private static Map<String, Configuration> uniqueInstanceMap = new HashMap<String, Configuration>();

	public synchronized static Configuration getInstance(String springContextConf) {
		if (uniqueInstanceMap.get(springContextConf) == null) {
			try {
				uniqueInstanceMap.put(springContextConf,
						new PropertiesConfiguration("pro_" + springContextConf
								+ ".properties"));
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
		}
		return uniqueInstanceMap.get(springContextConf);
	}

	/**
	 * Re-decoding turns UTF-8 text that was read as Latin-1 characters back into the intended
	 * characters.
	 */
	public static String getSimkefu() throws UnsupportedEncodingException {
		String s = getInstance(SiteConstants.springContextConf).getString("simkefu");
		if (s == null)
			return "";
		else
			return new String(s.getBytes("iso-8859-1"), "UTF-8");
	}

	public static String getCommonQuestion() throws UnsupportedEncodingException {
		String s = getInstance(SiteConstants.springContextConf).getString("commonQuestion");
		if (s == null)
			return "";
		else
			return new String(s.getBytes("iso-8859-1"), "UTF-8");
	}

	public static String getMiddle() throws UnsupportedEncodingException {
		String s = getInstance(SiteConstants.springContextConf).getString("middleShuoming");
		if (s == null)
			return "";
		else
			return new String(s.getBytes("iso-8859-1"), "UTF-8");
	}


}

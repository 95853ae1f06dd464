/*
 * Holds mutable static settings shared across the application, most of them filled in by
 * StartServer from context init parameters at startup. logPath is first built when this class
 * loads, using SiteConstants.getHostName(); if springContextConf does not yet name a site, the
 * host part reads "null". StartServer later overwrites it with the real host.
 */
package com.pritaren.util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class InitServlet {

	/**
	 * Keyed by string to an inner map; insertion order is kept on iteration, and the map is not
	 * synchronized.
	 */
	public static Map<String, Map<String, String>> siteCourseIDMap = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * 日志路径根据不同站点名称进行设置
	 */
	public static String logPath = File.separator + "web"
			+ File.separator + "webserver" + File.separator + "jboss"
			+ File.separator + "member." + SiteConstants.getHostName()
			+ ".com_10100" + File.separator + "logs";
	/**
	 * SQL_CACHE_PREFIX：是否需要用缓存标记
	 * SQL_CHILD_PREFIX：是否需要使用主从表标记
	 */
	public static final String SQL_CACHE_PREFIX = "NeedCache", SQL_CHILD_PREFIX = "Child";

	/**
	 * 超出答题次数的提示语
	 */
	public static String OVER_ContestTimes = "对不起，您已超过答题次数，不能答题!";

	/**
	 * supportMongo:是否支持Mongodb引用<br />
	 * isNeedLog:是否需要打印日志<br />
	 */
	public static String supportMongo = null, isNeedLog = null;

}

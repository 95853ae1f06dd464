/*
 * Shared static settings: an insertion-ordered site-to-course map, a log directory path, two SQL
 * prefix constants and the message for exceeded answer attempts.
 */
package com.pritaren.qz.util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class InitServlet {

	public static Map<String, Map<String, String>> siteCourseIDMap=new LinkedHashMap<String, Map<String,String>>();
	
	public static String logPath = File.separator + "web" + File.separator + "webserver" + File.separator + "jboss" + File.separator + "member.site.example_10100" + File.separator + "logs";
	public static final String SQL_CACHE_PREFIX = "NeedCache";
	public static final String SQL_CHILD_PREFIX = "Child";
	public static String OVER_ContestTimes = "对不起，您已超过答题次数，不能答题!";
	
	
	
}

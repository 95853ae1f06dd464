/*
 * Servlet context listener that copies init parameters into static settings at web-app startup.
 * Memcached servers and weights go to Constants.initContext, springContextConf selects the site
 * for SiteConstants, and isNeedLog and supportMongo are stored on InitServlet. It then derives the
 * site's log directory from the host name, publishes it as system property log4jHome, and names
 * the per-site MongoDB properties file. It also exposes majorID and appname as context attributes.
 * On shutdown it only requests garbage collection.
 */
package com.pritaren.util;

import com.pritaren.qz.util.MongoConstants;
import com.pritaren.memcache.common.Constants;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * 初始化信息
 * 
 */
public class StartServer implements ServletContextListener {

	private static Logger log = Logger.getLogger(StartServer.class);


	/**
	 * 初始化所有需要读取到的参数到application中
	 * 
	 * @param ctxEvt
	 */
	public void contextInitialized(ServletContextEvent ctxEvt) {
		log.info("StartServer.contextInitialized:初始化参数开始....");
		ServletContext servletContext = ctxEvt.getServletContext();
		
		String mainAndStandbyCluster = servletContext.getInitParameter("staticmemcached.servers");
		String weightsStr = servletContext.getInitParameter("staticmemcached.weights");
		Constants.initContext(mainAndStandbyCluster,weightsStr);
		log.info("StartServer.contextInitialized:初始化参数结束");
		// 根据不同站点建立不同站点的环境
		String springContextConf = servletContext.getInitParameter("springContextConf"); 
		// 是否需要打印日志
		InitServlet.isNeedLog = servletContext.getInitParameter("isNeedLog");
		// Must come before getHostName below; otherwise the host lookup uses the old code, and
		// both log paths get a wrong or null host.
		SiteConstants.springContextConf = springContextConf;

		// 是否支持mongodb,不支持改写为空
		InitServlet.supportMongo = servletContext
				.getInitParameter("supportMongo");

		// 根据host设置日志路径
		String hostName = SiteConstants.getHostName();
		//设置create模块的日志路径
		com.pritaren.qz.create.util.Constants.logPath = File.separator + "web"
				+ File.separator + "webserver" + File.separator + "jboss"
				+ File.separator + "member." + hostName
				+ ".com_10100" + File.separator + "logs";
		
		//根路径
		InitServlet.logPath = File.separator + "web"
				+ File.separator + "webserver" + File.separator + "jboss"
				+ File.separator + "member." + hostName
				+ ".com_10100" + File.separator + "logs";
		
		//设置LOG4J的配置文件路径
		System.setProperty("log4jHome", InitServlet.logPath);

		// mongodb properties文件名设置初始化
		 MongoConstants.mongoDBPropertyFileName = "mongodb_" + springContextConf + ".properties";

		// A missing parameter yields null, and setAttribute with a null value removes the
		// attribute.
		String majorID = servletContext.getInitParameter("majorID");
		String appname = servletContext.getInitParameter("appname");
		servletContext.setAttribute("APP_MAJORID", majorID);
		servletContext.setAttribute("APP_APPNAME", appname);
		
	}

	/**
	 * 应用关闭时做垃圾回收
	 */
	public void contextDestroyed(ServletContextEvent ctxEvt) {
		// 做垃圾回收
		System.gc();
	}
}

/*
 * At web application start, passes the staticmemcached.servers and staticmemcached.weights context
 * parameters to Constants.initContext; on shutdown it only requests garbage collection.
 */
package com.pritaren.memcache.listener;

import com.pritaren.memcache.common.Constants;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * memcache:监听器:
 *
 */
public class MemCdelClientListener implements ServletContextListener 
{
    private static Logger log=Logger.getLogger(MemCdelClientListener.class);

	public void contextInitialized(ServletContextEvent ctxEvt) {
		
		log.warn("memcache静态集群配置初始化");
		log.info("memcache初始化参数开始....");
		//从web.xml的context-param读取服务器列表和权重
		String mainAndStandbyCluster= ctxEvt.getServletContext().getInitParameter("staticmemcached.servers");
		String weightsStr= ctxEvt.getServletContext().getInitParameter("staticmemcached.weights");
		// A missing parameter arrives as null, and initContext ignores it, so the values from
		// memcache.properties stay.
		Constants.initContext(mainAndStandbyCluster, weightsStr);
		 
		log.info("memcache:初始化参数结束");	
		
	}
	
	public void contextDestroyed(ServletContextEvent ctxEvt){
		
		System.gc();
	}

}

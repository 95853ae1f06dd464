/*
 * Keeps one shared xmemcached client, built lazily from Constants.memcachedServers with consistent
 * hashing, the text protocol, failure mode, a pool of five connections and heartbeat on. getClient
 * and closeClient are synchronized on the class, so a build and a shutdown never interleave.
 */
package com.pritaren.memcache.common.cache;

import com.pritaren.memcache.common.Constants;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.command.TextCommandFactory;
import net.rubyeye.xmemcached.exception.MemcachedException;
import net.rubyeye.xmemcached.impl.KetamaMemcachedSessionLocator;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

/**
 * 
 * memcache 工厂:线程安全
 *
 */

public class MClientFactory {
	
	private static Logger log=Logger.getLogger(MClientFactory.class);
    /**
     * Null until the first successful build, and null again after closeClient.
     */
    private static MemcachedClient memcachedClient=null;
    
    //SessionLocator: KetamaMemcachedSessionLocator，一致性哈希算法
    
    //CommandFactory: TextCommandFactory，文本协议

    //FailureMode: true
		
	/**
	 * 如果memcachedClient未生成，就实例化
	 * MemcachedClient
	 */
	public static synchronized MemcachedClient getClient() {
		// Synchronized so at most one client is built. Later calls return the same instance until
		// closeClient.
		if (memcachedClient != null) {
			return memcachedClient;
		}
		try {
			// Constants must already hold a server list, set by its init or by initContext.
			MemcachedClientBuilder builder = new XMemcachedClientBuilder(AddrUtil.getAddressMap(Constants.memcachedServers));
			builder.setSessionLocator(new KetamaMemcachedSessionLocator());
			builder.setCommandFactory(new TextCommandFactory());
			builder.setFailureMode(true);
			builder.setConnectionPoolSize(5);
			memcachedClient = builder.build();
			// enable heart beat
			memcachedClient.setEnableHeartBeat(true);

		} catch (IOException e) {
			// On IOException the field stays null and null is returned, so the next call tries to
			// build again.
			log.error(e);
		}
		return memcachedClient;

	}

	public static synchronized void closeClient() {
		// Errors from shutdown are only logged; the field is cleared either way.
		try {
			if (memcachedClient != null)
				memcachedClient.shutdown();
		} catch (IOException e) {
			log.error(e);
		}
		// The next getClient builds a new client.
		memcachedClient = null;
	    
	}
	
	public static void main(String args[]){ 
		try {
			
			log.info(MClientFactory.getClient().get("cach_mid_1"));
		} catch (TimeoutException e) {
			log.error("",e);
		} catch (InterruptedException e) {
			log.error("",e);
		} catch (MemcachedException e) {
			log.error("",e);
		}

	}

}

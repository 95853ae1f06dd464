/*
 * Static wrappers over the memcached client from MClientFactory: single get and set, a batch get
 * that logs failures instead of throwing, and a batch set that builds each key from a prefix plus
 * the map's integer ID.
 */
package com.pritaren.memcache.common.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.exception.MemcachedException;

import org.apache.log4j.Logger;

/**
 * 
 * memcache 操作:使用MClientFactory的客户端，缓存不过期
 *
 */
public class CacheOperate {

	private static Logger log = Logger.getLogger(CacheOperate.class);

	public static Object get(String key) throws TimeoutException, InterruptedException, MemcachedException {
		return MClientFactory.getClient().get(key);
	}

	public static boolean set(String key, Object value) throws TimeoutException, InterruptedException, MemcachedException {
		// An expiry of 0 is passed to the client, so entries are stored with no expiration time.
		return MClientFactory.getClient().set(key, 0, value);
	}

	/**
	 * 批量获取，失败时记录日志并返回null
	 */
	public static Map<String, Object> getMulti(List<String> keys) {
		try {
			return MClientFactory.getClient().get(keys);
		} catch (Exception e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 批量写入，key为前缀加ID
	 */
	public static void setBatch(Map<Integer, Object> id2object, String prefix) throws TimeoutException, InterruptedException, MemcachedException {
		// Each entry is written separately, so an exception stops the loop with the earlier
		// entries already stored. For example, prefix question_ with ID 101 gives the key
		// question_101.
		for (Map.Entry<Integer, Object> entry : id2object.entrySet()) {
			set(prefix + entry.getKey(), entry.getValue());
		}
	}
}

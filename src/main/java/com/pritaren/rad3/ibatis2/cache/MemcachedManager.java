/*
 * Offers administrative helpers that print memcached server statistics, delete every key of one
 * cache model by scanning the configured servers, and flush a model through a SqlMapClient found
 * in SqlMapperPool. The first two need MemcachedClientHandler to have built its client. The forced
 * delete also needs the handler's address list, which exists only when servers were listed one by
 * one.
 */
package com.pritaren.rad3.ibatis2.cache;

import com.pritaren.rad3.ibatis2.SqlMapperPool;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.rubyeye.xmemcached.KeyIterator;
import net.rubyeye.xmemcached.MemcachedClient;

public class MemcachedManager {
	
	/**
	 * Overwritten from MemcachedClientHandler at the start of viewStatus and flushCacheInCompel.
	 */
	private static MemcachedClient client = null;

	public static void main(String[] args) {
	}

	/**
	 * 显示memcached占用空间等状态
	 */
	public static void viewStatus() {
		try {
			// If no client was built, getStats throws NullPointerException, which is printed like
			// any other failure.
			client = MemcachedClientHandler.getMemcachedClient();
			// 获取各memcached服务器的状态
			Map<InetSocketAddress, Map<String, String>> result = client
					.getStats();
			Set<InetSocketAddress> isaSet = result.keySet();
			Iterator<InetSocketAddress> is = isaSet.iterator();
			
			System.out.println("-----------memcached status----------");
			while (is.hasNext()) {
				InetSocketAddress isa = is.next();
				System.out.println(isa.getAddress() + ":" + isa.getPort());

				Map<String, String> strMap = result.get(isa);
				Iterator<String> strIt = strMap.keySet().iterator();
				while (strIt.hasNext()) {
					String mapKey = strIt.next();
					String mapVal = strMap.get(mapKey);
					System.out.println(" " + mapKey + "=" + mapVal);
				}
				System.out.println("------------------------------------");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除所有服务器上以指定前缀开头的缓存
	 * 
	 * @param cacheModelId
	 */
	public static void flushCacheInCompel(String cacheModelId)
			throws Exception {
		if (cacheModelId == null || "".equals(cacheModelId)) {
			return;
		}

		List<InetSocketAddress> address = MemcachedClientHandler
				.getAddressList();
		// Returns silently in the main/standby cluster form, because only the servers form fills
		// the list.
		if (address == null)
			return;

		client = MemcachedClientHandler.getMemcachedClient();
		// MemcachedController writes keys as appName_cacheModelId_md5. The trailing "_" keeps model
		// "user" from matching keys of "users".
		String appName = MemcachedClientHandler.getAppName();
		// With app name shop and model user the prefix is shop_user_; with no app name it is
		// _user_, which matches keys written with the empty prefix.
		cacheModelId = (appName == null ? "" : appName) + "_" + cacheModelId + "_";
		for (int i = 0, sz = address.size(); i < sz; i++) {
			// Each configured server is scanned separately, and any exception from the iterator or
			// a delete goes to the caller, leaving later servers unscanned.
			KeyIterator it = client.getKeyIterator(address.get(i));
			while (it.hasNext()) {
				String key = it.next();
				if (key.startsWith(cacheModelId)) {
					client.delete(key);// 删除指定的缓存
				}
			}
		}
	}

	/**
	 * 刷新指定SqlMapClient中指定cacheModel的缓存
	 * 
	 * @param clientId
	 * @param cacheModelId
	 * @return 1成功，-1客户端不存在或cacheModelId为空，-2 clientId为空
	 */
	public static Integer flushCache(String clientId, String cacheModelId) {
		if (clientId == null || clientId.equals("")) {
			return -2;
		}

		SqlMapClient client = SqlMapperPool.getClientById(clientId);

		if (client == null || cacheModelId == null || cacheModelId.equals("")) {
			return -1;
		}

		// iBATIS then flushes the model's controller, which for MemcachedController deletes only
		// the keys tracked in this process.
		client.flushDataCache(cacheModelId);
		return 1;
	}

}

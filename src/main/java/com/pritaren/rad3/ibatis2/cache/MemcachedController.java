/*
 * Implements the iBATIS CacheController by storing each result in memcached under a key made of
 * the app prefix, the cache model id and an MD5 hex digest of the iBATIS key. Each controller
 * keeps the keys it has put, oldest first, so that flush can delete them and putObject can evict
 * the oldest once more than cacheSize keys are held. setProperties must run before any cache call,
 * because it takes the shared client from MemcachedClientHandler. Memcached errors are printed and
 * then either ignored or turned into a null result. Per-model read and eviction counters only
 * drive periodic warning logs.
 */
package com.pritaren.rad3.ibatis2.cache;

import com.ibatis.sqlmap.engine.cache.CacheController;
import com.ibatis.sqlmap.engine.cache.CacheModel;

import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.rubyeye.xmemcached.MemcachedClient;

import org.apache.log4j.Logger;

public class MemcachedController implements CacheController {

	private Logger log = Logger.getLogger(MemcachedController.class);
	private MessageDigest md5;
	private long timeout;
	/**
	 * Static, so the first controller to run setProperties fixes the client and prefix for all
	 * controllers, and later calls keep them.
	 */
	private static MemcachedClient cacheClient = null;
	private static String keyPrefix = "";
	/**
	 * Holds only the keys put by this controller, in insertion order; a key that is put again
	 * appears once more.
	 */
	private List<String> keyList = null;
	private int cacheSize;

	/**
	 * Read counts per cache model id, wrapping at 100000000; used only for logging.
	 */
	private Map<String, Integer> cacheModelId2num = new HashMap<String, Integer>();

	/**
	 * Eviction counts per cache model id, wrapping the same way; used only for logging.
	 */
	private Map<String, Integer> cacheModelId2deleteNum = new HashMap<String, Integer>();

	public MemcachedController() {
		log = Logger.getLogger(this.getClass());
		// 操作超时时间（毫秒），大于xMemcached默认的1000ms，减少get等操作的超时异常
		timeout = 3000;
		cacheSize = 1000;
		keyList = new LinkedList<String>();
	}

	/**
	 * 删除本缓存模型记录的所有key
	 */
	public void flush(CacheModel cacheModel) {
		log.warn("flush[cacheModelID=" + cacheModel.getId() + ",cacheModel命中率="
				+ cacheModel.getHitRatio() + ",刷新间隔："
				+ cacheModel.getFlushInterval() + ",cache大小=" + cacheSize + "]flush");
		try {
			// Only keys tracked here are deleted; entries written by other controllers or
			// processes stay until they expire.
			for (int i = 0, sz = keyList.size(); i < sz; i++) {
				cacheClient.delete(keyList.get(i), timeout);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The list is cleared even when a delete failed, so such entries are left to memcached
		// expiry.
		keyList.clear();
	}

	/**
	 * 取出缓存
	 */
	public Object getObject(CacheModel cacheModel, Object key) {
		if (cacheModelId2num.containsKey(cacheModel.getId())) {
			int num = cacheModelId2num.get(cacheModel.getId());
			// The first read stores 1, so read k sees num = k - 1, and reads 51, 101, 151 and so
			// on log.
			if (num % 50 == 0) {
				int deleteNum = 0;
				if (cacheModelId2deleteNum.containsKey(cacheModel.getId())) {
					deleteNum = cacheModelId2deleteNum.get(cacheModel.getId());
				}
				log.warn("getObject[\t cacheModelID=" + cacheModel.getId()
						+ "\t 命中率=" + cacheModel.getHitRatio() + "\t 刷新间隔："
						+ cacheModel.getFlushInterval() + "\t cache大小=" + cacheSize
						+ "\t 请求次数" + num + "\t keyList大小："
						+ ((keyList == null) ? 0 : keyList.size()) + "\t 删除个数:"
						+ deleteNum + "\t 当前时间:" + new Date()
						+ "\t ]getObject");
			}
			cacheModelId2num.put(cacheModel.getId(), (num + 1) % 100000000);
		} else {
			cacheModelId2num.put(cacheModel.getId(), 1);
		}
		String cacheKey = getKey(cacheModel, key);
		try {
			// A miss, a timeout or any other error all return null.
			return cacheClient.get(cacheKey, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 存入缓存
	 */
	public void putObject(CacheModel cacheModel, Object key, Object value) {
		String cacheKey = getKey(cacheModel, key);
		// The key is recorded before the set, so it is tracked even if the set fails.
		keyList.add(cacheKey);
		try{
			int flushIntervalSec = (int) cacheModel.getFlushIntervalSeconds();
			// Expiry is the model's flush interval in seconds with a floor of 10: an interval of 0
			// or 5 seconds gives 10, and 60 gives 60.
			int flushInterval = (flushIntervalSec < 10) ? 10 : flushIntervalSec;
			cacheClient.set(cacheKey, flushInterval, value,	timeout);
			// Each put that leaves more than cacheSize keys drops exactly one, the oldest; with
			// cacheSize 1000, the 1001st put evicts the first key.
			if (keyList.size() > cacheSize) {
				String firstKey = keyList.remove(0);
				
				if (cacheModelId2deleteNum.containsKey(cacheModel.getId())) {
					int num = cacheModelId2deleteNum.get(cacheModel.getId());
					
					// The first eviction stores 1, so evictions 11, 21 and so on log here, and
					// evictions 101, 201 and so on also dump the whole key list.
					if (num % 10 == 0) {
						log.warn("delete[\t cacheModelID=" + cacheModel.getId()
								+ "\t cacheModel命中率=" + cacheModel.getHitRatio()
								+ "\t 刷新间隔："
								+ cacheModel.getFlushInterval() + "\t cache大小="
								+ cacheSize+",删除个数"+num + "\t 剔除firstKey："
								+ firstKey+"\t cacheModelId2deleteNum:"
								+ cacheModelId2deleteNum.size()+"\t 删除时间"
								+new Date()+ "]delete");
					}
					if (num % 100 == 0) {
						log.warn("keyList[" + keyList + "]keyList");
					}
					
					cacheModelId2deleteNum.put(cacheModel.getId(), (num+1)%100000000);
				}else {
					cacheModelId2deleteNum.put(cacheModel.getId(), 1);
				}
				cacheClient.delete(firstKey, timeout);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 把指定的缓存删除
	 */
	public Object removeObject(CacheModel cacheModel, Object key) {
		String cacheKey = getKey(cacheModel, key);
		try{
			// Keys this controller never put are left alone and give null.
			if (!keyList.contains(cacheKey)) {
				return null;
			}
			
			return cacheClient.delete(cacheKey, timeout);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public void setProperties(Properties props) {
		// cache-size wins over size. For example, size=500 alone sets 500, and if neither is
		// present the default of 1000 stays. A non-numeric value throws NumberFormatException.
		String size = props.getProperty("cache-size");
		if (size == null) {
			size = props.getProperty("size");
		}
		if (size != null) {
			cacheSize = Integer.parseInt(size);
		}

		if (cacheClient == null) {
			cacheClient = MemcachedClientHandler.getMemcachedClient();
			String appName = MemcachedClientHandler.getAppName();
			if(appName!=null) keyPrefix = appName;
		}

	}

	/**
	 * Hashing keeps memcached keys short and free of the whitespace the text protocol forbids. For
	 * example, prefix shop and model user give shop_user_ followed by 32 hex digits.
	 */
	private String getKey(CacheModel cacheModel, Object key) {
		String cacheKey = key.toString();
		String keymd5 = md5(cacheKey);
		return keyPrefix + "_" + cacheModel.getId() + "_" + keymd5;
	}

	/**
	 * Writes each of the 16 digest bytes as two lowercase hex digits: byte -1 becomes 255, written
	 * ff, and 10 is written 0a. The input is encoded with the platform default charset.
	 */
	private String md5(String s) {
		StringBuffer buf = new StringBuffer();
		try {
			if (md5 == null) {
				md5 = MessageDigest.getInstance("MD5");
			}
			md5.update(s.getBytes());
			byte b[] = md5.digest();
			for (int offset = 0; offset < b.length; offset++) {
				int i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}

}

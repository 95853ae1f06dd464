/*
 * Reads beans by integer id from the cache through CacheOperate, falling back to iBatis statements
 * named after the class's simple name and caching what they return under Constants.getPrefix of
 * the class name plus the id. When Constants.isMust reports true for the class name, the database
 * fallback is skipped in both the single and list lookups, so a cache miss yields null or an
 * absent map entry. The String-id, string-keyed and target-class variants are thin wrappers that
 * convert arguments or results and delegate to getOneObj or getObjList.
 */
package com.pritaren.memcache.client.cache.service.impl;

import com.pritaren.memcache.client.cache.service.MemCdelClient;
import com.pritaren.memcache.common.Constants;
import com.pritaren.memcache.common.cache.CacheOperate;
import com.pritaren.rad3.ibatis2.SqlMapTemplate;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MemCdelClientImpl implements MemCdelClient {
	private static Logger log = Logger.getLogger(MemCdelClientImpl.class);
	/**
	 * Slice size for cache multi-gets: a list of 230 ids is fetched as slices of 100, 100 and 30.
	 */
	private static int maxIdNum = 100;
	/**
	 * Used only for the JSON round trip that converts a found object into the caller's target
	 * class.
	 */
	private static Gson gson = new Gson();

	@Override
	public <T> Object getOneObj(Class<T> beanClassOfT, Integer key) {
		try {
			// Same key form as getMemData produces, so single and batch lookups share cache
			// entries.
			String cachekey = Constants.getPrefix(beanClassOfT.getName()) + key;
			Object aObject = CacheOperate.get(cachekey);
			if (aObject != null) {
				return aObject;
			} else {
				// For classes where isMust is true, a miss ends here with null and the database is
				// never queried or logged about.
				if (Constants.isMust(beanClassOfT.getName())) {
					return null;
				}
				log.warn("memcache dose not have the key,beanClassOfT=" + beanClassOfT + ",key=" + cachekey);
			}
			// Other classes fall back to the database and cache a found value so later calls hit
			// the cache.
			aObject = getDataFromDB(key, beanClassOfT);
			if (aObject != null) {
				CacheOperate.set(cachekey, aObject);
				return aObject;
			} else {
				log.warn("sql数据库无法查到数据:key=" + key + "beanClassOfT=" + beanClassOfT);
			}
		} catch (Exception e) {
			// Cache or database errors are logged and reported as null, indistinguishable from a
			// missing row.
			log.error("", e);
		}
		return null;
	}

	@Override
	public <T> Map<Integer, Object> getObjList(Class<T> beanClassOfT, List<Integer> aList) {
		log.debug("beanClassOfT" + beanClassOfT + ",aList:" + aList);
		Map<Integer, Object> id2objectRtnMap = new HashMap<Integer, Object>();
		// Only a null list returns null; other lists go on to the cache lookup.
		if (aList == null || aList.size() < 0) {
			return null;
		}
		String strPrefix = Constants.getPrefix(beanClassOfT.getName());
		try {
			Map<String, Object> memkey2objectMap = new HashMap<String, Object>();
			// Example: 230 ids give subList ranges [0,100), [100,200) and [200,230); the hits of
			// all slices accumulate in memkey2objectMap.
			if (aList.size() > maxIdNum) {// 列表过长,进行分页
				int endNum = 0;
				int step = maxIdNum;// 步长:每次查询的ID数量.
				int listLength = aList.size();// 列表总长
				// 第i分页开始，结束时的大小
				for (int startNum = 0; startNum < listLength; startNum = startNum + step) {
					endNum = startNum + step;
					endNum = endNum > listLength ? listLength : endNum;
					List<Integer> subIds = aList.subList(startNum, endNum);// 根据分页拿出列表
					Map<String, Object> subMemkey2objectMap = getMemData(subIds, strPrefix);
					if (subMemkey2objectMap != null && subMemkey2objectMap.size() > 0) {
						memkey2objectMap.putAll(subMemkey2objectMap);
					}
				}
			} else {
				memkey2objectMap = getMemData(aList, strPrefix);
			}
			List<Integer> notExistKeyIds = new ArrayList<Integer>();
			if (memkey2objectMap != null && memkey2objectMap.size() > 0) {
				Object targetObject = null;
				// Ids are matched back by rebuilding each cache key; misses keep request order in
				// notExistKeyIds.
				for (int i = 0, size = aList.size(); i < size; i++) {
					targetObject = memkey2objectMap.get(strPrefix + aList.get(i));
					if (targetObject == null) {
						notExistKeyIds.add(aList.get(i));
					} else {
						id2objectRtnMap.put(aList.get(i), targetObject);
					}
				}
			} else {
				notExistKeyIds.addAll(aList);
			}
			// 从memcache未能获取数据的，要ibatis获取数据,并更新缓存
			if (notExistKeyIds != null && notExistKeyIds.size() > 0 && !Constants.isMust(beanClassOfT.getName())) {
				Map<Integer, Object> id2ObjectDbData = getDataFromDB(notExistKeyIds, beanClassOfT);
				id2objectRtnMap.putAll(id2ObjectDbData);
				CacheOperate.setBatch(id2ObjectDbData, strPrefix);
			}
		} catch (Exception e) {
			// On failure the partially filled map is still returned, not null.
			log.error("", e);
		}
		log.debug("aRstMap:" + id2objectRtnMap);
		return id2objectRtnMap;
	}

	/**
	 * 从缓存获取数据
	 */
	private Map<String, Object> getMemData(List<Integer> aList, String strPrefix) {
		// One key per id, all fetched in a single CacheOperate.getMulti call.
		List<String> cacheIds = new ArrayList<String>();
		for (int i = 0, size = aList.size(); i < size; i++) {
			cacheIds.add(strPrefix + aList.get(i));
		}
		Map<String, Object> memkey2objectMap = CacheOperate.getMulti(cacheIds);
		return memkey2objectMap;
	}

	/**
	 * 从DB获取数据
	 * 
	 * @param key
	 *            键值ID
	 * @param beanClassOfT
	 *            表对应的类对象
	 * @return 根据ID获取的内容
	 * @throws SQLException
	 */
	private <T> Object getDataFromDB(int key, Class<T> beanClassOfT) throws SQLException {
		Map<String, Object> key2object = new HashMap<String, Object>();
		String[] className = beanClassOfT.getName().split("[.]");
		HashMap<String, Integer> condition = new HashMap<String, Integer>();
		condition.put("keyId", key);
		// For a class named com.example.Foo the statement is memcache.Foo_selectOne; the list
		// variant uses memcache.Foo_selectList.
		String sql = "memcache." + className[className.length - 1] + "_selectOne";
		String keyName = Constants.getKeyName(beanClassOfT);
		int valueType = 0;
		try {
			Method method = beanClassOfT.getDeclaredMethod("getValueType");
			// Needs a public no-argument constructor; if the call fails valueType stays 0 and the
			// keyed-map branch runs.
			valueType = (int) method.invoke(beanClassOfT.newInstance());
		} catch (Exception e) {
			log.error("", e);
		}
		// valueType 1 means several rows per id, so the raw row list is the cached value.
		if (valueType != 1) {
			key2object = SqlMapTemplate.selectMap(Constants.sqlMap, sql, condition, keyName, null);
			return key2object.get(key);
		} else {
			List<Object> objectList = SqlMapTemplate.selectList(Constants.sqlMap, sql, condition);
			log.info(objectList);
			return objectList;
		}
	}

	/***
	 * 从ibatis获取数据
	 * 
	 * @param notExistKeyIds
	 *            不存在的键值ID
	 * @param beanClassOfT
	 *            表对应的类对象
	 * @return 返回一个Map, key为ID,value为内容
	 * @throws SQLException
	 */
	private <T> Map<Integer, Object> getDataFromDB(List<Integer> notExistKeyIds, Class<T> beanClassOfT)
			throws SQLException {
		log.warn("memcache未能获取数据条数：" + notExistKeyIds.size() + ",notExistKeyIds=" + notExistKeyIds);
		String[] className = beanClassOfT.getName().split("[.]");
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// All missing ids go as one keyIds parameter to a single list query.
		condition.put("keyIds", notExistKeyIds);
		// 查询IBatis
		// 获取value_type
		int valueType = 0;
		try {
			Method method = beanClassOfT.getDeclaredMethod("getValueType");
			valueType = (int) method.invoke(beanClassOfT.newInstance());
		} catch (Exception e) {
			log.error("", e);
		}
		String sql = "memcache." + className[className.length - 1] + "_selectList";
		if (valueType != 1) {
			String keyName = Constants.getKeyName(beanClassOfT);
			Map<Integer, Object> id2Object = SqlMapTemplate.selectMap(Constants.sqlMap, sql, condition, keyName, null);
			return id2Object;
		} else {
			List<Object> objectList = SqlMapTemplate.selectList(Constants.sqlMap, sql, condition); // valueType为1
			log.info(beanClassOfT + "数据库中数据条数：" + objectList.size());
			Map<Integer, Object> id2listMap = new HashMap<Integer, Object>();
			int keyId = 0;
			// Rows are bucketed by getKeyId: keyIds 3, 9, 3 yield {3=[a, c], 9=[b]}; a row whose
			// getKeyId call fails lands under 0.
			for (Object object : objectList) {
				keyId = 0;
				try {
					Method method = beanClassOfT.getDeclaredMethod("getKeyId");
					keyId = (int) method.invoke(object);
				} catch (Exception e) {
					log.error(beanClassOfT + "", e);
				}
				if (id2listMap.containsKey(keyId)) {
					@SuppressWarnings("unchecked")
					List<Object> list = (List<Object>) id2listMap.get(keyId);
					list.add(object);
				} else {
					List<Object> list = new ArrayList<Object>();
					list.add(object);
					id2listMap.put(keyId, list);
				}
			}
			log.debug(id2listMap);
			return id2listMap;
		}
	}

	@Override
	public <T> Object getOneObj(Class<T> beanClassOfT, String str) {
		// Integer.valueOf throws for non-numeric input before getOneObj's try, so the exception
		// reaches the caller.
		return getOneObj(beanClassOfT, Integer.valueOf(str));
	}

	@Override
	public <T> Map<String, Object> getIdStr2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList) {
		Map<String, Object> idStr2Object = new HashMap<String, Object>();
		Map<Integer, Object> idInt2Object = getObjList(beanClassOfT, aList);
		// Rekeys by id.toString(); an empty or null result is returned as null.
		if (idInt2Object != null && idInt2Object.size() > 0) {
			for (Integer id : idInt2Object.keySet()) {
				idStr2Object.put(id.toString(), idInt2Object.get(id));
			}
			return idStr2Object;
		} else {
			return null;
		}
	}

	@Override
	public <T> Map<String, Object> getIdStr2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList) {
		List<Integer> idInts = new ArrayList<Integer>();
		// Every string is parsed first, so one bad entry aborts the whole call with
		// NumberFormatException.
		if (aList == null || aList.size() < 0) {
			return null;
		}
		for (String str : aList) {
			idInts.add(Integer.valueOf(str));
		}
		Map<String, Object> idStr2Object = new HashMap<String, Object>();
		Map<Integer, Object> idInt2Object = getObjList(beanClassOfT, idInts);
		if (idInt2Object != null && idInt2Object.size() > 0) {
			for (Integer id : idInt2Object.keySet()) {
				idStr2Object.put(id.toString(), idInt2Object.get(id));
			}
			return idStr2Object;
		} else {
			return null;
		}
	}

	@Override
	public <T> Map<Integer, Object> getIdInt2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList) {
		return getObjList(beanClassOfT, aList);
	}

	@Override
	public <T> Map<Integer, Object> getIdInt2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList) {
		List<Integer> idInts = new ArrayList<Integer>();
		if (aList == null || aList.size() < 0) {
			return null;
		}
		for (String str : aList) {
			idInts.add(Integer.valueOf(str));
		}
		return getObjList(beanClassOfT, idInts);
	}

	@Override
	public <T, M> Object getOneObj(Class<T> beanClassOfT, Integer id, Class<M> targetClassOfT) {
		Object o = getOneObj(beanClassOfT, id);
		// Gson copies matching fields into targetClassOfT; a null lookup serializes to JSON null
		// and returns null.
		return gson.fromJson(gson.toJson(o), targetClassOfT);
	}

	@Override
	public <T, M> Object getOneObj(Class<T> beanClassOfT, String str, Class<M> targetClassOfT) {
		return getOneObj(beanClassOfT, Integer.valueOf(str), targetClassOfT);
	}

}

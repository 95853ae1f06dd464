package com.pritaren.memcache.client.cache.service;

import java.util.List;
import java.util.Map;

/**
 * memcache获取相关的方法
 */
public interface MemCdelClient {
	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aInt
	 *            数值
	 * @return 返回相关对象
	 */
	<T> Object getOneObj(Class<T> beanClassOfT, Integer aInt);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aInt
	 *            数值
	 * @param targetClassOfT
	 *            目标对象
	 * @return 返回相关对象
	 */
	<T, M> Object getOneObj(Class<T> beanClassOfT, Integer aInt, Class<M> targetClassOfT);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param str
	 *            字符串
	 * @return 返回相关对象
	 */
	<T> Object getOneObj(Class<T> beanClassOfT, String str);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param str
	 *            字符串
	 * @param targetClassOfT
	 *            目标对象
	 * @return 返回相关对象
	 */
	<T, M> Object getOneObj(Class<T> beanClassOfT, String str, Class<M> targetClassOfT);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            值列表
	 * @return 返回相关对象
	 */
	<T> Map<Integer, Object> getObjList(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            值列表
	 * @return 返回相关对象
	 */
	<T> Map<String, Object> getIdStr2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            值列表
	 * @return 返回相关对象
	 */
	<T> Map<String, Object> getIdStr2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            值列表
	 * @return 返回相关对象
	 */
	<T> Map<Integer, Object> getIdInt2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * 查询
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            值列表
	 * @return 返回相关对象
	 */
	<T> Map<Integer, Object> getIdInt2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList);

}

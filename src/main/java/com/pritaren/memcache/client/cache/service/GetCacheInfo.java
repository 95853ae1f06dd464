package com.pritaren.memcache.client.cache.service;

import java.util.List;
import java.util.Map;

/**
 * memcached获取相关的方法
 */
@Deprecated
public interface GetCacheInfo {
	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param aInt
	 *            数值
	 * @return 返回一个object
	 */
	<T> Object getOneObj(Class<T> beanClassOfT, Integer aInt);

	/**
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param aInt
	 *            数值
	 * @param targetClassOfT
	 *            目标类对象
	 * @return 返回一个单独的对象
	 */
	<T, M> Object getOneObj(Class<T> beanClassOfT, Integer aInt, Class<M> targetClassOfT);

	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param str
	 *            字符串形式的数字记录
	 * @return 返回一个单独的对象
	 */
	<T> Object getOneObj(Class<T> beanClassOfT, String str);

	/**
	 * 
	 * @param beanClassOfT
	 *            类对象
	 * @param str
	 *            字符串形式的数字记录
	 * @param targetClassOfT
	 *            目标类对象
	 * @return 返回一个单独的对象
	 */
	<T, M> Object getOneObj(Class<T> beanClassOfT, String str, Class<M> targetClassOfT);

	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            数值形式的数字记录列表
	 * @return 返回相关的对象列表
	 */
	<T> Map<Integer, Object> getObjList(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * 通过列表查找相关记录
	 * 
	 * @param beanClassOfT
	 *            表对应的类对象
	 * @param aList
	 *            要查找的ID列表
	 * @return 返回ID与对象的Map
	 */
	<T> Map<String, Object> getIdStr2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            str形式的数字记录列表
	 * @return 返回一个str与对象的Map
	 */
	<T> Map<String, Object> getIdStr2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList);

	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            数值形式的数字记录列表
	 * @return 返回一个Integer与对象的Map
	 */
	<T> Map<Integer, Object> getIdInt2ObjByIdInts(Class<T> beanClassOfT, List<Integer> aList);

	/**
	 * @param beanClassOfT
	 *            类对象
	 * @param aList
	 *            str形式的数字记录列表
	 * @return 返回一个Integer与对象的Map
	 */
	<T> Map<Integer, Object> getIdInt2ObjByIdStrs(Class<T> beanClassOfT, List<String> aList);
}

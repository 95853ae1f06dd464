/*
 * Static helpers that look up the SqlMapClient registered under sqlMapId in SqlMapperPool and run
 * one iBATIS statement on it, returning either a list or a map keyed by a result property.
 */
package com.pritaren.rad3.ibatis2;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 按sqlMapId从SqlMapperPool取SqlMapClient执行查询
 */
public class SqlMapTemplate {

	/**
	 * 查询结果以keyProperty为key，valueProperty为空时以整行对象为value
	 */
	@SuppressWarnings("unchecked")
	public static <K> Map<K, Object> selectMap(String sqlMapId, String statement, Object parameter, String keyProperty,
			String valueProperty) throws SQLException {
		return SqlMapperPool.getClientById(sqlMapId).queryForMap(statement, parameter, keyProperty, valueProperty);
	}

	/**
	 * The unchecked warning comes from returning iBATIS's raw List as List<T>, so element types
	 * are not checked at runtime.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> selectList(String sqlMapId, String statement, Object parameter) throws SQLException {
		return SqlMapperPool.getClientById(sqlMapId).queryForList(statement, parameter);
	}
}

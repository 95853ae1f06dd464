/*
 * Class names allowed to call SqlMapperPool.reloadSqlMappers; BaseImpl here.
 */
package com.pritaren.rad3.ibatis2;

import com.pritaren.rad3.webservice.BaseImpl;

public interface CommonName {
	String[] canAccessSqlMapperPool = { BaseImpl.class.getName() };
}

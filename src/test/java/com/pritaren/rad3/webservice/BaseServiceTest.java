/*
 * Calls the Base service over Hessian against a test app started once per class. reloadIbatis must
 * swap the pooled SqlMapClient when given the right key and an allowed address, and must throw
 * IllegalAccessException with a fixed message otherwise. The last test calls BaseImpl directly
 * inside a ServiceContext over a mock request, so the connection address and the X-Real-IP header
 * can differ.
 */
package com.pritaren.rad3.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.services.server.ServiceContext;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.pritaren.TestApp;
import com.pritaren.rad3.ibatis2.SqlMapperPool;
import com.pritaren.rad3.webservice.domain.UserImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BaseServiceTest {

	/**
	 * Hessian proxy shared by every test and created once in connect.
	 */
	private static Base base;

	@BeforeClass
	public static void connect() throws Exception {
		TestApp.start();
		base = (Base) new HessianProxyFactory().create(Base.class, TestApp.url("/Base"));
	}

	@Test
	public void sayHello() {
		assertEquals("hello x", base.sayHello("x"));
	}

	@Test
	public void reloadIbatisFromAnAllowedAddressReloadsTheMaps() throws Exception {
		// assertNotSame compares references, so it passes only if the reload puts a new client
		// object in the pool under memcache.
		SqlMapClient before = SqlMapperPool.getClientById("memcache");
		base.reloadIbatis(new UserImpl("<private-key>", "127.0.0.1"));
		assertNotSame(before, SqlMapperPool.getClientById("memcache"));
	}

	@Test
	public void reloadIbatisRefusesAWrongKeyOrUserIp() throws Exception {
		assertRefused(base, new UserImpl("wrong", "127.0.0.1"), "key is error!");
		assertRefused(base, new UserImpl("<private-key>", "192.0.2.1"), "ip is not allows!");
	}

	@Test
	public void reloadIbatisChecksTheConnectionsAddressNotTheXRealIpHeader() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(TestApp.start().getServletContext());
		request.setRemoteAddr("192.0.2.1");
		request.addHeader("X-Real-IP", "127.0.0.1");
		// begin makes this request the current one for BaseImpl; end sits in finally so the
		// context is cleared even when the assertion fails.
		ServiceContext.begin(request, null, "Base", null);
		try {
			assertRefused(new BaseImpl(), new UserImpl("<private-key>", "127.0.0.1"), "ip is not allows!");
		} finally {
			ServiceContext.end();
		}
	}

	/**
	 * fail() throws AssertionError, which the catch block does not catch, so a call that returns
	 * normally fails the test.
	 */
	private static void assertRefused(Base service, UserImpl user, String message) throws Exception {
		try {
			service.reloadIbatis(user);
			fail();
		} catch (IllegalAccessException e) {
			assertEquals(message, e.getMessage());
		}
	}
}

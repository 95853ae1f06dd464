/*
 * Tests that the webapp's startup listeners fill SqlMapperPool and the per-site settings, and that
 * TestInit.init builds the SQL maps again outside the container.
 */
package com.pritaren.rad3.ibatis2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.pritaren.TestApp;
import com.pritaren.qz.util.MongoConstants;
import com.pritaren.util.InitServlet;
import com.pritaren.util.SiteConstants;
import com.pritaren.util.loadprop.Load;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** TestInit replaces the maps but not the pool's default, so the listener test runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SqlMapperPoolTest {

	private static ServletContext servletContext;

	@BeforeClass
	public static void startApplication() throws Exception {
		servletContext = TestApp.start().getServletContext();
	}

	@Test
	public void listenersSetUpSiteMapsAndContext() throws Exception {
		SqlMapClient memcache = SqlMapperPool.getClientById("memcache");
		assertNotNull(memcache);
		// A null ID returns the same client as memcache, so memcache is the default after startup.
		assertSame(memcache, SqlMapperPool.getClientById(null));

		assertEquals("acc", SiteConstants.springContextConf);
		// The path is built with File.separator so the comparison holds on any platform. The same
		// value must appear in InitServlet, the create module's Constants and the log4jHome system
		// property.
		String logPath = File.separator + "web" + File.separator + "webserver" + File.separator + "jboss"
				+ File.separator + "member.sitealpha.com_10100" + File.separator + "logs";
		assertEquals(logPath, InitServlet.logPath);
		assertEquals(logPath, com.pritaren.qz.create.util.Constants.logPath);
		assertEquals(logPath, System.getProperty("log4jHome"));
		// The acc site also selects mongodb_acc.properties and sets the APP_MAJORID and
		// APP_APPNAME context attributes.
		assertEquals("mongodb_acc.properties", MongoConstants.mongoDBPropertyFileName);
		assertEquals("1", servletContext.getAttribute("APP_MAJORID"));
		assertEquals("qz", servletContext.getAttribute("APP_APPNAME"));

		assertEquals("在线客服", Load.getSimkefu());
		assertEquals("常见问题", Load.getCommonQuestion());
		assertEquals("请按时完成答题", Load.getMiddle());
	}

	@Test
	public void testInitLoadsTheSameMapsOutsideTheContainer() throws Exception {
		SqlMapClient before = SqlMapperPool.getClientById("memcache");
		// With null arguments init builds new clients, so memcache now gives a different instance,
		// which default also names. A query for key ID -1 then runs against the real database and
		// finds nothing.
		TestInit.init(null, null);
		SqlMapClient loaded = SqlMapperPool.getClientById("memcache");
		assertNotSame(before, loaded);
		assertSame(loaded, SqlMapperPool.getClientById("default"));
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("keyIds", Collections.singletonList(-1));
		assertEquals(0, loaded.queryForList("memcache.QZ_QUESTION_selectList", condition).size());
	}
}

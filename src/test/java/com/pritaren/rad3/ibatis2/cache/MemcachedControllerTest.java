package com.pritaren.rad3.ibatis2.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.engine.cache.CacheModel;
import com.pritaren.TestApp;
import com.pritaren.TestDb;
import com.pritaren.rad3.ibatis2.SqlMapperPool;
import com.pritaren.rad3.rmi.Cache;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.Naming;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.rubyeye.xmemcached.MemcachedClient;

import org.junit.BeforeClass;
import org.junit.Test;

public class MemcachedControllerTest {

	private static MemcachedClient memcached;

	@BeforeClass
	public static void startApplication() throws Exception {
		TestApp.start();
		memcached = MemcachedClientHandler.getMemcachedClient();
		// query results cached by an earlier run
		MemcachedManager.flushCacheInCompel("memcache.locationCache");
	}

	/**
	 * Runs the memcache map's location statement, whose results pass through the
	 * memcache.locationCache model, and returns its row count.
	 */
	private static int locationRows(int questionID) throws Exception {
		SqlMapClient client = SqlMapperPool.getClientById("memcache");
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("keyIds", Collections.singletonList(questionID));
		return client.queryForList("memcache.QZ_QUESTION_LOCATION_selectList", condition).size();
	}

	@Test
	public void cachedQueryIsServedFromMemcachedUntilTheRmiServiceFlushesIt() throws Exception {
		TestDb.execute("DELETE FROM QZ_QUESTION_LOCATION WHERE QUESTION_ID = 401");
		// The first count of 0 is cached, so after the insert the same query still returns 0 from
		// memcached.
		assertEquals(0, locationRows(401));
		TestDb.execute("INSERT INTO QZ_QUESTION_LOCATION VALUES (401, 'a')");
		assertEquals(0, locationRows(401));

		// The lookup reaches the RMI service that the webapp exported. flushCache returns 1, and
		// the next query reads the new row from the database.
		Cache cache = (Cache) Naming.lookup("//127.0.0.1:1099/cache");
		assertEquals("Hello x", cache.sayHello("x"));
		assertEquals(Integer.valueOf(1), cache.flushCache("memcache", "memcache.locationCache"));
		assertEquals(1, locationRows(401));
	}

	@Test
	public void flushCacheReturnCodes() throws Exception {
		// -2 is returned for an empty map ID, and -1 for an unknown map ID or an empty cache model
		// ID.
		assertEquals(Integer.valueOf(-2), MemcachedManager.flushCache("", "memcache.locationCache"));
		assertEquals(Integer.valueOf(-1), MemcachedManager.flushCache("nosuch", "memcache.locationCache"));
		assertEquals(Integer.valueOf(-1), MemcachedManager.flushCache("memcache", ""));
	}

	@Test
	public void oldestKeyIsDeletedPastTheCacheSizeAndFlushDeletesTheRest() {
		// With cache-size 2, adding k3 deletes the oldest key, k1, while k2 and k3 remain, and
		// flush then deletes the keys still tracked.
		MemcachedController controller = new MemcachedController();
		Properties props = new Properties();
		props.setProperty("cache-size", "2");
		controller.setProperties(props);
		CacheModel model = new CacheModel();
		model.setId("fifo");
		for (String key : new String[] { "k1", "k2", "k3" }) {
			controller.putObject(model, key, "v" + key);
		}
		assertNull(controller.getObject(model, "k1"));
		assertEquals("vk2", controller.getObject(model, "k2"));
		assertEquals("vk3", controller.getObject(model, "k3"));
		controller.flush(model);
		assertNull(controller.getObject(model, "k3"));
	}

	@Test
	public void flushInCompelDeletesTheKeysOfTheCacheModel() throws Exception {
		// The flush matches the model ID exactly, so fx is cleared while fxy, whose ID starts with
		// fx, keeps its own value under the same key k.
		MemcachedController controller = new MemcachedController();
		controller.setProperties(new Properties());
		CacheModel fx = new CacheModel();
		fx.setId("fx");
		CacheModel fxy = new CacheModel();
		fxy.setId("fxy");
		controller.putObject(fx, "k", "a");
		controller.putObject(fxy, "k", "b");
		MemcachedManager.flushCacheInCompel("fx");
		assertNull(controller.getObject(fx, "k"));
		assertEquals("b", controller.getObject(fxy, "k"));
	}

	/**
	 * The timeout fails the test if viewStatus blocks. System.out is swapped to capture the
	 * printed stats and restored in finally, even if the call throws.
	 */
	@Test(timeout = 10000)
	public void viewStatusPrintsEachServersStatsAndReturns() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			MemcachedManager.viewStatus();
		} finally {
			System.setOut(out);
		}
		String stats = printed.toString();
		assertTrue(stats, stats.contains("/127.0.0.1:11211"));
		assertTrue(stats, stats.contains(" pid="));
		assertNotNull(MemcachedClientHandler.getAddressList());
	}
}

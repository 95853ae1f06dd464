package com.pritaren.memcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritaren.TestApp;
import com.pritaren.TestDb;
import com.pritaren.memcache.client.cache.service.MemCdelClient;
import com.pritaren.memcache.client.cache.service.impl.GetCacheInfoImpl;
import com.pritaren.memcache.client.cache.service.impl.MemCdelClientImpl;
import com.pritaren.memcache.common.Constants;
import com.pritaren.memcache.common.cache.MClientFactory;
import com.pritaren.memcache.common.domain.QZ_QUESTION;
import com.pritaren.memcache.common.domain.QZ_QUESTION_LOCATION;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.rubyeye.xmemcached.MemcachedClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MemCdelClientTest {

	private static MemcachedClient memcached;
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own client.
	 */
	private MemCdelClient client = new MemCdelClientImpl();

	@BeforeClass
	public static void startApplication() throws Exception {
		TestApp.start();
		memcached = MClientFactory.getClient();
	}

	@Before
	public void clean() throws Exception {
		// Removes the database rows and memcached keys in the ID range the tests use, 100 to 1299,
		// so nothing cached by an earlier test or run can answer a lookup. deleteWithNoReply does
		// not wait for the server's reply.
		TestDb.execute("DELETE FROM QZ_QUESTION WHERE QUESTION_ID >= 100", "DELETE FROM QZ_QUESTION_LOCATION WHERE QUESTION_ID >= 100");
		for (int id = 100; id < 1300; id++) {
			memcached.deleteWithNoReply("question_" + id);
			memcached.deleteWithNoReply("questionLocation_" + id);
		}
	}

	@Test
	public void factoryClientAndKeyRulesComeFromMemcacheProperties() throws Exception {
		assertTrue(memcached.getAvailableServers().contains(new InetSocketAddress("127.0.0.1", 11211)));
		assertEquals(memcached, MClientFactory.getClient());
		// Reloads the key rules with empty arguments, then checks the server list, weights, the
		// question_ prefix, the keyId key name and the isMust flag of each class.
		Constants.initContext("", null);
		assertEquals("127.0.0.1:11211", Constants.memcachedServers);
		assertEquals(Arrays.asList(1), Arrays.asList(Constants.weights));
		assertEquals("question_", Constants.getPrefix(QZ_QUESTION.class.getName()));
		assertEquals("keyId", Constants.getKeyName(QZ_QUESTION_LOCATION.class));
		assertTrue(Constants.isMust(QZ_QUESTION_LOCATION.class.getName()));
		assertFalse(Constants.isMust(QZ_QUESTION.class.getName()));
		// closeClient shuts down the shared client, so a new one is fetched before the set and for
		// the tests that follow.
		MClientFactory.closeClient();
		memcached = MClientFactory.getClient();
		assertTrue(memcached.set("question_100", 0, "x"));
	}

	@Test
	public void rowFromASecondProcessComesFromTheDatabaseThenFromMemcached() throws Exception {
		// The row comes from another process, so the first lookup must read the database, and the
		// bean it loads is then found in memcached under question_101.
		TestDb.executeInSecondProcess("INSERT INTO QZ_QUESTION VALUES (101, 'q101')");
		assertEquals("q101", ((QZ_QUESTION) client.getOneObj(QZ_QUESTION.class, 101)).getContent());
		assertEquals("q101", ((QZ_QUESTION) memcached.get("question_101")).getContent());

		// After the row changes the client still returns q101, which shows the cached bean is read
		// before the database. The ID may be passed as an int or a string.
		TestDb.execute("UPDATE QZ_QUESTION SET CONTENT = 'changed' WHERE QUESTION_ID = 101");
		assertEquals("q101", ((QZ_QUESTION) client.getOneObj(QZ_QUESTION.class, "101")).getContent());
		// The three-argument form returns the cached bean as the given class, with questionID
		// carried over as 101. An ID with no row and no cache entry gives null.
		QZ_QUESTION_LOCATION converted = (QZ_QUESTION_LOCATION) client.getOneObj(QZ_QUESTION.class, "101", QZ_QUESTION_LOCATION.class);
		assertEquals(101, converted.getQuestionID());
		assertNull(client.getOneObj(QZ_QUESTION.class, 102));
	}

	@Test
	public void listsTakeFoundBeansFromMemcachedAndTheRestFromTheDatabase() throws Exception {
		// 201 is cached with content different from its row, so cached201 proves memcached is read
		// first. 204 has no row and is left out, giving size 3, and 203 is written back to
		// memcached after the database read.
		TestDb.execute("INSERT INTO QZ_QUESTION VALUES (201, 'db201'), (202, 'db202'), (203, 'db203')");
		QZ_QUESTION cached = new QZ_QUESTION();
		cached.setQuestionID(201);
		cached.setContent("cached201");
		memcached.set("question_201", 0, cached);

		Map<Integer, Object> found = client.getObjList(QZ_QUESTION.class, Arrays.asList(201, 202, 203, 204));
		assertEquals(3, found.size());
		assertEquals("cached201", ((QZ_QUESTION) found.get(201)).getContent());
		assertEquals("db202", ((QZ_QUESTION) found.get(202)).getContent());
		assertEquals("db203", ((QZ_QUESTION) memcached.get("question_203")).getContent());

		// The variants differ in whether IDs are passed as strings or ints and whether the map is
		// keyed by string or int. An ID found nowhere gives null, not an empty map.
		assertEquals("db202", ((QZ_QUESTION) client.getIdStr2ObjByIdStrs(QZ_QUESTION.class, Arrays.asList("202")).get("202")).getContent());
		assertEquals("db202", ((QZ_QUESTION) client.getIdStr2ObjByIdInts(QZ_QUESTION.class, Arrays.asList(202)).get("202")).getContent());
		assertEquals("db203", ((QZ_QUESTION) client.getIdInt2ObjByIdStrs(QZ_QUESTION.class, Arrays.asList("203")).get(203)).getContent());
		assertEquals(1, client.getIdInt2ObjByIdInts(QZ_QUESTION.class, Arrays.asList(203)).size());
		assertNull(client.getIdStr2ObjByIdInts(QZ_QUESTION.class, Arrays.asList(299)));
	}

	@Test
	public void longIdListsAreFetchedInSlices() throws Exception {
		// The rows sit at both ends and in the middle of the 250 requested IDs, so finding all
		// four shows that no ID in the long list is skipped.
		TestDb.execute("INSERT INTO QZ_QUESTION VALUES (1000, 'a'), (1099, 'b'), (1100, 'c'), (1249, 'd')");
		List<Integer> ids = new ArrayList<Integer>();
		for (int id = 1000; id < 1250; id++) {
			ids.add(id);
		}
		assertEquals(4, client.getObjList(QZ_QUESTION.class, ids).size());
		// Repeated after the first call has cached the beans, so the cache path must give the same
		// count, and the last bean must be readable from memcached.
		assertEquals(4, client.getObjList(QZ_QUESTION.class, ids).size());
		assertEquals("d", ((QZ_QUESTION) memcached.get("question_1249")).getContent());
	}

	@Test
	public void notMustClassIsServedFromMemcachedOnly() throws Exception {
		// A row exists but nothing is cached, and the lookups still give null and an empty map, so
		// this client does not read QZ_QUESTION_LOCATION from the database. A list stored under
		// questionLocation_301 is returned as it is.
		TestDb.execute("INSERT INTO QZ_QUESTION_LOCATION VALUES (301, 'chapter 1')");
		assertNull(client.getOneObj(QZ_QUESTION_LOCATION.class, 301));
		assertEquals(0, client.getObjList(QZ_QUESTION_LOCATION.class, Arrays.asList(301)).size());

		memcached.set("questionLocation_301", 0, new ArrayList<Object>(Collections.singletonList("cached")));
		assertEquals(Collections.singletonList("cached"), client.getOneObj(QZ_QUESTION_LOCATION.class, 301));
	}

	@Test
	@SuppressWarnings({ "deprecation", "unchecked" })
	public void valueTypeOneGivesTheListOfRowsPerId() throws Exception {
		TestDb.execute("INSERT INTO QZ_QUESTION_LOCATION VALUES (302, 'a'), (302, 'b'), (303, 'c')");
		// The deprecated client does read the database for this class: ID 302 has two rows, which
		// are returned and cached as one list, and getObjList maps each ID to its own list.
		GetCacheInfoImpl deprecatedClient = new GetCacheInfoImpl();
		List<QZ_QUESTION_LOCATION> rows = (List<QZ_QUESTION_LOCATION>) deprecatedClient.getOneObj(QZ_QUESTION_LOCATION.class, 302);
		assertEquals(2, rows.size());
		assertEquals(2, ((List<Object>) memcached.get("questionLocation_302")).size());

		Map<Integer, Object> lists = deprecatedClient.getObjList(QZ_QUESTION_LOCATION.class, Arrays.asList(302, 303));
		assertEquals(2, ((List<Object>) lists.get(302)).size());
		assertEquals("c", ((List<QZ_QUESTION_LOCATION>) lists.get(303)).get(0).getLocation());
	}
}

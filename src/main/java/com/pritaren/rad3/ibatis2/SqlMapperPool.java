/*
 * Servlet listener that sets up the memcached client on startup and then builds one iBATIS
 * SqlMapClient per sqlMapConfig entry of sql-map-main.xml, keyed by id in a shared static map. The
 * entry matching the root's default attribute is also stored under "default" and in
 * defaultSqlMapper, which getClientById returns for a null or empty id. reloadSqlMappers repeats
 * the load at runtime for callers listed in CommonName.canAccessSqlMapperPool. On shutdown the
 * cache RMI service and memcached client are stopped and both references cleared.
 */
package com.pritaren.rad3.ibatis2;

import com.pritaren.rad3.ibatis2.cache.MemcachedClientHandler;
import com.pritaren.rad3.rmi.RmiServer;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SqlMapperPool implements ServletContextListener {
	// Request threads read these while reloadSqlMappers writes them.
	private static Map<String, SqlMapClient> sqlMappers = new ConcurrentHashMap<String, SqlMapClient>();
	private static volatile SqlMapClient defaultSqlMapper = null;
	private static Logger logger = Logger.getLogger(SqlMapperPool.class);

	/**
	 * 加载ibatis配置文件
	 */
	private static void loadSqlMappers() {
		// Any exception here, such as a missing default attribute (null defaultId throws on
		// equalsIgnoreCase) or an unreadable resource, is printed and ends the JVM with exit code
		// -1.
		try {

			SAXReader saxReader = new SAXReader();
			Document document = saxReader.read(Resources.getResourceAsReader("sql-map-main.xml"));

			Element root = document.getRootElement();

			String defaultId = root.attributeValue("default"); // 默认数据源ID

			List<Element> sqlMapConfigList = root.elements("sqlMapConfig");
			int sz = sqlMapConfigList.size();
			for (int i = 0; i < sz; i++) {
				String id = sqlMapConfigList.get(i).attributeValue("id");
				String mapName = sqlMapConfigList.get(i).attributeValue("resource");

				// A non-empty namespace URI on the element is used as a class name; that class is
				// built with its no-arg constructor, and its getReader(String) must return the
				// InputStream for the resource.
				String xmlReaderClassStr = sqlMapConfigList.get(i).getNamespace().getStringValue();
				InputStream reader = null;
				if (xmlReaderClassStr != null && !xmlReaderClassStr.equals("")) {
					Class<?> xmlReaderClass = Class.forName(xmlReaderClassStr);
					Method method = xmlReaderClass.getDeclaredMethod("getReader", String.class);
					reader = (InputStream) method.invoke(xmlReaderClass.newInstance(), mapName);
				} else {
					reader = Resources.getResourceAsStream(mapName);
				}

				SqlMapClient sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader);
				reader.close();
				// put replaces any client with the same id; on reload, ids missing from the new
				// file keep their old clients.
				sqlMappers.put(id, sqlMapper);
				// Case is ignored, e.g. default="Main" selects id "main".
				if (defaultId.equalsIgnoreCase(id)) {
					sqlMappers.put("default", sqlMapper);
					defaultSqlMapper = sqlMapper;
				}

			}

			// On a first load, a file with no sqlMapConfig entries or no id matching default ends
			// in the catch below.
			if (sqlMappers.size() == 0 || defaultSqlMapper == null) {
				throw new Exception("系统数据源配置错误！至少配置一个数据源，且必须设定一个默认数据源！");
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		logger.info("SqlMapPool destory......");

		try {
			RmiServer.endCacheRmi();
			MemcachedClientHandler.shutdownClient();
			defaultSqlMapper = null;
			sqlMappers = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void contextInitialized(ServletContextEvent ctxEvt) {
		logger.info("SqlMapPool init......");

		// Memcached settings come from context init parameters; a missing or empty server list
		// falls back to MemcachedClientHandler.init().
		String memcachedServers = ctxEvt.getServletContext().getInitParameter("memcached.servers");
		String weightsStr = ctxEvt.getServletContext().getInitParameter("memcached.weights");
		String appName = ctxEvt.getServletContext().getInitParameter("appName");

		if (memcachedServers == null || memcachedServers.equals("")) {
			MemcachedClientHandler.init();
		} else {
			if (appName != null) {
				MemcachedClientHandler.initContext(memcachedServers, weightsStr, appName);
			}
			MemcachedClientHandler.initContext(memcachedServers, weightsStr);
		}

		loadSqlMappers();
	}

	/**
	 * 重载数据库连接池，只允许CommonName.canAccessSqlMapperPool中的类调用
	 */
	public static void reloadSqlMappers() throws Exception {

		// stack[0] is getStackTrace and stack[1] is this method, so stack[2] is the direct caller;
		// a wrapper method in between would change which class gets checked.
		StackTraceElement[] stack = Thread.currentThread().getStackTrace(); /* 调用堆栈 */
		String transferClassName = stack[2].getClassName();
		// binarySearch needs a sorted array, so the shared array is sorted in place on each call;
		// a class not listed gives a negative index.
		Arrays.sort(CommonName.canAccessSqlMapperPool);
		int index = Arrays.binarySearch(CommonName.canAccessSqlMapperPool, transferClassName);
		if (index < 0) {
			throw new IllegalAccessException();
		}
		logger.warn("reload ibatis........");
		loadSqlMappers();
	}

	/**
	 * 按ID返回sql map config，ID为空时返回默认数据源，未找到返回null
	 */
	public static SqlMapClient getClientById(String clientId) {
		// Besides the empty-id case, the literal id "default" reaches the same client through the
		// map key.
		SqlMapClient sc = null;

		if (clientId == null || "".equals(clientId)) {
			sc = defaultSqlMapper;
		} else {
			sc = sqlMappers.get(clientId);
		}
		return sc;
	}

	/**
	 * Returns the live shared map, not a copy; TestInit adds clients into it directly.
	 */
	public static Map<String, SqlMapClient> getSqlMappers() {
		return sqlMappers;
	}

	public static void setSqlMappers(Map<String, SqlMapClient> sqlMappers) {
		SqlMapperPool.sqlMappers = sqlMappers;
	}

	public static SqlMapClient getDefaultSqlMapper() {
		return defaultSqlMapper;
	}

	public static void setDefaultSqlMapper(SqlMapClient defaultSqlMapper) {
		SqlMapperPool.defaultSqlMapper = defaultSqlMapper;
	}

}

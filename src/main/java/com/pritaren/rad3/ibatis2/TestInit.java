/*
 * Loads data sources for tests without a servlet context: it sets up the memcached client with
 * default settings, then reads a main mapping file and builds one SqlMapClient per sqlMapConfig
 * entry into the map returned by SqlMapperPool.getSqlMappers. Each client can be built with a
 * properties file handed to the iBATIS builder.
 */
package com.pritaren.rad3.ibatis2;

import com.pritaren.rad3.ibatis2.cache.MemcachedClientHandler;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/*
 * Test 初始化加载config配置文件
 */
public class TestInit {
	private static String defaultSqlMapMainFileName = "sql-map-main.xml";
	private static String defaultSqlConfigFileName = "sqlConfig.properties";

	public static void init(String sqlMapMainFileName, String sqlConfigFileName) {
		MemcachedClientHandler.init();
		// A null main file name selects both default names, ignoring any sqlConfigFileName passed.
		if (sqlMapMainFileName != null) {
			loadTestSqlMappers(sqlMapMainFileName, sqlConfigFileName);
		} else {
			loadTestSqlMappers(defaultSqlMapMainFileName, defaultSqlConfigFileName);
		}
	}

	private static void loadTestSqlMappers(String sqlMapMainFileName, String sqlConfigFileName) {
		try {
			// Clients go into the pool's live map, so getClientById sees them; the local
			// defaultSqlMapper starts as the pool's current default and serves only the final
			// check.
			Map<String, SqlMapClient> sqlMappers = SqlMapperPool.getSqlMappers();
			SqlMapClient defaultSqlMapper = SqlMapperPool.getDefaultSqlMapper();

			SAXReader saxReader = new SAXReader();
			Document document = saxReader.read(Resources.getResourceAsReader(sqlMapMainFileName));

			Element root = document.getRootElement();

			String defaultId = root.attributeValue("default"); // 默认数据源ID

			List<Element> sqlMapConfigList = root.elements("sqlMapConfig");
			int sz = sqlMapConfigList.size();
			for (int i = 0; i < sz; i++) {
				String id = sqlMapConfigList.get(i).attributeValue("id");
				String mapName = sqlMapConfigList.get(i).attributeValue("resource");

				// Same reader-class rule as SqlMapperPool.loadSqlMappers: a namespace URI names a
				// class with getReader(String).
				String xmlReaderClassStr = sqlMapConfigList.get(i).getNamespace().getStringValue();
				InputStream reader = null;
				if (xmlReaderClassStr != null && !xmlReaderClassStr.equals("")) {
					Class<?> xmlReaderClass = Class.forName(xmlReaderClassStr);
					Method method = xmlReaderClass.getDeclaredMethod("getReader", String.class);
					reader = (InputStream) method.invoke(xmlReaderClass.newInstance(), mapName);
				} else {
					reader = Resources.getResourceAsStream(mapName);
				}

				SqlMapClient sqlMapper = buildClient(reader, sqlConfigFileName);
				sqlMappers.put(id, sqlMapper);
				if (defaultId.equalsIgnoreCase(id)) {
					sqlMappers.put("default", sqlMapper);
					defaultSqlMapper = sqlMapper;
				}

			}

			if (sqlMappers.size() == 0 || defaultSqlMapper == null) {
				throw new Exception("系统数据源配置错误！至少配置一个数据源，且必须设定一个默认数据源！");
			}

		} catch (Exception e) {
			// A bad test configuration is printed and ends the JVM with -1.
			e.printStackTrace();
			System.exit(-1);
		}
	}

	private static SqlMapClient buildClient(InputStream reader, String propertieFileStr) throws IOException, DocumentException, ParserConfigurationException, SAXException {
		// With a properties file name, the properties are loaded from the classpath and passed to
		// the builder with the config stream; either way the stream is closed after building.
		if (propertieFileStr != null) {
			Properties propertieFile = Resources.getResourceAsProperties(propertieFileStr);
			SqlMapClient sqlMaper = SqlMapClientBuilder.buildSqlMapClient(reader, propertieFile);
			reader.close();
			return sqlMaper;
		} else {
			SqlMapClient sqlMaper = SqlMapClientBuilder.buildSqlMapClient(reader);
			reader.close();
			return sqlMaper;
		}
	}
}

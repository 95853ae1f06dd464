package com.pritaren;

import com.ibatis.common.resources.Resources;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/**
 * Changes rows of the application's H2 database, in this process or in a second one.
 */
public class TestDb {

	public static void execute(String... sqls) throws Exception {
		Properties config = Resources.getResourceAsProperties("sqlConfig.properties");
		Connection connection = DriverManager.getConnection(config.getProperty("url"), config.getProperty("username"),
				config.getProperty("password"));
		try {
			Statement statement = connection.createStatement();
			for (String sql : sqls) {
				statement.execute(sql);
			}
		} finally {
			connection.close();
		}
	}

	/** Runs the SQL in H2's shell in a second process, which reaches the open database through AUTO_SERVER. */
	public static void executeInSecondProcess(String sql) throws Exception {
		Properties config = Resources.getResourceAsProperties("sqlConfig.properties");
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "org.h2.tools.Shell", "-url", config.getProperty("url"), "-user",
				config.getProperty("username"), "-password", config.getProperty("password"), "-sql", sql).redirectErrorStream(true).start();
		if (process.waitFor() != 0) {
			throw new IllegalStateException("H2 shell failed: " + sql);
		}
	}
}

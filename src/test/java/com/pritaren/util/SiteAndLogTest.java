/*
 * Checks that SiteConstants lookups follow the static springContextConf site code, and that two
 * DailyRollingFileAppender subclasses write only events at their threshold level. The site code is
 * static state shared across tests, so it is reset after each one.
 */
package com.pritaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SiteAndLogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void resetSite() {
		// Resetting keeps a site code set here from leaking into later tests.
		SiteConstants.springContextConf = "";
	}

	@Test
	public void lookupsFollowTheSiteCode() {
		SiteConstants.springContextConf = "cnedu";
		assertEquals(Integer.valueOf(8), SiteConstants.getSiteID());
		assertEquals(Integer.valueOf(1), SiteConstants.getJiaowuSiteID());
		assertEquals("accMain", SiteConstants.getMain(SiteConstants.getSiteID()));
		assertEquals("sitetheta", SiteConstants.getHostName());
		assertEquals("violet", SiteConstants.getMyCenterSkins());
		assertEquals("yellow", SiteConstants.getSkinColors());
		// An unknown site code gives null rather than an exception.
		SiteConstants.springContextConf = "nosuch";
		assertNull(SiteConstants.getSiteID());
		assertNull(SiteConstants.getFootFilePath());
	}

	@Test
	public void appendersWriteOnlyEventsOfTheirThresholdLevel() throws Exception {
		// Both subclasses go through the same steps and must give the same output.
		org.apache.log4j.DailyRollingFileAppender[] appenders = { new DailyRollingFileAppender(),
				new com.pritaren.qz.util.DailyRollingFileAppender() };
		for (org.apache.log4j.DailyRollingFileAppender appender : appenders) {
			File file = folder.newFile();
			appender.setFile(file.getPath());
			// %p%n writes only the level name and a line separator, so the file shows which levels
			// got through.
			appender.setLayout(new PatternLayout("%p%n"));
			// The expected file holds WARN alone, so ERROR, which is above the threshold, must be
			// dropped as well as INFO.
			appender.setThreshold(Level.WARN);
			appender.activateOptions();
			Logger logger = Logger.getLogger(SiteAndLogTest.class);
			for (Level level : new Level[] { Level.INFO, Level.WARN, Level.ERROR }) {
				appender.doAppend(new LoggingEvent(Logger.class.getName(), logger, level, "m", null));
			}
			// Closing flushes and releases the file before it is read back.
			appender.close();
			assertEquals("WARN" + System.lineSeparator(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		}
	}
}

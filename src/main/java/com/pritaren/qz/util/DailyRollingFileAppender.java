/*
 * A Log4j daily rolling appender that accepts only events whose level equals its threshold.
 */
package com.pritaren.qz.util;

import org.apache.log4j.Priority;

public class DailyRollingFileAppender extends
		org.apache.log4j.DailyRollingFileAppender {

	@Override
	public boolean isAsSevereAsThreshold(Priority priority) {
		return this.getThreshold().equals(priority);
	}
}

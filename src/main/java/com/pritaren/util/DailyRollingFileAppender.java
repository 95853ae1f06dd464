/*
 * Log4j daily rolling file appender that accepts an event only when its level equals the threshold
 * exactly; with threshold WARN, ERROR events are dropped too.
 */
package com.pritaren.util;

import org.apache.log4j.Priority;

/**
 * 只输出级别与阈值完全相同的日志
 */
public class DailyRollingFileAppender extends
		org.apache.log4j.DailyRollingFileAppender {

	/* (non-Javadoc)
	 * @see org.apache.log4j.AppenderSkeleton#isAsSevereAsThreshold(org.apache.log4j.Priority)
	 */
	@Override
	public boolean isAsSevereAsThreshold(Priority priority) {
		return this.getThreshold().equals(priority);
	}

	
}

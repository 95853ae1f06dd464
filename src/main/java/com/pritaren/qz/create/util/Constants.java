/*
 * Mutable shared log path, which stays null until it is assigned.
 */
package com.pritaren.qz.create.util;

/**
 * create模块的常量: StartServer按站点设置日志路径
 */
public class Constants {

	public static String logPath = null;
}

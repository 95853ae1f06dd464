/*
 * Mutable shared MongoDB property file name, null until assigned.
 */
package com.pritaren.qz.util;

/**
 * mongodb配置: StartServer按站点设置配置文件名
 */
public class MongoConstants {

	public static String mongoDBPropertyFileName = null;
}

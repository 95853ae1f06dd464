/*
 * Holds one process-wide xmemcached client in static fields, built either by init from the
 * memcached section of sql-map-main.xml or by initContext from code. In the XML, a
 * mainAndStandbyCluster element takes precedence over a servers list. Only the servers form
 * records the address list and the app name, and only that form may start the cache RMI server.
 * MemcachedController takes the client and app name from here to build its keys, and
 * MemcachedManager uses the address list to scan servers, so an init method must run before either
 * is used.
 */
package com.pritaren.rad3.ibatis2.cache;

import com.pritaren.rad3.rmi.RmiServer;
import com.ibatis.common.resources.Resources;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.command.TextCommandFactory;
import net.rubyeye.xmemcached.impl.KetamaMemcachedSessionLocator;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MemcachedClientHandler {
	/**
	 * Shared by every caller; it stays null until a build succeeds.
	 */
	private static MemcachedClient client = null;
	/**
	 * Filled only by the servers branch of init and null otherwise, in which case
	 * MemcachedManager.flushCacheInCompel returns without deleting anything.
	 */
	private static List<InetSocketAddress> addressList = null;
	/**
	 * Becomes the key prefix in MemcachedController; when it is null, keys start with the
	 * underscore alone.
	 */
	private static String appName = null;
	
	private static Logger logger = Logger.getLogger(MemcachedClientHandler.class);

	/**
	 * Any failure, such as a missing file, a bad port or an unreachable server, is logged and not
	 * rethrown, so callers learn of it only through a null client.
	 */
	public static void init() {
		try {
			SAXReader saxReader = new SAXReader();
			Document document = saxReader.read(Resources
					.getResourceAsStream("sql-map-main.xml"));
			Element root = document.getRootElement();
			Element memcached = root.element("memcached");

			if (memcached != null) {
				Element mainAndStandbyCluster = memcached
						.element("mainAndStandbyCluster");
				if (mainAndStandbyCluster != null) {
					// The attribute is handed to AddrUtil.getAddressMap, so it must use
					// xmemcached's main/standby address-map syntax.
					String servercluster = mainAndStandbyCluster
							.attributeValue("servercluster");
					MemcachedClientBuilder builder = new XMemcachedClientBuilder(
							AddrUtil.getAddressMap(servercluster));
					builder.setConnectionPoolSize(5);
					client = builder.build();
					// Serialized values larger than 32768 bytes are compressed by the transcoder
					// before they are stored.
					client.getTranscoder().setCompressionThreshold(32768);
				} else {
					Element servers = memcached.element("servers");
					if (servers != null) {
						appName = servers.attributeValue("appName");
						List<Element> serverList = servers.elements("server");
						addressList = new ArrayList<InetSocketAddress>();
						for (int i = 0, sz = serverList.size(); i < sz; i++) {
							Element serverEle = serverList.get(i);
							String addr = serverEle.attributeValue("addr");
							// A missing or non-numeric port throws NumberFormatException, and the
							// catch below then ends the whole init.
							int port = Integer.parseInt(serverEle
									.attributeValue("port"));
							addressList.add(new InetSocketAddress(addr, port));
						}
						MemcachedClientBuilder builder = new XMemcachedClientBuilder(
								addressList);
						builder.setConnectionPoolSize(30);
						client = builder.build();
						client.getTranscoder().setCompressionThreshold(32768);

						// The RMI server starts only after the client is built and only in the
						// servers form, never in the cluster form.
						Element rmi = memcached.element("rmi");
						if (rmi != null) {
							String ip = rmi.attributeValue("ip");
							String port = rmi.attributeValue("port");
							RmiServer.startCacheRmi(ip, port);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("mybatis中初始化memcached服务失败", e);
		}
	}

	public static MemcachedClient getMemcachedClient() {
		return client;
	}

	public static void initContext(String mainAndStandbyCluster,
			String weightsStr, String appName) {
		setAppName(appName);
	}

	/**
	 * Builds the client from arguments instead of the XML file and assigns it to the shared field.
	 * For example, weightsStr "3,1" gives weights {3, 1}, one per address group in order. A
	 * non-numeric weight throws NumberFormatException to the caller, because only IOException is
	 * caught.
	 */
	public static void initContext(String mainAndStandbyCluster,
			String weightsStr) {
		System.out.println("init mybatis context");
		MemcachedClientBuilder builder = null;
		if (weightsStr != null && !weightsStr.equals("")) {
			String[] weightStrs = weightsStr.split(",");
			int[] weights = new int[weightStrs.length];
			for (int i = 0; i < weightStrs.length; i++) {
				weights[i] = Integer.valueOf(weightStrs[i]);
			}
			builder = new XMemcachedClientBuilder(
					AddrUtil.getAddressMap(mainAndStandbyCluster), weights);
		} else {
			builder = new XMemcachedClientBuilder(
					AddrUtil.getAddressMap(mainAndStandbyCluster));
		}
		// Ketama consistent hashing spreads keys over the servers, and failure mode keeps a failed
		// node's keys from being rehashed onto other servers.
		builder.setSessionLocator(new KetamaMemcachedSessionLocator());
		builder.setCommandFactory(new TextCommandFactory());
		builder.setFailureMode(true);
		builder.setConnectionPoolSize(5);
		try {
			client = builder.build();
			client.getTranscoder().setCompressionThreshold(32768);
			client.setEnableHeartBeat(true); //开启定时发送心跳指令
		} catch (IOException e) {
			logger.error("mybatis中初始化memcached服务失败", e);
		}
	}

	public static List<InetSocketAddress> getAddressList() {
		return addressList;
	}

	public static void setAppName(String appName) {
		MemcachedClientHandler.appName = appName;
	}

	public static String getAppName() {
		return appName;
	}
	
	/**
	 * 关闭mc客户端
	 * 
	 * @throws Exception
	 */
	public static void shutdownClient() throws Exception {
		// Does nothing when no client was ever built.
		if (client != null) {
			client.shutdown();
			addressList = null;
		}
	}

}

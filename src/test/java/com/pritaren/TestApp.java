/*
 * Starts one embedded Jetty server for src/main/webapp on a loopback address and shares it with
 * every test class in the JVM. start must run before url, which reads the bound port.
 */
package com.pritaren;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application of src/main/webapp, started once for all tests in a servlet container on 127.0.0.1.
 */
public class TestApp {

	private static Server server;
	private static WebAppContext context;

	public static synchronized WebAppContext start() throws Exception {
		if (server == null) {
			// Port 0 lets the operating system pick a free port, and url later reads it back from
			// the first connector.
			server = new Server(new InetSocketAddress("127.0.0.1", 0));
			context = new WebAppContext("src/main/webapp", "/");
			// Parent-first class loading makes the webapp use the test classpath's classes, so
			// tests see the same static state as the application.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
		}
		return context;
	}

	public static String url(String path) {
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
	}
}

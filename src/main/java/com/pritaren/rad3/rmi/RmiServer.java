/*
 * Starts an RMI registry on the given port and binds one MemcachedCache under the name cache; the
 * object is kept in a static field so endCacheRmi can unexport it later.
 */
package com.pritaren.rad3.rmi;

import com.pritaren.rad3.rmi.impl.MemcachedCache;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

public class RmiServer {
	
	private static Logger logger = Logger.getLogger(RmiServer.class);
	
	private static Cache cache = null;
	
	public static void startCacheRmi(String ip, String port) {
		try {
			if (ip == null || port == null) {
				throw new RemoteException("RMI服务必须配置相应的IP和端口");
			}
			// Sets the host name written into exported stubs, so clients connect back to this
			// address.
			System.setProperty("java.rmi.server.hostname", ip);
			int intPort = Integer.parseInt(port);
			// If a registry already runs on this port, this throws, and the catch only prints the
			// error.
			LocateRegistry.createRegistry(intPort);
			cache = new MemcachedCache();
			String rmiStr = "//" + ip + ":" + port + "/cache";
			Naming.rebind(rmiStr, cache);
			logger.info(rmiStr + " had started...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void endCacheRmi() {
		try {
			if (cache != null) {
				// Passing true unexports the object even while remote calls are still running.
				UnicastRemoteObject.unexportObject(cache,true);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Remote contract for a cache service offering a greeting and a namespace flush that returns an
 * Integer.
 */
package com.pritaren.rad3.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Cache extends Remote {

	public String sayHello(String name) throws RemoteException;
	
	
	public Integer flushCache(String namespace, String flushCacheId) throws RemoteException;

}

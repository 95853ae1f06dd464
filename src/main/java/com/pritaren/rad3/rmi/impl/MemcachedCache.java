/*
 * Server-side RMI object for Cache; a flush goes straight to MemcachedManager, and its Integer
 * result returns to the remote caller.
 */
package com.pritaren.rad3.rmi.impl;

import com.pritaren.rad3.ibatis2.cache.MemcachedManager;
import com.pritaren.rad3.rmi.Cache;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class MemcachedCache extends UnicastRemoteObject implements Cache {

	private static final long serialVersionUID = -9160140852294616267L;
	
	/**
	 * The UnicastRemoteObject constructor exports this object on an anonymous port, which is why
	 * it can throw RemoteException.
	 */
	public MemcachedCache() throws RemoteException {
		super();
	}
	
	public Integer flushCache(String namespace, String flushCacheId)
			 throws RemoteException{
		return MemcachedManager.flushCache(namespace, flushCacheId);
	}

	public String sayHello(String name) throws RemoteException{
		return "Hello "+name;
	}
}

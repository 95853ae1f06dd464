package com.pritaren.rad3.webservice.domain;

/**
 * The User that Base.reloadIbatis receives: both the service and its Hessian callers hold this class.
 */
public class UserImpl implements User {

	private static final long serialVersionUID = 4217361620459093201L;

	private String key;
	private String ip;

	public UserImpl(String key, String ip) {
		this.key = key;
		this.ip = ip;
	}

	public String getKey() {
		return key;
	}

	public String getIp() {
		return ip;
	}

}

/*
 * Service contract: a greeting, and a mapping reload requested on behalf of a User.
 */
package com.pritaren.rad3.webservice;

import com.pritaren.rad3.webservice.domain.User;

public interface Base {
	
	public String sayHello(String name);
	
	public void reloadIbatis(User user) throws Exception;
}

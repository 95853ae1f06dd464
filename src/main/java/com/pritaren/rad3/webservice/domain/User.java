/*
 * Serializable caller identity, a key and a self-reported IP, that BaseImpl checks.
 */
package com.pritaren.rad3.webservice.domain;

import java.io.Serializable;

public interface User extends Serializable {

	public String getKey();

	public String getIp();

}

/*
 * Hessian service whose reloadIbatis takes the current HTTP request from the service context. It
 * reloads SQL mappers only if three checks pass: the connection address is in allowReloadIp, the
 * user's reported IP is in allowReloadUserIp, and the user's key matches privateKey. If any check
 * fails it throws IllegalAccessException.
 */
package com.pritaren.rad3.webservice;

import com.caucho.services.server.ServiceContext;
import com.pritaren.rad3.ibatis2.SqlMapperPool;
import com.pritaren.rad3.webservice.domain.User;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class BaseImpl implements Base {

	private static Logger logger = Logger.getLogger(BaseImpl.class);

	private final String privateKey = "<private-key>";

	public String sayHello(String name) {
		return "hello " + name;
	}

	public void reloadIbatis(User user) throws Exception {
		ServiceContext context = ServiceContext.getContext();
		HttpServletRequest request = (HttpServletRequest) context
				.getContextRequest();
		// The address of the connection itself: a header such as X-Real-IP is set by the caller.
		String remoteIp = request.getRemoteAddr();
		logger.info("reload ibatis user ip is..." + remoteIp + ":"
				+ user.getIp());
		String allowIp = request.getSession().getServletContext()
				.getInitParameter("allowReloadIp");
		String allowUserIp = request.getSession().getServletContext()
				.getInitParameter("allowReloadUserIp");
		System.out.println(allowIp + ".........." + allowUserIp);
		// Both lists are required, so a missing init parameter blocks every reload.
		if (allowUserIp == null || allowIp == null) {
			throw new IllegalAccessException("ip is not define!");
		}
		String[] ipArr = allowIp.split(",");
		Arrays.sort(ipArr);
		if (remoteIp == null || Arrays.binarySearch(ipArr, remoteIp) < 0) {
			throw new IllegalAccessException("ip is not allows!");
		}
		String[] userIpArr = allowUserIp.split(",");
		Arrays.sort(userIpArr);
		if (user.getIp() == null
				|| Arrays.binarySearch(userIpArr, user.getIp()) < 0) {
			throw new IllegalAccessException("ip is not allows!");
		}
		if (!privateKey.equals(user.getKey())) {
			throw new IllegalAccessException("key is error!");
		}
		SqlMapperPool.reloadSqlMappers();
	}

}

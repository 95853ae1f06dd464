/*
 * Collects the fields of a kick-out log entry and renders them as one tab-separated line through
 * getKickOutLogStr. Each field starts with a default: "-" for unknown values, "prevent_user" for
 * the data type and "2" for the business type. getPropStr turns null, empty, "null" or "undefined"
 * into "-", so a missing value shows as "-" rather than as an empty column.
 */
package com.pritaren.qz.tdomain;

public class KickOutLog {
	private String dataType = "prevent_user";
	private String userID = "-";
	private String userName = "-";
	private String browserType = "-";
	private String browserVersion = "-";
	private String ipAddress = "-";
	private String pcInfo = "-";
	private String buzType = "2";

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBrowserType() {
		return browserType;
	}

	public void setBrowserType(String browserType) {
		this.browserType = browserType;
	}

	public String getBrowserVersion() {
		return browserVersion;
	}

	public void setBrowserVersion(String browserVersion) {
		this.browserVersion = browserVersion;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPcInfo() {
		return pcInfo;
	}

	public void setPcInfo(String pcInfo) {
		this.pcInfo = pcInfo;
	}

	public String getBuzType() {
		return buzType;
	}

	public void setBuzType(String buzType) {
		this.buzType = buzType;
	}

	public String getKickOutLogStr() {
		StringBuilder sb = new StringBuilder();
		// The column order is dataType, userID, userName, browserType, browserVersion, pcInfo,
		// ipAddress, buzType, which puts pcInfo before ipAddress, unlike the field order. A userID
		// of "0" is also written as "-", so with all other defaults the line reads
		// "prevent_user\t-\t-\t-\t-\t-\t-\t2".
		sb.append(getPropStr(this.dataType)).append("\t")
				.append(("0".equals(getPropStr(this.userID))) ? "-" : getPropStr(this.userID)).append("\t")
				.append(getPropStr(this.userName)).append("\t").append(getPropStr(this.browserType)).append("\t")
				.append(getPropStr(this.browserVersion)).append("\t").append(getPropStr(this.pcInfo)).append("\t")
				.append(getPropStr(this.ipAddress)).append("\t").append(getPropStr(this.buzType));

		return sb.toString();
	}

	/**
	 * Maps placeholder input to "-". For example, "undefined" becomes "-", while "abc" is returned
	 * unchanged.
	 */
	private String getPropStr(String propStr) {
		if (propStr == null || "".equals(propStr) || "null".equals(propStr) || "undefined".equals(propStr))
			return "-";
		return propStr;
	}

}

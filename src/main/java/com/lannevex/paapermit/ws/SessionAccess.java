/*
 * Holds the per-caller connection and identity settings that the helper reads when it builds each
 * request: the service URL and optional URI, the timeout, the five access fields copied into every
 * request's access node, and a language sent as a cookie. A new instance starts with empty
 * strings, a timeout of 10000, the default session ID and the application "UNKNOW".
 */
package com.lannevex.paapermit.ws;

import java.io.Serializable;

public class SessionAccess implements Serializable{
	private static final long serialVersionUID = -3360185673251422344L;
	/**
	 * The constructor sets this as the session ID until a real one is set, and the helper puts
	 * whatever session ID is current into the SSO URL.
	 */
	public static final String SESSIONID_DEFAULT = "0000000000";

	/**
	 * Must be non-empty before the helper will build a request or an SSO URL; an empty value makes
	 * both throw SESSIONACCESS_ERROR.
	 */
	private String strURL = "";
	private String strURI = "";
	/**
	 * Passed unchanged to CSoapBase.setTimeOut for each request the helper builds.
	 */
	private int timeOut = 10000;
	private String authUser = "";
	private String machineID = "";
	private String sessionID = "";
	private String application = "";
	private String clientIP = "";
	private String language="";//多语言，使用cookie传输
	

	public SessionAccess() {
		setSessionID(SESSIONID_DEFAULT);
		setApplication("UNKNOW");
	}

	public String getAuthUser() {
		return authUser;
	}
	public void setAuthUser(String authUser) {
		this.authUser = authUser;
	}
	public String getMachineID() {
		return machineID;
	}
	public void setMachineID(String machineID) {
		this.machineID = machineID;
	}
	public String getSessionID() {
		return sessionID;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public String getApplication() {
		return application;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public String getClientIP() {
		return clientIP;
	}
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	
	public String getStrURL() {
		return strURL;
	}

	public void setStrURL(String strURL) {
		this.strURL = strURL;
	}

	public String getStrURI() {
		return strURI;
	}

	public void setStrURI(String strURI) {
		this.strURI = strURI;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	

}

/*
 * Pairs a username with an application code as two String properties, each read and written
 * directly through its getter and setter.
 */
package com.lannevex.paapermit.value;

public class GetAccessPermitReqM {

	private String username;
	
	private String application_code;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getApplication_code() {
		return application_code;
	}

	public void setApplication_code(String application_code) {
		this.application_code = application_code;
	}
	
}

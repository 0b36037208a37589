/*
 * Holds two usernames, username_prev and username_sec, together with an application code, as three
 * String properties with direct getters and setters.
 */
package com.lannevex.paapermit.value;

public class GetDoubleAccessPermitReqM {

	/**
	 * No check ties the two usernames together; the class accepts equal, null or empty values
	 * alike.
	 */
	private String username_prev;
	
	private String username_sec;
	
	private String application_code;

	public String getUsername_prev() {
		return username_prev;
	}

	public void setUsername_prev(String username_prev) {
		this.username_prev = username_prev;
	}

	public String getUsername_sec() {
		return username_sec;
	}

	public void setUsername_sec(String username_sec) {
		this.username_sec = username_sec;
	}

	public String getApplication_code() {
		return application_code;
	}

	public void setApplication_code(String application_code) {
		this.application_code = application_code;
	}
	
}

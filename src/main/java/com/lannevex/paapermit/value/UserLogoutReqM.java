/*
 * Names the user whose session userLogout ends; the impl then resets SessionAccess.
 */
package com.lannevex.paapermit.value;

public class UserLogoutReqM {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}

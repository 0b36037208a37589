/*
 * Holds three user identifiers: a username, an Integer user_id and a staff ID string, each
 * independently settable. The class does not require any particular one to be set, and an unset
 * user_id reads as null.
 */
package com.lannevex.paapermit.value;

public class GetUserInfoReqM {

	private String username;

	private Integer user_id;
	
	private String user_staffid;

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public String getUser_staffid() {
		return user_staffid;
	}

	public void setUser_staffid(String user_staffid) {
		this.user_staffid = user_staffid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
}

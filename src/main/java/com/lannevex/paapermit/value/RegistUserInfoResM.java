/*
 * Id of the user that registUserInfo added or, when the name is already known, updated.
 */
package com.lannevex.paapermit.value;

public class RegistUserInfoResM {

	private int user_id;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}

/*
 * One role the user holds, in the getUserInfo answer: the role's name and its description, such as
 * "Reads users and logs" for auditor.
 */
package com.lannevex.paapermit.value;

public class GetUserInfoResDRoles {

	private String role_name;

	private String role_desc;

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getRole_desc() {
		return role_desc;
	}

	public void setRole_desc(String role_desc) {
		this.role_desc = role_desc;
	}

}

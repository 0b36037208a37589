/*
 * Pairs an instance code with a role name as two String properties, each set and read directly.
 */
package com.lannevex.paapermit.value;

public class RegistUserInfoReqDInstances {

	private String instance_code;
	
	private String role_name;

	public String getInstance_code() {
		return instance_code;
	}

	public void setInstance_code(String instance_code) {
		this.instance_code = instance_code;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	
}

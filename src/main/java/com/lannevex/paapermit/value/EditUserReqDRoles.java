/*
 * Holds one instance code and role name pair as two independent String properties, each read and
 * written directly through a plain getter and setter.
 */
package com.lannevex.paapermit.value;

public class EditUserReqDRoles {

	private String instanceCode;
	
	private String roleName;

	public String getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(String instanceCode) {
		this.instanceCode = instanceCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
}

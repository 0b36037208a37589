/*
 * Carries a single instance code String through a plain getter and setter.
 */
package com.lannevex.paapermit.value;

public class GetRoleListReqM {

	private String instanceCode;

	public String getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(String instanceCode) {
		this.instanceCode = instanceCode;
	}
	
}

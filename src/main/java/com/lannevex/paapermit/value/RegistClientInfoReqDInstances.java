/*
 * Carries one instance code String through a single getter and setter pair.
 */
package com.lannevex.paapermit.value;

public class RegistClientInfoReqDInstances {

	private String instance_code;

	public String getInstance_code() {
		return instance_code;
	}

	public void setInstance_code(String instance_code) {
		this.instance_code = instance_code;
	}
	
}

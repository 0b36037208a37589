/*
 * Describes one instance by code, name and area, three String properties that are stored and
 * returned unchanged. Its fields and accessors match UserLoginResDInstances member for member.
 */
package com.lannevex.paapermit.value;

public class SingleLoginResDInstances {

	private String instance_code;
	
	private String instance_name;
	
	private String instance_area;

	public String getInstance_code() {
		return instance_code;
	}

	public void setInstance_code(String instance_code) {
		this.instance_code = instance_code;
	}

	public String getInstance_name() {
		return instance_name;
	}

	public void setInstance_name(String instance_name) {
		this.instance_name = instance_name;
	}

	public String getInstance_area() {
		return instance_area;
	}

	public void setInstance_area(String instance_area) {
		this.instance_area = instance_area;
	}
	
}

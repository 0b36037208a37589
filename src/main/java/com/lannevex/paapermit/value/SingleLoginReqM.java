/*
 * Carries a single ssoid String through one getter and setter.
 */
package com.lannevex.paapermit.value;

public class SingleLoginReqM {

	private String ssoid;

	public String getSsoid() {
		return ssoid;
	}

	public void setSsoid(String ssoid) {
		this.ssoid = ssoid;
	}
	
}

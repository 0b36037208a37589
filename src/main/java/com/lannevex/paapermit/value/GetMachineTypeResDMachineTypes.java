/*
 * One machine type in the getMachineType answer: its code and display name, for example SRV with
 * the name Server.
 */
package com.lannevex.paapermit.value;

public class GetMachineTypeResDMachineTypes {

	private String mt_code;

	private String mt_name;

	public String getMt_code() {
		return mt_code;
	}

	public void setMt_code(String mt_code) {
		this.mt_code = mt_code;
	}

	public String getMt_name() {
		return mt_name;
	}

	public void setMt_name(String mt_name) {
		this.mt_name = mt_name;
	}

}

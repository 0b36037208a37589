/*
 * Holds a machine IP string and a machine MAC string, each stored and returned unchanged through
 * plain accessors.
 */
package com.lannevex.paapermit.value;

public class GetClientInfoReqM {
	
	private String machine_ip;
	
	private String machine_mac;

	public String getMachine_ip() {
		return machine_ip;
	}

	public void setMachine_ip(String machine_ip) {
		this.machine_ip = machine_ip;
	}

	public String getMachine_mac() {
		return machine_mac;
	}

	public void setMachine_mac(String machine_mac) {
		this.machine_mac = machine_mac;
	}

}

/*
 * Machine record that getClientInfo returns for a registered client: the id the server assigned,
 * its type and name, and if_check as it was given at registration (1 in the tests). The impl also
 * stores the id in SessionAccess as text.
 */
package com.lannevex.paapermit.value;

public class GetClientInfoResM {

	private int machine_id;

	private String machine_type;

	private String machine_name;

	private int if_check;

	public int getMachine_id() {
		return machine_id;
	}

	public void setMachine_id(int machine_id) {
		this.machine_id = machine_id;
	}

	public String getMachine_type() {
		return machine_type;
	}

	public void setMachine_type(String machine_type) {
		this.machine_type = machine_type;
	}

	public String getMachine_name() {
		return machine_name;
	}

	public void setMachine_name(String machine_name) {
		this.machine_name = machine_name;
	}

	public int getIf_check() {
		return if_check;
	}

	public void setIf_check(int if_check) {
		this.if_check = if_check;
	}

}

/*
 * Holds one int machine ID, which reads 0 until setMachine_id is called.
 */
package com.lannevex.paapermit.value;

public class RegistClientInfoResM {

	private int machine_id;

	public int getMachine_id() {
		return machine_id;
	}

	public void setMachine_id(int machine_id) {
		this.machine_id = machine_id;
	}
	
}

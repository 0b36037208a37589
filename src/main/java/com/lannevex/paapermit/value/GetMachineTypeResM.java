/*
 * Wraps one list of GetMachineTypeResDMachineTypes entries, starting empty, behind a getter and a
 * reference-replacing setter.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class GetMachineTypeResM {

	/**
	 * Has no access modifier, so classes in this package can read or reassign it without going
	 * through the accessors.
	 */
	List<GetMachineTypeResDMachineTypes> getMachineTypeResDMachineTypes = new ArrayList<GetMachineTypeResDMachineTypes>();

	public List<GetMachineTypeResDMachineTypes> getGetMachineTypeResDMachineTypes() {
		return getMachineTypeResDMachineTypes;
	}

	public void setGetMachineTypeResDMachineTypes(List<GetMachineTypeResDMachineTypes> getMachineTypeResDMachineTypes) {
		this.getMachineTypeResDMachineTypes = getMachineTypeResDMachineTypes;
	}
	
}

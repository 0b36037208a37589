/*
 * Wraps a single list of GetMachineListResDMachines entries; the list starts empty, and the setter
 * swaps in the caller's list reference without copying it.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class GetMachineListResM {

	private List<GetMachineListResDMachines> getMachineListResDMachines = new ArrayList<GetMachineListResDMachines>();

	public List<GetMachineListResDMachines> getGetMachineListResDMachines() {
		return getMachineListResDMachines;
	}

	public void setGetMachineListResDMachines(List<GetMachineListResDMachines> getMachineListResDMachines) {
		this.getMachineListResDMachines = getMachineListResDMachines;
	}
	
}

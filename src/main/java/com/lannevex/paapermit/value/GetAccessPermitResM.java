/*
 * Wraps one list of GetAccessPermitResD1 elements, initialized empty so the getter returns a
 * non-null list until it is replaced.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class GetAccessPermitResM {

    private List<GetAccessPermitResD1> d1 = new ArrayList<GetAccessPermitResD1>();

	public List<GetAccessPermitResD1> getD1() {
		return d1;
	}

	public void setD1(List<GetAccessPermitResD1> d1) {
		this.d1 = d1;
	}
	
}

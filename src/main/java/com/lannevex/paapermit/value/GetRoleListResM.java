/*
 * Wraps one package-private list of GetRoleListResDRoles, initialized empty and replaced wholesale
 * by the setter.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class GetRoleListResM {

	List<GetRoleListResDRoles> roles = new ArrayList<GetRoleListResDRoles>();

	public List<GetRoleListResDRoles> getRoles() {
		return roles;
	}

	public void setRoles(List<GetRoleListResDRoles> roles) {
		this.roles = roles;
	}
	
}

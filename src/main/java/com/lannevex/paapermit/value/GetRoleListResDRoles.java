/*
 * One role of an instance in the getRoleList answer. roleExtends holds the name of another role;
 * in the tests the PAA role auditor extends admin and is described as reading users and logs.
 */
package com.lannevex.paapermit.value;

public class GetRoleListResDRoles {

	private String roleName;

	private String roleExtends;

	private String roleDescription;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleExtends() {
		return roleExtends;
	}

	public void setRoleExtends(String roleExtends) {
		this.roleExtends = roleExtends;
	}

	public String getRoleDescription() {
		return roleDescription;
	}

	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

}

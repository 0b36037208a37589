/*
 * Request for changePassword: the account name, its current password and the one to set. In the
 * tests the call throws unless the old password is the current one, and after a successful change
 * only the new password logs in.
 */
package com.lannevex.paapermit.value;

public class ChangePasswordReqM {

	private String username;

	private String oldpassword;

	private String newpassword;

	private boolean bOldPassWordEncrypt;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	public boolean isbOldPassWordEncrypt() {
		return bOldPassWordEncrypt;
	}

	public void setbOldPassWordEncrypt(boolean bOldPassWordEncrypt) {
		this.bOldPassWordEncrypt = bOldPassWordEncrypt;
	}

}

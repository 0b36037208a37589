/*
 * Credentials for userLogin: an account name with its password, plus a flag that says what form
 * the password is in.
 */
package com.lannevex.paapermit.value;

public class UserLoginReqM {

	private String username;

	private String password;

	private String cardid;

	/**
	 * False by default, meaning password holds the plain text. When it is true, the impl sends
	 * password exactly as given, and in the tests that value is the securityPwd form.
	 */
	private boolean bPassWordEncrypt;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public boolean isbPassWordEncrypt() {
		return bPassWordEncrypt;
	}

	public void setbPassWordEncrypt(boolean bPassWordEncrypt) {
		this.bPassWordEncrypt = bPassWordEncrypt;
	}

}

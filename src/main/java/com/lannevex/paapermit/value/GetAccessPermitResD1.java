/*
 * One application in a getAccessPermit answer, given by code and name; in the tests result is 1
 * for the application where the user holds a role and 0 for the others.
 */
package com.lannevex.paapermit.value;

public class GetAccessPermitResD1 {

	private String application_code;

	private String application_name;

	private int result;

	public String getApplication_code() {
		return application_code;
	}

	public void setApplication_code(String application_code) {
		this.application_code = application_code;
	}

	public String getApplication_name() {
		return application_name;
	}

	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}

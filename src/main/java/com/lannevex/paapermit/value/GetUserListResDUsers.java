/*
 * Describes one user entry: a numeric ID and state, name, full name, staff ID, card ID, mail and
 * department, each exposed through a plain getter and setter.
 */
package com.lannevex.paapermit.value;

public class GetUserListResDUsers {

	/**
	 * user_id and user_state are Integer, so entries built without setting them report null rather
	 * than 0.
	 */
	private Integer user_id;
	
	private String user_name;
	
	private String user_fullname;
	
	private String user_staffid;
	
	private String card_id;
	
	private Integer user_state;
	
	private String user_mail;
	
	private String user_dept;

	/**
	 * None of the setters trim, validate or check for duplicates across entries; values are stored
	 * exactly as passed.
	 */
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_fullname() {
		return user_fullname;
	}

	public void setUser_fullname(String user_fullname) {
		this.user_fullname = user_fullname;
	}

	public String getUser_staffid() {
		return user_staffid;
	}

	public void setUser_staffid(String user_staffid) {
		this.user_staffid = user_staffid;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getUser_mail() {
		return user_mail;
	}

	public void setUser_mail(String user_mail) {
		this.user_mail = user_mail;
	}

	public String getUser_dept() {
		return user_dept;
	}

	public void setUser_dept(String user_dept) {
		this.user_dept = user_dept;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getUser_state() {
		return user_state;
	}

	public void setUser_state(Integer user_state) {
		this.user_state = user_state;
	}
	
}

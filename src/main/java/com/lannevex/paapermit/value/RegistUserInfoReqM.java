/*
 * Gathers everything needed to register one user: name fields, staff ID, password, state, card
 * details, mail, department, description, and a list of instance and role pairs. Each accessor
 * reads or writes its field directly with no validation or transformation.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegistUserInfoReqM {

	private String user_name;
	
	private String user_fullname;
	
	private String user_staffid;
	
	/**
	 * The password is held as a plain String and returned by getUser_password exactly as it was
	 * set.
	 */
	private String user_password;
	
	/**
	 * user_state and card_state are primitive ints, so an unset value reads as 0, unlike the
	 * Integer fields of the edit and info classes.
	 */
	private int user_state;
	
	private String card_id;
	
	private String user_description;
	
	private Date card_expiry;
	
	private int card_state;
			
	private String user_mail;
	
	private String user_dept;
	
	/**
	 * Initialized to an empty ArrayList, so getInstances is non-null until setInstances stores a
	 * null or another list reference.
	 */
	private List<RegistUserInfoReqDInstances> instances = new ArrayList<RegistUserInfoReqDInstances>();
	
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

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public int getUser_state() {
		return user_state;
	}

	public void setUser_state(int user_state) {
		this.user_state = user_state;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getUser_description() {
		return user_description;
	}

	public void setUser_description(String user_description) {
		this.user_description = user_description;
	}

	public Date getCard_expiry() {
		return card_expiry;
	}

	public void setCard_expiry(Date card_expiry) {
		this.card_expiry = card_expiry;
	}

	public int getCard_state() {
		return card_state;
	}

	public void setCard_state(int card_state) {
		this.card_state = card_state;
	}

	public List<RegistUserInfoReqDInstances> getInstances() {
		return instances;
	}

	public void setInstances(List<RegistUserInfoReqDInstances> instances) {
		this.instances = instances;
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
	
}

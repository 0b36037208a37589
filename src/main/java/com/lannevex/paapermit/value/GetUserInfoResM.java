/*
 * Describes one user: identity fields, card and account state, expiry and login dates, mail,
 * department, description, and a list of GetUserInfoResDRoles entries. Every accessor reads or
 * writes its field directly, so the object applies no defaults beyond Java's nulls and an empty
 * roles list.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetUserInfoResM {

	/**
	 * user_id, card_state and user_state are Integer, so a missing value stays null instead of
	 * collapsing to 0.
	 */
	private Integer user_id;
	
    private String user_name;
		
	private String user_fullname;
	
	private String user_staffid;
	
	private String card_id;
		
    private Integer card_state;
		
    private Integer user_state;
		
	/**
	 * The three Date fields store the given Date reference as is; mutating that Date afterwards
	 * alters this object's value too.
	 */
	private Date card_expiry;
	
	private Date password_expiry;
	
	private String user_mail;
	
	private String user_dept;
	
	private Date last_login_time;
	
	private String user_description;
	
	/**
	 * Initialized to an empty ArrayList, so getRoles yields a non-null list until setRoles is
	 * passed null.
	 */
	private List<GetUserInfoResDRoles> roles = new ArrayList<GetUserInfoResDRoles>();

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

	/**
	 * Returns the live list, not a copy; adding or removing entries here changes the object's
	 * roles directly.
	 */
	public List<GetUserInfoResDRoles> getRoles() {
		return roles;
	}

	public void setRoles(List<GetUserInfoResDRoles> roles) {
		this.roles = roles;
	}

	public Date getCard_expiry() {
		return card_expiry;
	}

	public void setCard_expiry(Date card_expiry) {
		this.card_expiry = card_expiry;
	}

	public Date getPassword_expiry() {
		return password_expiry;
	}

	public void setPassword_expiry(Date password_expiry) {
		this.password_expiry = password_expiry;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getUser_dept() {
		return user_dept;
	}

	public void setUser_dept(String user_dept) {
		this.user_dept = user_dept;
	}

	public String getUser_mail() {
		return user_mail;
	}

	public void setUser_mail(String user_mail) {
		this.user_mail = user_mail;
	}

	public Date getLast_login_time() {
		return last_login_time;
	}

	public void setLast_login_time(Date last_login_time) {
		this.last_login_time = last_login_time;
	}

	public String getUser_description() {
		return user_description;
	}

	public void setUser_description(String user_description) {
		this.user_description = user_description;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getCard_state() {
		return card_state;
	}

	public void setCard_state(Integer card_state) {
		this.card_state = card_state;
	}

	public Integer getUser_state() {
		return user_state;
	}

	public void setUser_state(Integer user_state) {
		this.user_state = user_state;
	}
	
}

/*
 * Answer of singleLogin, which opens a new session from an existing SSO session id. It carries the
 * new session id, which the impl also copies into SessionAccess, and the user's name, staff id and
 * full name, plus the instances the user holds roles in.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class SingleLoginResM {

	private String session_id;

	private String user_name;

	private String user_staffid;

	private String user_fullname;

	/**
	 * Starts as an empty list, so a new object never returns null here. The getter hands out the
	 * list itself, and setInstances replaces it with whatever it is given.
	 */
	private List<SingleLoginResDInstances> instances = new ArrayList<SingleLoginResDInstances>();

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_staffid() {
		return user_staffid;
	}

	public void setUser_staffid(String user_staffid) {
		this.user_staffid = user_staffid;
	}

	public String getUser_fullname() {
		return user_fullname;
	}

	public void setUser_fullname(String user_fullname) {
		this.user_fullname = user_fullname;
	}

	public List<SingleLoginResDInstances> getInstances() {
		return instances;
	}

	public void setInstances(List<SingleLoginResDInstances> instances) {
		this.instances = instances;
	}

}

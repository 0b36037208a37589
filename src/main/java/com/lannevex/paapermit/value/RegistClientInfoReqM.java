/*
 * Collects the details of one machine to register: type, name, IP, MAC address, a check flag,
 * registration time, an expiry date, an expiry day count, and a list of instance codes. Accessors
 * store and return each value unchanged, and no link is enforced between expiry_date and
 * expiry_day.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegistClientInfoReqM {

	private String machine_type;
	
	private String machine_name;
	
	private String machine_ip;
	
	/**
	 * if_check and expiry_day are primitive ints, so leaving them unset yields 0, which cannot be
	 * told apart from an explicit 0.
	 */
	private int if_check;
	
	private String machine_mac_address;
	
	private Date regist_time;
	
	private Date expiry_date;
	
	private int expiry_day;
	
	/**
	 * Starts as an empty ArrayList; setInstances replaces the reference, so the caller's list is
	 * shared, not copied.
	 */
	private List<RegistClientInfoReqDInstances> instances = new ArrayList<RegistClientInfoReqDInstances>();

	public String getMachine_type() {
		return machine_type;
	}

	public void setMachine_type(String machine_type) {
		this.machine_type = machine_type;
	}

	public String getMachine_name() {
		return machine_name;
	}

	public void setMachine_name(String machine_name) {
		this.machine_name = machine_name;
	}

	public String getMachine_ip() {
		return machine_ip;
	}

	public void setMachine_ip(String machine_ip) {
		this.machine_ip = machine_ip;
	}

	public int getIf_check() {
		return if_check;
	}

	public void setIf_check(int if_check) {
		this.if_check = if_check;
	}

	public String getMachine_mac_address() {
		return machine_mac_address;
	}

	public void setMachine_mac_address(String machine_mac_address) {
		this.machine_mac_address = machine_mac_address;
	}

	public Date getRegist_time() {
		return regist_time;
	}

	public void setRegist_time(Date regist_time) {
		this.regist_time = regist_time;
	}

	public Date getExpiry_date() {
		return expiry_date;
	}

	public void setExpiry_date(Date expiry_date) {
		this.expiry_date = expiry_date;
	}

	public int getExpiry_day() {
		return expiry_day;
	}

	public void setExpiry_day(int expiry_day) {
		this.expiry_day = expiry_day;
	}

	public List<RegistClientInfoReqDInstances> getInstances() {
		return instances;
	}

	public void setInstances(List<RegistClientInfoReqDInstances> instances) {
		this.instances = instances;
	}
	
}

/*
 * Filter for getMachineList. Every field uses a wrapper type or String, so each one can stay null.
 * The tests set only m_name and if_check: they get the one matching machine with if_check 1 and
 * none with if_check 0.
 */
package com.lannevex.paapermit.value;

public class GetMachineListReqM {

	private Integer m_id;

	private String m_ip;

	private String m_name;

	private String m_type;

	private Integer if_check;

	public Integer getM_id() {
		return m_id;
	}

	public void setM_id(Integer m_id) {
		this.m_id = m_id;
	}

	public String getM_ip() {
		return m_ip;
	}

	public void setM_ip(String m_ip) {
		this.m_ip = m_ip;
	}

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public String getM_type() {
		return m_type;
	}

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}

	public Integer getIf_check() {
		return if_check;
	}

	public void setIf_check(Integer if_check) {
		this.if_check = if_check;
	}

}

/*
 * Holds one log record: an int level, an int type, a message string and a Date.
 */
package com.lannevex.paapermit.value;

import java.util.Date;

public class InsertLogReqDLogs {

	/**
	 * Level and type are primitive ints, so a record whose setters were not called carries 0 for
	 * both.
	 */
	private int iloglevel;
	
	private int ilogtype;
	
	private String psmsg;
	
	private Date actime;

	public int getIloglevel() {
		return iloglevel;
	}

	public void setIloglevel(int iloglevel) {
		this.iloglevel = iloglevel;
	}

	public int getIlogtype() {
		return ilogtype;
	}

	public void setIlogtype(int ilogtype) {
		this.ilogtype = ilogtype;
	}

	public String getPsmsg() {
		return psmsg;
	}

	public void setPsmsg(String psmsg) {
		this.psmsg = psmsg;
	}

	public Date getActime() {
		return actime;
	}

	public void setActime(Date actime) {
		this.actime = actime;
	}
	
}

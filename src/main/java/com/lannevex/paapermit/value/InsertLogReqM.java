/*
 * Wraps a list of InsertLogReqDLogs records, initialized empty and replaced by reference through
 * setLogs.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class InsertLogReqM {

	private List<InsertLogReqDLogs> logs = new ArrayList<InsertLogReqDLogs>();

	public List<InsertLogReqDLogs> getLogs() {
		return logs;
	}

	public void setLogs(List<InsertLogReqDLogs> logs) {
		this.logs = logs;
	}
	
}

/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: a named detail node holding records
 * in order.
 */
package com.lannevex.soapcomm;

import java.util.ArrayList;
import java.util.List;

public class SoapDetailNode {

	private final String name;

	private final List<SoapRecordNode> records = new ArrayList<SoapRecordNode>();

	SoapDetailNode(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	public SoapRecordNode addRecord() {
		SoapRecordNode record = new SoapRecordNode();
		records.add(record);
		return record;
	}

	public int getRecordLength() {
		return records.size();
	}

	public SoapRecordNode getRecordNodeByID(int index) {
		return records.get(index);
	}
}

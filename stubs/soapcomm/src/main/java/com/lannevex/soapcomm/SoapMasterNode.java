/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: the master node, holding the one
 * master record of a message.
 */
package com.lannevex.soapcomm;

public class SoapMasterNode {

	private final SoapRecordNode masterRecord = new SoapRecordNode();

	public SoapRecordNode getMasterRecord() {
		return masterRecord;
	}
}

/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: a request, which adds the access
 * node (who calls, from where, in which session) to the master and detail nodes.
 */
package com.lannevex.soapcomm;

import org.dom4j.Element;

public class SoapRequestClass extends SoapPackage {

	private final SoapRecordNode accessNode = new SoapRecordNode();

	public SoapRecordNode getAccessNode() {
		return accessNode;
	}

	@Override
	protected void readOwn(Element part, boolean emptyIsNull) {
		if (part.getName().equals("access")) {
			accessNode.read(part, emptyIsNull);
		}
	}

	@Override
	protected void writeOwn(Element operation) {
		accessNode.write(operation.addElement("access"));
	}
}

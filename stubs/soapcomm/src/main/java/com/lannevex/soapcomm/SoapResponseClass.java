/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: a reply, which adds the result code
 * ("0" on success) and its description to the master and detail nodes.
 */
package com.lannevex.soapcomm;

import org.dom4j.Element;

public class SoapResponseClass extends SoapPackage {

	private String strCode = "";

	private String strDescription = "";

	public String getStrCode() {
		return strCode;
	}

	public void setStrCode(String strCode) {
		this.strCode = strCode;
	}

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	@Override
	protected void readOwn(Element part, boolean emptyIsNull) {
		if (part.getName().equals("code")) {
			strCode = part.getText();
		} else if (part.getName().equals("description")) {
			strDescription = part.getText();
		}
	}

	@Override
	protected void writeOwn(Element operation) {
		operation.addElement("code").setText(strCode);
		operation.addElement("description").setText(strDescription);
	}
}

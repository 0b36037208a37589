/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm, written from its callers in
 * paapermit: one record of named fields. A null value is left out of the message, so it arrives as
 * null, while "" arrives as "".
 */
package com.lannevex.soapcomm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.dom4j.Element;

public class SoapRecordNode {

	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void setFieldValue(String name, String value) {
		fields.put(name, value);
	}

	public String getFieldValue(String name) {
		return fields.get(name);
	}

	public Set<String> getFieldNames() {
		return fields.keySet();
	}

	void read(Element element, boolean emptyIsNull) {
		for (Element field : element.elements()) {
			String text = field.getText();
			fields.put(field.getName(), emptyIsNull && text.isEmpty() ? null : text);
		}
	}

	void write(Element element) {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (field.getValue() != null) {
				element.addElement(field.getKey()).setText(field.getValue());
			}
		}
	}
}

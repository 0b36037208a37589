/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: what requests and replies share.
 * The message shape, for both directions, inside a SOAP 1.1 envelope's Body:
 *   <operation> <access>fields</access> (requests) <code/> <description/> (replies)
 *     <master>fields</master> <detail name="..."><record>fields</record>...</detail>... </operation>
 * A field is a child element whose text is its value.
 */
package com.lannevex.soapcomm;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.QName;

public abstract class SoapPackage {

	public static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

	private final SoapMasterNode masterNode = new SoapMasterNode();

	private final Map<String, SoapDetailNode> detailNodes = new LinkedHashMap<String, SoapDetailNode>();

	public SoapMasterNode getMasterNode() {
		return masterNode;
	}

	/** The detail node of that name; a message without it gets it empty. */
	public SoapDetailNode getDetailNodeByName(String name) {
		SoapDetailNode node = detailNodes.get(name);
		if (node == null) {
			node = new SoapDetailNode(name);
			detailNodes.put(name, node);
		}
		return node;
	}

	/**
	 * Reads a message, in an envelope or as the bare operation element, and returns the operation
	 * name. With emptyIsNull an empty field is read as null, as a request layout's fields are.
	 */
	public String read(Document document, boolean emptyIsNull) {
		Element operation = document.getRootElement();
		if (operation.getName().equals("Envelope")) {
			operation = operation.element("Body").elements().get(0);
		}
		for (Element part : operation.elements()) {
			if (part.getName().equals("master")) {
				masterNode.getMasterRecord().read(part, emptyIsNull);
			} else if (part.getName().equals("detail")) {
				SoapDetailNode node = getDetailNodeByName(part.attributeValue("name"));
				for (Element record : part.elements("record")) {
					node.addRecord().read(record, emptyIsNull);
				}
			} else {
				readOwn(part, emptyIsNull);
			}
		}
		return operation.getName();
	}

	/** The message in its envelope; the operation element is in the namespace uri, if one is given. */
	public Document toDocument(String operationName, String uri) {
		Document document = DocumentHelper.createDocument();
		Element operation = document.addElement("soapenv:Envelope", SOAP_ENVELOPE)
				.addElement("soapenv:Body", SOAP_ENVELOPE).addElement(QName.get(operationName, uri == null ? "" : uri));
		writeOwn(operation);
		masterNode.getMasterRecord().write(operation.addElement("master"));
		for (SoapDetailNode node : detailNodes.values()) {
			Element detail = operation.addElement("detail").addAttribute("name", node.getName());
			for (int i = 0; i < node.getRecordLength(); i++) {
				node.getRecordNodeByID(i).write(detail.addElement("record"));
			}
		}
		return document;
	}

	protected abstract void readOwn(Element part, boolean emptyIsNull);

	protected abstract void writeOwn(Element operation);
}

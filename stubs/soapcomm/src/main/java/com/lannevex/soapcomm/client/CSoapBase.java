/*
 * Stand-in for the outside SOAP library com.lannevex.soapcomm: one SOAP call. The request is built
 * from a layout, posted as a SOAP 1.1 envelope over HTTP, and the reply is read back. A connection
 * or HTTP failure becomes a reply with code SEND_ERROR that says why.
 */
package com.lannevex.soapcomm.client;

import com.lannevex.soapcomm.SoapRequestClass;
import com.lannevex.soapcomm.SoapResponseClass;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.io.SAXReader;

public class CSoapBase {

	public static final String SEND_ERROR = "SEND_ERROR";

	private String strURL = "";
	private String strURI = "";
	private String strFuncName = "";
	private int timeOut = 0;
	private Map<String, String> gMapHeads = null;
	private SoapRequestClass objRequest = null;
	private SoapResponseClass objResponse = null;

	public void LoadSoapURL(String url, String uri) {
		this.strURL = url;
		this.strURI = uri;
	}

	/** Starts the request of the operation from its layout; false when the layout is not XML. */
	public boolean LoadSoapXml(String funcName, String xml, String url) {
		this.strFuncName = funcName;
		this.strURL = url;
		objRequest = new SoapRequestClass();
		try {
			objRequest.read(DocumentHelper.parseText(xml), true);
			return true;
		} catch (DocumentException e) {
			return false;
		}
	}

	public void SendRequest() throws DocumentException {
		Document reply;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(strURL).openConnection();
			connection.setConnectTimeout(timeOut);
			connection.setReadTimeout(timeOut);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			connection.setRequestProperty("SOAPAction", "\"" + strURI + strFuncName + "\"");
			if (gMapHeads != null) {
				for (Map.Entry<String, String> head : gMapHeads.entrySet()) {
					connection.setRequestProperty(head.getKey(), head.getValue());
				}
			}
			OutputStream out = connection.getOutputStream();
			out.write(objRequest.toDocument(strFuncName, strURI).asXML().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				objResponse = failure("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
				return;
			}
			reply = new SAXReader().read(connection.getInputStream());
		} catch (IOException e) {
			objResponse = failure(e.toString());
			return;
		}
		objResponse = new SoapResponseClass();
		objResponse.read(reply, false);
	}

	private SoapResponseClass failure(String description) {
		SoapResponseClass response = new SoapResponseClass();
		response.setStrCode(SEND_ERROR);
		response.setStrDescription(description + " (" + strURL + ")");
		return response;
	}

	public SoapRequestClass getObjRequest() {
		return objRequest;
	}

	public SoapResponseClass getObjResponse() {
		return objResponse;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public Map<String, String> getgMapHeads() {
		return gMapHeads;
	}

	public void setgMapHeads(Map<String, String> gMapHeads) {
		this.gMapHeads = gMapHeads;
	}
}

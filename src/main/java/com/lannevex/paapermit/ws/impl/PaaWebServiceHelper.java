/*
 * Builds and sends SOAP calls for a SessionAccess, and encodes or decodes passwords.
 * createSoapBase loads a request template from the classpath, copies the session's identity fields
 * into the request's access node, and sets the timeout and an optional language cookie;
 * sendRequest then runs it and turns any code other than success into a PaaCommonException.
 * setSessionAccess must be called first, because createSoapBase and getSSOUrl throw
 * SESSIONACCESS_ERROR while the session is null or its URL is empty. The encrypter objects are
 * created on first use and then reused.
 */
package com.lannevex.paapermit.ws.impl;

import com.lannevex.paapermit.common.encrypt.AesEncrypter;
import com.lannevex.paapermit.common.encrypt.SecurityEncrypter;
import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.ws.SessionAccess;
import com.lannevex.soapcomm.SoapRecordNode;
import com.lannevex.soapcomm.SoapResponseClass;
import com.lannevex.soapcomm.client.CSoapBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

public class PaaWebServiceHelper {
	private final Logger logger = Logger.getLogger(getClass());
	public static final String gStrJarVersion = "V1.0.3.1";//jar版本号
	/**
	 * sendRequest compares the response code with this value; any other code, including null, is
	 * thrown as an exception.
	 */
	public static final String SUCCESS_CODE="0";//成功时代码
	/**
	 * The template file name is appended to this folder; e.g. function userLogin reads
	 * userLogin_request.xml from this classpath folder.
	 */
	private static final String xmlPath = "/com/lannevex/paapermit/soapxml/";//soap包的xml路径
	private static final String requestSuffix = "_request.xml";
	/**
	 * encryptPwd and decodePwd both pass this key, so both directions of a round trip use the same
	 * key.
	 */
	private static final String secretKey = "CHANGEME";//秘钥，加密时使用
	private static final String CLIENTLANGUAGE="clientlanguage";//多语言时cookie传入的参数名称
	
	private AesEncrypter aesEncrypter = null;
	private SecurityEncrypter securityEncrypter = null;
	
	/**
	 * setSessionAccess stores the reference as given, and every createSoapBase and getSSOUrl call
	 * reads it, so later changes to that object affect later requests.
	 */
	private SessionAccess sessionAccess = null;
	
	/**
	 * Returns a new CSoapBase on each call; strFuncName selects both the SOAP operation and its
	 * template file.
	 */
	public CSoapBase createSoapBase(String strFuncName)throws PaaCommonException{
		if(sessionAccess!=null&&!sessionAccess.getStrURL().isEmpty()){
			CSoapBase cSoapBase = new CSoapBase();
			
			// When the URI is empty, LoadSoapURL is skipped.
			if(!sessionAccess.getStrURI().isEmpty()){
				cSoapBase.LoadSoapURL(sessionAccess.getStrURL(), sessionAccess.getStrURI());
			}
			try{
				// A false return is turned into an exception here so the same catch reports it as
				// LOADSOAPXML_ERROR, along with an IOException from reading the template.
				if(!cSoapBase.LoadSoapXml(strFuncName, getRequestStrXml(strFuncName), sessionAccess.getStrURL())){
					throw new Exception("UNKNOW ERROR");
				}
				SoapRecordNode accessNode = cSoapBase.getObjRequest().getAccessNode();
				accessNode.setFieldValue("authUser", sessionAccess.getAuthUser());
				accessNode.setFieldValue("machineID", sessionAccess.getMachineID());
				accessNode.setFieldValue("sessionID", sessionAccess.getSessionID());
				accessNode.setFieldValue("application", sessionAccess.getApplication());
				accessNode.setFieldValue("clientIP", sessionAccess.getClientIP());
			}catch(Exception e){
				logger.error(e.getMessage());
				throw new PaaCommonException("LOADSOAPXML_ERROR",e.getMessage());
			}
			cSoapBase.setTimeOut(sessionAccess.getTimeOut());
			// The cookie is added only when the language is non-empty; if CSoapBase has no header
			// map, one is created first.
			if(sessionAccess.getLanguage()!=null&&!sessionAccess.getLanguage().isEmpty()){
				if(cSoapBase.getgMapHeads()==null){
					cSoapBase.setgMapHeads(new HashMap<String,String>());
				}
				// The language pair goes first and any existing Cookie value follows after a
				// semicolon; e.g. language en with an existing a=b gives clientlanguage=en;a=b.
				String sCookie = CLIENTLANGUAGE + "=" + sessionAccess.getLanguage();
				if(cSoapBase.getgMapHeads().get("Cookie")!=null){
					sCookie=sCookie+";"+cSoapBase.getgMapHeads().get("Cookie");
				}
				cSoapBase.getgMapHeads().put("Cookie", sCookie);//修改cookie
			}
			return cSoapBase;
		}
		// Reached both when no SessionAccess is set and when its URL is empty, with the same
		// message in both cases.
		logger.error("sessionAccess == null");
		throw new PaaCommonException("SESSIONACCESS_ERROR","sessionAccess == null");
	}
	
	public SoapResponseClass sendRequest(CSoapBase cSoapBase)throws PaaCommonException{
		try{
			cSoapBase.SendRequest();
		}catch(DocumentException e){
			logger.error(e.getMessage());
			throw new PaaCommonException("DOCUMENTEXCEPTION","Maybe XML file is error!");
		}
		SoapResponseClass soapResponseClass = cSoapBase.getObjResponse();
		if(!SUCCESS_CODE.equals(soapResponseClass.getStrCode())){
			// The server's own code and description become the exception's code and message.
			throw new PaaCommonException(soapResponseClass.getStrCode(),soapResponseClass.getStrDescription());
		}
		return soapResponseClass;
	}
	
	/**
	 * <BR/>功能: 获取请求的xml文件字符串
	 * <BR/>调用时机: 用户发送请求
	 * @param strFuncName
	 * @return
	 * @throws IOException
	 */
	private String getRequestStrXml(String strFuncName)throws IOException{
		return getStrXml(strFuncName+requestSuffix);
	}
	
	/**
	 * <BR/>功能: 得到请求xml文件数据流，转为字符串
	 * <BR/>调用时机: 用户发送请求
	 * @param xmlName
	 * @return
	 * @throws IOException
	 */
	public String getStrXml(String xmlName)throws IOException{
		logger.debug("getResourceAsStream: " + xmlName);
		InputStream is = getClass().getResourceAsStream(xmlPath + xmlName);
		// try-with-resources closes the reader. Each line gets a trailing newline, so the result
		// always ends with one unless the file is empty.
		try(BufferedReader in = new BufferedReader(new InputStreamReader(is))){
			StringBuffer buffer = new StringBuffer();
			String line;
			while ((line = in.readLine()) != null){
			  buffer.append(line).append("\n");
			}
			return buffer.toString();
		}
	}
	
	/**
	 * <BR/>功能: 加密密码
	 * <BR/>调用时机: 用户输入相关信息金额加密
	 * @param strPassWord
	 * @return
	 */
	public String encryptPwd(String strPassWord){
		if(aesEncrypter==null){
			aesEncrypter = new AesEncrypter();
		}
		try{
			// Encrypter failures are rethrown as PaaCommonException, which needs no throws clause
			// and so is unchecked.
			return aesEncrypter.encode(strPassWord, secretKey);
		}catch(Exception e){
			throw new PaaCommonException("ENCRYPT_ERROR",e.getMessage());
		}
	}
	
	/**
	 * <BR/>功能: 解密密码
	 * <BR/>调用时机: 用户输入相关信息金额解密
	 * @param strPassWord
	 * @return
	 */
	public String decodePwd(String strPassWord){
		if(aesEncrypter==null){
			aesEncrypter = new AesEncrypter();
		}
		try{
			return aesEncrypter.decode(strPassWord, secretKey);
		}catch(Exception e){
			throw new PaaCommonException("ENCRYPT_ERROR",e.getMessage());
		}
	}
	
	/**
	 * <BR/>功能: 安全密码
	 * <BR/>调用时机: 用户输入相关信息金额安全
	 * @param strPassWord
	 * @return
	 */
	public String securityPwd(String strPassWord){
		if(securityEncrypter==null){
			securityEncrypter = new SecurityEncrypter();
		}
		try{
			// Uses the encrypter's default method without the shared key; failures use the same
			// ENCRYPT_ERROR code as the AES methods.
			return securityEncrypter.defaultEncrypt(strPassWord);
		}catch(Exception e){
			throw new PaaCommonException("ENCRYPT_ERROR",e.getMessage());
		}
	}
	
	public SessionAccess getSessionAccess() {
		return sessionAccess;
	}

	public void setSessionAccess(SessionAccess sessionAccess) {
		this.sessionAccess = sessionAccess;
	}
	
	/**
	 * <BR/>功能: 获取SSO登录地址
	 * <BR/>调用时机: SSO登录后调用
	 * @return
	 */
	public String getSSOUrl() {
		String sUrl = null;
		if(sessionAccess!=null&&!sessionAccess.getStrURL().isEmpty()){
			// replaceFirst treats ws/WebService as a regular expression and swaps its first match
			// for logincheck, then the session ID and application are added as query parameters;
			// e.g. .../ws/WebService with session S and application A gives
			// .../logincheck?sessionID=S&loginSI=A.
			sUrl = sessionAccess.getStrURL().replaceFirst("ws/WebService", "logincheck");
			sUrl = sUrl+"?sessionID="+sessionAccess.getSessionID();
			sUrl = sUrl+"&loginSI="+sessionAccess.getApplication();
		}else{
			logger.error("sessionAccess == null");
			throw new PaaCommonException("SESSIONACCESS_ERROR","sessionAccess == null");
		}
		return sUrl;
	}
}

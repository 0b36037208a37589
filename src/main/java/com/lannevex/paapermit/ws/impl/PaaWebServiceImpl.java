/*
 * Maps typed request objects onto SOAP calls to a permit service and maps the replies back into
 * typed response objects. Each operation asks the shared helper for a CSoapBase named after the
 * remote operation, fills the request's master record and any named detail lists, sends it through
 * the helper, then reads the response's master record and detail records by field name. Text
 * fields pass through unchanged, numbers are parsed from text, and dates use fixed text formats.
 * The SessionAccess held by the helper is the shared state: client lookup stores the client IP and
 * machine id, the two logins store user, session id and first instance, logout resets them, and
 * ssoLogin reads the session id back.
 */
package com.lannevex.paapermit.ws.impl;

import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.value.ChangePasswordReqM;
import com.lannevex.paapermit.value.ChangePasswordResM;
import com.lannevex.paapermit.value.EditUserReqDRoles;
import com.lannevex.paapermit.value.EditUserReqM;
import com.lannevex.paapermit.value.EditUserResM;
import com.lannevex.paapermit.value.GetAccessPermitReqM;
import com.lannevex.paapermit.value.GetAccessPermitResD1;
import com.lannevex.paapermit.value.GetAccessPermitResM;
import com.lannevex.paapermit.value.GetClientInfoReqM;
import com.lannevex.paapermit.value.GetClientInfoResM;
import com.lannevex.paapermit.value.GetDoubleAccessPermitReqM;
import com.lannevex.paapermit.value.GetDoubleAccessPermitResM;
import com.lannevex.paapermit.value.GetMachineListReqM;
import com.lannevex.paapermit.value.GetMachineListResDMachines;
import com.lannevex.paapermit.value.GetMachineListResM;
import com.lannevex.paapermit.value.GetMachineTypeReqM;
import com.lannevex.paapermit.value.GetMachineTypeResDMachineTypes;
import com.lannevex.paapermit.value.GetMachineTypeResM;
import com.lannevex.paapermit.value.GetRoleListReqM;
import com.lannevex.paapermit.value.GetRoleListResDRoles;
import com.lannevex.paapermit.value.GetRoleListResM;
import com.lannevex.paapermit.value.GetUserInfoReqM;
import com.lannevex.paapermit.value.GetUserInfoResDRoles;
import com.lannevex.paapermit.value.GetUserInfoResM;
import com.lannevex.paapermit.value.GetUserListReqM;
import com.lannevex.paapermit.value.GetUserListResDUsers;
import com.lannevex.paapermit.value.GetUserListResM;
import com.lannevex.paapermit.value.InsertLogReqDLogs;
import com.lannevex.paapermit.value.InsertLogReqM;
import com.lannevex.paapermit.value.InsertLogResM;
import com.lannevex.paapermit.value.RegistClientInfoReqDInstances;
import com.lannevex.paapermit.value.RegistClientInfoReqM;
import com.lannevex.paapermit.value.RegistClientInfoResM;
import com.lannevex.paapermit.value.RegistUserInfoReqDInstances;
import com.lannevex.paapermit.value.RegistUserInfoReqM;
import com.lannevex.paapermit.value.RegistUserInfoResM;
import com.lannevex.paapermit.value.SingleLoginReqM;
import com.lannevex.paapermit.value.SingleLoginResDInstances;
import com.lannevex.paapermit.value.SingleLoginResM;
import com.lannevex.paapermit.value.UserLoginReqM;
import com.lannevex.paapermit.value.UserLoginResDInstances;
import com.lannevex.paapermit.value.UserLoginResM;
import com.lannevex.paapermit.value.UserLogoutReqM;
import com.lannevex.paapermit.value.UserLogoutResM;
import com.lannevex.paapermit.ws.PaaWebService;
import com.lannevex.paapermit.ws.SessionAccess;
import com.lannevex.soapcomm.SoapDetailNode;
import com.lannevex.soapcomm.SoapRecordNode;
import com.lannevex.soapcomm.SoapRequestClass;
import com.lannevex.soapcomm.SoapResponseClass;
import com.lannevex.soapcomm.client.CSoapBase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Keeps no state of its own beyond the helper; session data is held in the SessionAccess attached
 * to that helper, so every operation on this object reads and writes the same session.
 */
public class PaaWebServiceImpl implements PaaWebService {

    /**
     * Every operation goes through this helper, so replacing it with setWebServiceHelper also
     * changes which SessionAccess later calls read and write.
     */
    private PaaWebServiceHelper paaWebServiceHelper = null;
    
    /**
     * The constructor is the only place here that attaches a SessionAccess; client lookup, both
     * logins, logout and ssoLogin all reach it later through getSessionAccess.
     */
    public PaaWebServiceImpl(SessionAccess sessionAccess)
    {
    	this.paaWebServiceHelper = new PaaWebServiceHelper();
    	this.paaWebServiceHelper.setSessionAccess(sessionAccess);
    }

    /**
     * Looks up a client machine by IP and MAC and records the result in the session; machine_id
     * and if_check are parsed with Integer.parseInt, so missing or non-numeric text throws
     * NumberFormatException after the request succeeded and before the session is touched.
     */
    @Override
    public GetClientInfoResM getClientInfo(GetClientInfoReqM getClientInfoReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getClientInfo");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 主体参数
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("machine_ip", getClientInfoReqM.getMachine_ip());
        soapRecordNode.setFieldValue("machine_mac", getClientInfoReqM.getMachine_mac());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        // From here soapRecordNode points at the response's master record instead of the
        // request's.
        soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();

        // 构造返回head
        GetClientInfoResM getClientInfoResM = new GetClientInfoResM();

        // 返回答案填充
        getClientInfoResM.setMachine_id(Integer.parseInt(soapRecordNode.getFieldValue("machine_id")));
        getClientInfoResM.setMachine_type(soapRecordNode.getFieldValue("machine_type"));
        getClientInfoResM.setMachine_name(soapRecordNode.getFieldValue("machine_name"));
        // if_check comes back as text and is parsed, while machine_type and machine_name are
        // copied as plain strings.
        getClientInfoResM.setIf_check(Integer.parseInt(soapRecordNode.getFieldValue("if_check")));
        
        // 保存全局变量
        this.paaWebServiceHelper.getSessionAccess().setClientIP(getClientInfoReqM.getMachine_ip());
        // The machine id is stored as the raw response text rather than the parsed int, and the
        // client IP stored just above comes from the request, not from the reply.
        this.paaWebServiceHelper.getSessionAccess().setMachineID(soapRecordNode.getFieldValue("machine_id"));

        return getClientInfoResM;
    }

    /**
     * Registers a client machine together with its instance codes and returns the id the server
     * assigns; expiry_day and if_check are always sent as their String.valueOf text, while the two
     * dates are sent only when present.
     */
    @Override
    public RegistClientInfoResM registClientInfo(RegistClientInfoReqM registClientInfoReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("registClientInfo");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads;
        // dates go out as year-month-day followed by a 24-hour hour:minute:second time.
        DateFormat dateFormat         = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 设定主节点值。
        soapRecordNode.setFieldValue("machine_type", registClientInfoReqM.getMachine_type());
        soapRecordNode.setFieldValue("machine_name", registClientInfoReqM.getMachine_name());
        soapRecordNode.setFieldValue("machine_ip", registClientInfoReqM.getMachine_ip());
        soapRecordNode.setFieldValue("if_check", String.valueOf(registClientInfoReqM.getIf_check()));
        // The MAC address is upper-cased before sending, so input differing only in letter case is
        // sent as the same text; a null MAC throws NullPointerException here, before any request
        // is sent.
        soapRecordNode.setFieldValue("machine_mac_address", registClientInfoReqM.getMachine_mac_address().toUpperCase());

        // 设定注册时间、过期日期、过期天数
        if (registClientInfoReqM.getRegist_time() != null)
        	soapRecordNode.setFieldValue("regist_time", dateFormat.format(registClientInfoReqM.getRegist_time()));
        
        // When a date is null its setFieldValue call is skipped, so the record keeps whatever
        // value that field already had instead of receiving an empty string.
        if (registClientInfoReqM.getExpiry_date() != null)
        	soapRecordNode.setFieldValue("expiry_date", dateFormat.format(registClientInfoReqM.getExpiry_date()));
        
        soapRecordNode.setFieldValue("expiry_day", String.valueOf(registClientInfoReqM.getExpiry_day()));

        // 从信息填充
        SoapDetailNode soapDetailNode = soapRequest.getDetailNodeByName("instances");
        // Each instance adds one record to the "instances" detail list; an empty list sends no
        // detail records.
        for (RegistClientInfoReqDInstances instance: registClientInfoReqM.getInstances()) {
            // soapRecordNode is reused for each new detail record, so after the loop it no longer
            // points at the master record; the response read below reassigns it.
            soapRecordNode = soapDetailNode.addRecord();
            soapRecordNode.setFieldValue("instance_code", instance.getInstance_code());
        }

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();
        RegistClientInfoResM registClientInfoResM = new RegistClientInfoResM();

        // The assigned id must be numeric text, or parseInt throws after the registration was
        // already sent.
        registClientInfoResM.setMachine_id(Integer.parseInt(soapRecordNode.getFieldValue("machine_id")));

        return registClientInfoResM;
    }

    /**
     * Logs in with username, password and card id and returns the session id, user fields and
     * instances. A PaaCommonException with code CHANGE_PSW_OR_NOT is treated as a login that also
     * requests a password change: the reply is still parsed and stored in the session, then the
     * same exception is rethrown, so the caller gets the exception instead of the result object
     * while SessionAccess already holds the new login.
     */
    @Override
    public UserLoginResM userLogin(UserLoginReqM userLoginReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("userLogin");

        UserLoginResM              userLoginResM   = new UserLoginResM();
        // Holds the password-change signal until the session has been updated; null means the
        // request ended normally.
        PaaCommonException changePasswordException = null;

        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 设定登陆参数
        soapRequest.getMasterNode().getMasterRecord().setFieldValue("username", userLoginReqM.getUsername());
        // When isbPassWordEncrypt is true the password is sent exactly as given; otherwise it
        // first goes through the helper's securityPwd.
        soapRequest.getMasterNode().getMasterRecord().setFieldValue("password",
        		userLoginReqM.isbPassWordEncrypt() ? userLoginReqM.getPassword() : this.paaWebServiceHelper.securityPwd(userLoginReqM.getPassword()));
        soapRequest.getMasterNode().getMasterRecord().setFieldValue("cardid", userLoginReqM.getCardid());

        // 服务器调用，需修改密码时仍读取返回内容
        SoapResponseClass soapResponseClass = null;
        try
        {
        	soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        }
        catch(PaaCommonException e)
        {
        	// Only this error code is absorbed; any other PaaCommonException propagates at once
        	// and the session stays as it was.
        	if (e.getErrorCode().equals("CHANGE_PSW_OR_NOT"))
        	{
        		changePasswordException = e;
        		// sendRequest threw, so its return value was never assigned; the response is taken
        		// from cSoapBase.getObjResponse() instead.
        		soapResponseClass = cSoapBase.getObjResponse();
        	}else{
        		throw e;
        	}
        }

        
        // By this point soapResponseClass was set either by a normal return or by the
        // password-change branch.
        SoapRecordNode soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();

        // 设定主从节点返回值
        userLoginResM.setSession_id(soapRecordNode.getFieldValue("session_id"));
        userLoginResM.setUser_name(soapRecordNode.getFieldValue("user_name"));
        userLoginResM.setUser_staffid(soapRecordNode.getFieldValue("user_staffid"));
        userLoginResM.setUser_fullname(soapRecordNode.getFieldValue("user_fullname"));

        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("instances");
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            UserLoginResDInstances userLoginResDInstances = new UserLoginResDInstances();
            // Instances keep the server's record order, and the first one becomes the session
            // application below.
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);
            userLoginResDInstances.setInstance_code(soapRecordNode.getFieldValue("instance_code"));
            userLoginResDInstances.setInstance_name(soapRecordNode.getFieldValue("instance_name"));
            userLoginResDInstances.setInstance_area(soapRecordNode.getFieldValue("instance_area"));
            userLoginResM.getInstances().add(userLoginResDInstances);
        }

        // 将当前登陆用户及session保存在全局变量中
        if (this.paaWebServiceHelper.getSessionAccess().getAuthUser().isEmpty() || this.paaWebServiceHelper.getSessionAccess().getSessionID().equals(SessionAccess.SESSIONID_DEFAULT)) {
            // The returned session id must be non-empty and differ from SESSIONID_DEFAULT, so a
            // reply carrying an empty or default id overwrites nothing; with no instances the
            // stored application keeps its old value while user and session id are still set.
            if (!userLoginResM.getSession_id().isEmpty() && !userLoginResM.getSession_id().equals(SessionAccess.SESSIONID_DEFAULT)) {
                if (userLoginResM.getInstances().size() > 0)
                	this.paaWebServiceHelper.getSessionAccess().setApplication(userLoginResM.getInstances().get(0).getInstance_code());
                this.paaWebServiceHelper.getSessionAccess().setAuthUser(userLoginResM.getUser_name());
                this.paaWebServiceHelper.getSessionAccess().setSessionID(userLoginResM.getSession_id());
            }
        }
        
        // Rethrown only after the session update, so a caller catching CHANGE_PSW_OR_NOT is
        // already logged in as far as SessionAccess is concerned.
        if (changePasswordException !=null)
        	throw changePasswordException;
        
        return userLoginResM;
    }
    
    /**
     * Follows the same flow as userLogin, but the only credential sent is an SSO id;
     * password-change handling, instance mapping and session rules are the same, so a change to
     * one usually has to be repeated in the other.
     */
    @Override
    public SingleLoginResM singleLogin(SingleLoginReqM singleLoginReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("singleLogin");

        SingleLoginResM              singleLoginResM   = new SingleLoginResM();
        PaaCommonException changePasswordException = null;

        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 设定登陆参数
        soapRequest.getMasterNode().getMasterRecord().setFieldValue("ssoid", singleLoginReqM.getSsoid());

        // 服务器调用，需修改密码时仍读取返回内容
        SoapResponseClass soapResponseClass = null;
        try
        {
        	soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        }
        catch(PaaCommonException e)
        {
        	// As in userLogin, only CHANGE_PSW_OR_NOT is absorbed, and the reply then comes from
        	// the CSoapBase rather than from sendRequest.
        	if (e.getErrorCode().equals("CHANGE_PSW_OR_NOT"))
        	{
        		changePasswordException = e;
        		soapResponseClass = cSoapBase.getObjResponse();
        	}else{
        		throw e;
        	}
        }

        
        SoapRecordNode soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();

        // 设定主从节点返回值
        singleLoginResM.setSession_id(soapRecordNode.getFieldValue("session_id"));
        singleLoginResM.setUser_name(soapRecordNode.getFieldValue("user_name"));
        singleLoginResM.setUser_staffid(soapRecordNode.getFieldValue("user_staffid"));
        singleLoginResM.setUser_fullname(soapRecordNode.getFieldValue("user_fullname"));

        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("instances");
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
        	SingleLoginResDInstances singleLoginResDInstances = new SingleLoginResDInstances();
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);
            singleLoginResDInstances.setInstance_code(soapRecordNode.getFieldValue("instance_code"));
            singleLoginResDInstances.setInstance_name(soapRecordNode.getFieldValue("instance_name"));
            singleLoginResDInstances.setInstance_area(soapRecordNode.getFieldValue("instance_area"));
            singleLoginResM.getInstances().add(singleLoginResDInstances);
        }

        // 将当前登陆用户及session保存在全局变量中
        if (this.paaWebServiceHelper.getSessionAccess().getAuthUser().isEmpty() || this.paaWebServiceHelper.getSessionAccess().getSessionID().equals(SessionAccess.SESSIONID_DEFAULT)) {
            if (!singleLoginResM.getSession_id().isEmpty() && !singleLoginResM.getSession_id().equals(SessionAccess.SESSIONID_DEFAULT)) {
                if (singleLoginResM.getInstances().size() > 0)
                	this.paaWebServiceHelper.getSessionAccess().setApplication(singleLoginResM.getInstances().get(0).getInstance_code());
                this.paaWebServiceHelper.getSessionAccess().setAuthUser(singleLoginResM.getUser_name());
                this.paaWebServiceHelper.getSessionAccess().setSessionID(singleLoginResM.getSession_id());
            }
        }
        
        // Thrown only after the session holds the new login.
        if (changePasswordException !=null)
        	throw changePasswordException;
        
        return singleLoginResM;
    }

    /**
     * Logs the named user out on the server, then resets the session to no user and the default
     * session id. The reset runs only if sendRequest returns, so a failed logout leaves the stored
     * user in place; it also runs whichever username was sent, even one that differs from the
     * stored user.
     */
    @Override
    public UserLogoutResM userLogout(UserLogoutReqM userLogoutReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("userLogout");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();
        
        SoapRecordNode soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("username", userLogoutReqM.getUsername());
        
        this.paaWebServiceHelper.sendRequest(cSoapBase);

        UserLogoutResM userLogoutResM = new UserLogoutResM();

        // 清除全局变量中的登陆用户及session
        this.paaWebServiceHelper.getSessionAccess().setAuthUser("");
        this.paaWebServiceHelper.getSessionAccess().setSessionID(SessionAccess.SESSIONID_DEFAULT);

        return userLogoutResM;
    }

    /**
     * Changes a user's password. The old password follows the login rule, sent as given when
     * isbOldPassWordEncrypt is true and through securityPwd otherwise, while the new password
     * always goes through encryptPwd, a different helper method. The returned object carries no
     * data; success shows only as sendRequest returning without an exception.
     */
    @Override
    public ChangePasswordResM changePassword(ChangePasswordReqM changePasswordReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("changePassword");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();
        
        // 设定主节点信息
        SoapRecordNode soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("username", changePasswordReqM.getUsername());
        soapRecordNode.setFieldValue("oldpassword", 
        		changePasswordReqM.isbOldPassWordEncrypt() ? changePasswordReqM.getOldpassword(): this.paaWebServiceHelper.securityPwd(changePasswordReqM.getOldpassword()));
        soapRecordNode.setFieldValue("newpassword", this.paaWebServiceHelper.encryptPwd(changePasswordReqM.getNewpassword()));

        // 发送请求
        this.paaWebServiceHelper.sendRequest(cSoapBase);

        // 构造反参数
        ChangePasswordResM changePasswordResM = new ChangePasswordResM();
        
        return changePasswordResM;
    }
    
    /**
     * Fetches one user by name, staff id or numeric id and maps the profile fields and role list;
     * it also declares ParseException because three date fields are parsed from text.
     */
    @Override
    public GetUserInfoResM getUserInfo(GetUserInfoReqM getUserInfoReqM) throws PaaCommonException, ParseException  {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getUserInfo");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        DateFormat dateFormat     = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 主体参数
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("username", getUserInfoReqM.getUsername());
        soapRecordNode.setFieldValue("user_staffid", getUserInfoReqM.getUser_staffid());
        // A null id is sent as null rather than the text "null" that String.valueOf would give.
        soapRecordNode.setFieldValue("user_id", getUserInfoReqM.getUser_id() == null ? null : getUserInfoReqM.getUser_id().toString());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        // From here soapRecordNode is the response's master record.
        soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();

        // 构造返回head
        GetUserInfoResM getUserInfoResM = new GetUserInfoResM();

        // 返回答案填充
        getUserInfoResM.setUser_id(Integer.valueOf(soapRecordNode.getFieldValue("user_id")));
        getUserInfoResM.setUser_name(soapRecordNode.getFieldValue("user_name"));
        getUserInfoResM.setUser_fullname(soapRecordNode.getFieldValue("user_fullname"));
        getUserInfoResM.setUser_staffid(soapRecordNode.getFieldValue("user_staffid"));
        getUserInfoResM.setCard_id(soapRecordNode.getFieldValue("card_id"));
        getUserInfoResM.setCard_state(Integer.valueOf(soapRecordNode.getFieldValue("card_state")));
        getUserInfoResM.setUser_state(Integer.valueOf(soapRecordNode.getFieldValue("user_state")));
        // card_expiry, password_expiry and last_login_time must all be in the same year-month-day
        // hour:minute:second text; a value in another form makes parse throw ParseException and
        // the whole call fails even though the request succeeded.
        getUserInfoResM.setCard_expiry(dateFormat.parse(soapRecordNode.getFieldValue("card_expiry")));
        getUserInfoResM.setPassword_expiry(dateFormat.parse(soapRecordNode.getFieldValue("password_expiry")));
        getUserInfoResM.setUser_mail(soapRecordNode.getFieldValue("user_mail"));
        getUserInfoResM.setUser_dept(soapRecordNode.getFieldValue("user_dept"));
        getUserInfoResM.setLast_login_time(dateFormat.parse(soapRecordNode.getFieldValue("last_login_time")));
        getUserInfoResM.setUser_description(soapRecordNode.getFieldValue("user_description"));

        // 填充roles用户角色列表信息
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("roles");
        // One role object per record of the "roles" detail list, in server order; only role_name
        // and role_desc are read.
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            GetUserInfoResDRoles getUserInfoResDRoles = new GetUserInfoResDRoles();
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);
            getUserInfoResDRoles.setRole_name(soapRecordNode.getFieldValue("role_name"));
            getUserInfoResDRoles.setRole_desc(soapRecordNode.getFieldValue("role_desc"));
            getUserInfoResM.getRoles().add(getUserInfoResDRoles);
        }

        return getUserInfoResM;
    }

    /**
     * Fetches the user list; no request fields are set, so the call sends only the operation name
     * and an empty master record.
     */
    @Override
    public GetUserListResM getUserList(GetUserListReqM getUserListReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getUserList");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        SoapRecordNode soapRecordNode = soapRequest.getMasterNode().getMasterRecord();

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);

        // 构造返回节点
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("users");

        // 构造返回head
        GetUserListResM getUserListResM = new GetUserListResM();

        List<GetUserListResDUsers> users = getUserListResM.getUsers();

        // 返回答案填充
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);

            GetUserListResDUsers user = new GetUserListResDUsers();

            user.setUser_id(Integer.valueOf(soapRecordNode.getFieldValue("user_id")));
            user.setUser_name(soapRecordNode.getFieldValue("user_name"));
            user.setUser_fullname(soapRecordNode.getFieldValue("user_fullname"));
            user.setUser_staffid(soapRecordNode.getFieldValue("user_staffid"));
            user.setCard_id(soapRecordNode.getFieldValue("card_id"));
            user.setUser_state(Integer.valueOf(soapRecordNode.getFieldValue("user_state")));
            user.setUser_mail(soapRecordNode.getFieldValue("user_mail"));
            user.setUser_dept(soapRecordNode.getFieldValue("user_dept"));

            users.add(user);
        }

        return getUserListResM;
    }

    /**
     * Searches machines by id, IP, name, type and check flag; each criterion is passed through as
     * given, with null id or flag sent as null.
     */
    @Override
    public GetMachineListResM getMachineList(GetMachineListReqM getMachineListReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getMachineList");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 配置入参
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        // The null check keeps a missing id from becoming the text "null"; the same pattern is
        // used for if_check below.
        soapRecordNode.setFieldValue("machine_id", getMachineListReqM.getM_id() == null ? null : getMachineListReqM.getM_id().toString());
        soapRecordNode.setFieldValue("machine_ip", getMachineListReqM.getM_ip());
        soapRecordNode.setFieldValue("machine_name", getMachineListReqM.getM_name());
        soapRecordNode.setFieldValue("machine_type", getMachineListReqM.getM_type());
        soapRecordNode.setFieldValue("if_check", getMachineListReqM.getIf_check() == null ? null : getMachineListReqM.getIf_check().toString());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        
        // 构造返回head
        GetMachineListResM getMachineListResM = new GetMachineListResM();

        // 构造返回节点
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("machines");
        
        List<GetMachineListResDMachines> machines = getMachineListResM.getGetMachineListResDMachines();
        
        // Each record maps the machine_* fields onto the M_* properties; machine_id and if_check
        // must be numeric text.
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
        	soapRecordNode = soapDetailNode.getRecordNodeByID(i);
        	GetMachineListResDMachines machine = new GetMachineListResDMachines();
            machine.setM_id(Integer.valueOf(soapRecordNode.getFieldValue("machine_id")));
            machine.setM_ip(soapRecordNode.getFieldValue("machine_ip"));
            machine.setM_name(soapRecordNode.getFieldValue("machine_name"));
            machine.setM_type(soapRecordNode.getFieldValue("machine_type"));
            machine.setIf_check(Integer.valueOf(soapRecordNode.getFieldValue("if_check")));

            machines.add(machine);
        }

        return getMachineListResM;
    }


    /**
     * Lists the roles of one instance code, read from the "roles" detail list of the reply.
     */
    @Override
    public GetRoleListResM getRoleList(GetRoleListReqM getRoleListReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getRoleList");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 配置主体参数
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        // The instance code is the only request field.
        soapRecordNode.setFieldValue("instance_code", getRoleListReqM.getInstanceCode());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);

        // 构造返回节点
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("roles");

        // 构造返回head
        GetRoleListResM getRoleListResM = new GetRoleListResM();

        List<GetRoleListResDRoles> roles = getRoleListResM.getRoles();

        // 返回答案填充
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);

            GetRoleListResDRoles role = new GetRoleListResDRoles();

            // role_name, role_extends and role_description are all copied as plain text, with no
            // parsing.
            role.setRoleName(soapRecordNode.getFieldValue("role_name"));
            role.setRoleExtends(soapRecordNode.getFieldValue("role_extends"));
            role.setRoleDescription(soapRecordNode.getFieldValue("role_description"));

            roles.add(role);
        }

        return getRoleListResM;
    }

    /**
     * Looks up machine types by code and name and returns one entry per record of the
     * "machinetypes" detail list, in server order.
     */
    @Override
    public GetMachineTypeResM getMachineType(GetMachineTypeReqM getMachineTypeReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getMachineType");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("machinetype_code", getMachineTypeReqM.getMt_code());
        soapRecordNode.setFieldValue("machinetype_name", getMachineTypeReqM.getMt_name());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        
        // 构造返回节点
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("machinetypes");
        
        // 构造返回元素
        GetMachineTypeResM getMachineTypeResM = new GetMachineTypeResM();
        List<GetMachineTypeResDMachineTypes> machinetypes = getMachineTypeResM.getGetMachineTypeResDMachineTypes();
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);
            GetMachineTypeResDMachineTypes machinetype = new GetMachineTypeResDMachineTypes();
            machinetype.setMt_code(soapRecordNode.getFieldValue("machinetype_code"));
            machinetype.setMt_name(soapRecordNode.getFieldValue("machinetype_name"));
            machinetypes.add(machinetype);
        }

        return getMachineTypeResM;
    }

    /**
     * Updates a user's profile and, in the same request, adds and removes role assignments.
     * Optional numeric fields go out as null when absent and card_expiry is skipped when null, but
     * last_login_time is required: a null value throws NullPointerException before anything is
     * sent.
     */
    @Override
    public EditUserResM editUser(EditUserReqM editUserReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("editUser");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        DateFormat dateFormat         = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 配置参数
        soapRecordNode.setFieldValue("user_name", editUserReqM.getUserName());
        soapRecordNode.setFieldValue("user_fullname", editUserReqM.getUserFullname());
        soapRecordNode.setFieldValue("user_staffid", editUserReqM.getUserStaffid());
        // Retry count, card state and user state are boxed values; null is sent as null rather
        // than as text.
        soapRecordNode.setFieldValue("password_retry_times", editUserReqM.getPasswordRetryTimes() == null ? null : editUserReqM.getPasswordRetryTimes().toString());
        soapRecordNode.setFieldValue("card_id", editUserReqM.getCardId());
        soapRecordNode.setFieldValue("card_state", editUserReqM.getCardState() == null ? null : editUserReqM.getCardState().toString());
        if (editUserReqM.getCardExpiry() != null)
        	soapRecordNode.setFieldValue("card_expiry", dateFormat.format(editUserReqM.getCardExpiry()));
        soapRecordNode.setFieldValue("user_state", editUserReqM.getUserState() == null ? null : editUserReqM.getUserState().toString());
        soapRecordNode.setFieldValue("user_mail", editUserReqM.getUserMail());
        soapRecordNode.setFieldValue("user_dept", editUserReqM.getUserDept()); 
        soapRecordNode.setFieldValue("last_login_time", dateFormat.format(editUserReqM.getLastLoginTime()));
        soapRecordNode.setFieldValue("user_description", editUserReqM.getUserDescription());
        
        // 填充addroles角色列表信息
        SoapDetailNode soapDetailNodeAddRoles = soapRequest.getDetailNodeByName("addroles");
        SoapRecordNode soapRecordNodeAddRoles = null;
        for (EditUserReqDRoles addrole : editUserReqM.getAddroles()) {
            soapRecordNodeAddRoles = soapDetailNodeAddRoles.addRecord();
            soapRecordNodeAddRoles.setFieldValue("instance_code", addrole.getInstanceCode());
            soapRecordNodeAddRoles.setFieldValue("role_name", addrole.getRoleName());
        }
        
        // 填充deleteroles角色列表信息
        SoapDetailNode soapDetailNodeDeleteRoles = soapRequest.getDetailNodeByName("deleteroles");
        SoapRecordNode soapRecordNodeDeleteRoles = null;
        for (EditUserReqDRoles deleterole : editUserReqM.getDeleteroles()) {
        	soapRecordNodeDeleteRoles = soapDetailNodeDeleteRoles.addRecord();
        	soapRecordNodeDeleteRoles.setFieldValue("instance_code", deleterole.getInstanceCode());
        	soapRecordNodeDeleteRoles.setFieldValue("role_name", deleterole.getRoleName());
        }

        // 发送请求
        this.paaWebServiceHelper.sendRequest(cSoapBase);

        // 构造返回head
        EditUserResM editUserResM = new EditUserResM();
        
        return editUserResM;
    }

    /**
     * Asks whether a user may use an application and returns one entry per record of the "d1"
     * detail list, each with application code, name and a result parsed as an int.
     */
    @Override
    public GetAccessPermitResM getAccessPermit(GetAccessPermitReqM getAccessPermitReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getAccessPermit");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 配置主体参数
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("username", getAccessPermitReqM.getUsername());
        soapRecordNode.setFieldValue("application_code", getAccessPermitReqM.getApplication_code());

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);

        // 构造返回节点
        SoapDetailNode soapDetailNode = soapResponseClass.getDetailNodeByName("d1");

        // 构造返回head
        GetAccessPermitResM getAccessPermitResM = new GetAccessPermitResM();

        List<GetAccessPermitResD1> d1 = getAccessPermitResM.getD1();

        // 返回答案填充
        for (int i = 0; i < soapDetailNode.getRecordLength(); i++) {
            soapRecordNode = soapDetailNode.getRecordNodeByID(i);

            GetAccessPermitResD1 getAccessPermitResD1 = new GetAccessPermitResD1();

            getAccessPermitResD1.setApplication_code(soapRecordNode.getFieldValue("application_code"));
            getAccessPermitResD1.setApplication_name(soapRecordNode.getFieldValue("application_name"));
            // result must be numeric text, or parseInt throws NumberFormatException.
            getAccessPermitResD1.setResult(Integer.parseInt(soapRecordNode.getFieldValue("result")));

            d1.add(getAccessPermitResD1);
        }

        return getAccessPermitResM;
    }

    /**
     * Sends two usernames and an application code; the reply body is not read, so the returned
     * object carries no data and only an exception from sendRequest tells the caller anything.
     */
    @Override
    public GetDoubleAccessPermitResM getDoubleAccessPermit(GetDoubleAccessPermitReqM getDoubleAccessPermitReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("getDoubleAccessPermit");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 配置呼叫主体参数列表
        SoapRecordNode soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        soapRecordNode.setFieldValue("username_prev", getDoubleAccessPermitReqM.getUsername_prev());
        soapRecordNode.setFieldValue("username_sec", getDoubleAccessPermitReqM.getUsername_sec());
        soapRecordNode.setFieldValue("application_code", getDoubleAccessPermitReqM.getApplication_code());

        // 发送请求
        this.paaWebServiceHelper.sendRequest(cSoapBase);
        
        // 构造返回head
        GetDoubleAccessPermitResM getDoubleAccessPermitResM = new GetDoubleAccessPermitResM();

        return getDoubleAccessPermitResM;
    }

    /**
     * Replaces the helper; the SessionAccess attached in the constructor belongs to the old
     * helper, so later session reads and writes use whatever the new helper returns from
     * getSessionAccess.
     */
    public void setWebServiceHelper(PaaWebServiceHelper paaWebServiceHelper) {
        this.paaWebServiceHelper = paaWebServiceHelper;
    }

    /**
     * Registers a user with instance and role pairs and returns the user id the server assigns.
     * The password always goes through encryptPwd, the states are sent as String.valueOf text, and
     * card_expiry only when non-null.
     */
    @Override
    public RegistUserInfoResM registUserInfo(RegistUserInfoReqM registUserInfoReqM) throws PaaCommonException {
        CSoapBase cSoapBase        = this.paaWebServiceHelper.createSoapBase("registUserInfo");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // 构造主节点信息
        SoapRecordNode  soapRecordNode = soapRequest.getMasterNode().getMasterRecord();
        DateFormat dateFormat         = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        soapRecordNode.setFieldValue("user_name", registUserInfoReqM.getUser_name());
        soapRecordNode.setFieldValue("user_fullname", registUserInfoReqM.getUser_fullname());
        soapRecordNode.setFieldValue("user_staffid", registUserInfoReqM.getUser_staffid());
        soapRecordNode.setFieldValue("user_password", this.paaWebServiceHelper.encryptPwd(registUserInfoReqM.getUser_password()));
        soapRecordNode.setFieldValue("user_state", String.valueOf(registUserInfoReqM.getUser_state()));
        soapRecordNode.setFieldValue("user_description", registUserInfoReqM.getUser_description());
        soapRecordNode.setFieldValue("card_id", registUserInfoReqM.getCard_id());

        if (registUserInfoReqM.getCard_expiry() != null)
        	soapRecordNode.setFieldValue("card_expiry", dateFormat.format(registUserInfoReqM.getCard_expiry()));
        
        soapRecordNode.setFieldValue("card_state", String.valueOf(registUserInfoReqM.getCard_state()));
        soapRecordNode.setFieldValue("user_mail", registUserInfoReqM.getUser_mail());
        soapRecordNode.setFieldValue("user_dept", registUserInfoReqM.getUser_dept());

        // 填充instance过程实例列表信息
        SoapDetailNode soapDetailNode = soapRequest.getDetailNodeByName("instances");
        SoapRecordNode instanceRecordNode = null;
        // Each instance becomes one record pairing an instance code with the role name to grant.
        for (RegistUserInfoReqDInstances instance : registUserInfoReqM.getInstances()) {
            instanceRecordNode = soapDetailNode.addRecord();
            instanceRecordNode.setFieldValue("instance_code", instance.getInstance_code());
            instanceRecordNode.setFieldValue("role_name", instance.getRole_name());
        }

        // 发送请求
        SoapResponseClass soapResponseClass = this.paaWebServiceHelper.sendRequest(cSoapBase);
        soapRecordNode = soapResponseClass.getMasterNode().getMasterRecord();

        // 构造返回head
        RegistUserInfoResM registUserInfoResM = new RegistUserInfoResM();
        // The id must be numeric text, or parseInt throws after the user was already registered.
        registUserInfoResM.setUser_id(Integer.parseInt(soapRecordNode.getFieldValue("user_id")));

        return registUserInfoResM;
    }

    /**
     * Sends a batch of log entries as records of the "logs" detail list; no master fields are set
     * and the reply is not read.
     */
    @Override
    public InsertLogResM insertLog(InsertLogReqM insertLogReqM) throws PaaCommonException {
        CSoapBase cSoapBase = this.paaWebServiceHelper.createSoapBase("insertLog");
        SoapRequestClass soapRequest = cSoapBase.getObjRequest();

        // Unlike the other operations, log times use a two-digit year, a dash between date and
        // time, and milliseconds.
        DateFormat dateFormat    = new SimpleDateFormat("yyMMdd-HHmmss.SSS");

        // 填充log信息列表
        SoapDetailNode soapDetailNode = soapRequest.getDetailNodeByName("logs");
        SoapRecordNode record = null;
        for (InsertLogReqDLogs log : insertLogReqM.getLogs()) {
            record = soapDetailNode.addRecord();
            record.setFieldValue("iloglevel", String.valueOf(log.getIloglevel()));
            record.setFieldValue("ilogtype", String.valueOf(log.getIlogtype()));
            record.setFieldValue("psmsg", log.getPsmsg());
            // Each log needs a non-null actime, since formatting null throws NullPointerException
            // partway through filling the batch.
            record.setFieldValue("actime", dateFormat.format(log.getActime()));
        }

        // 发送请求
        this.paaWebServiceHelper.sendRequest(cSoapBase);

        InsertLogResM insertLogResM = new InsertLogResM();

        return insertLogResM;
    }
    
	/**
	 * Passes the helper's SSO URL straight through.
	 */
	@Override
	public String getSSOUrl()
	{
		return this.paaWebServiceHelper.getSSOUrl();
	}
	
	/**
	 * pUrl is used as a format string with the session id as its only argument, so a %s in it
	 * receives the id; for example "login?sid=%s" with session id S gives "login?sid=S". Any other
	 * percent sign in pUrl is also read as a format specifier, and before a login the id is
	 * whatever the session holds by default.
	 */
	@Override
	public String ssoLogin(String pUrl)
	{
		return String.format(pUrl, this.paaWebServiceHelper.getSessionAccess().getSessionID());
	}

	/**
	 * Builds a URL to a page by appending targetUrl and the request parameters to the helper's SSO
	 * URL. Only ampersands in the parameters are encoded, so the parameters stay inside the
	 * targetUrl value instead of becoming separate parameters of the SSO URL.
	 */
	@Override
	public String selectInfoFromPaa(String pFuncName, String pRequestParm)
	{
		String strUrl = this.paaWebServiceHelper.getSSOUrl();
		// The function name is appended without any encoding.
		strUrl += "&targetUrl=" + pFuncName;
		
		// Example: pFuncName "query" with pRequestParm "a=1&b=2" becomes "&a=1&b=2", then
		// "%26a=1%26b=2", giving the SSO URL plus "&targetUrl=query%26a=1%26b=2". An empty
		// parameter string appends nothing, and a null one throws NullPointerException here.
		if (!pRequestParm.isEmpty())
		{
			// 参数不以 & 开头时补上 &
			if (pRequestParm.indexOf("&") != 0)
				pRequestParm = "&" + pRequestParm;
			
			// 将所有的 & 替换为 %26
			pRequestParm = pRequestParm.replace("&", "%26");
		}
		// The parameters are appended only after encoding, so the "&targetUrl=" joined above keeps
		// its plain ampersand.
		strUrl +=pRequestParm;
		
		return strUrl;
	}

}

/*
 * Exercises each PaaWebService call through PaaWebServiceImpl against one PaaServer, which is
 * started once for the class on a free port and stopped after the last test. Each test builds
 * fresh SessionAccess objects pointed at that server. It also registers its own users and
 * machines, whose names are made distinct by a shared counter, because server state such as users,
 * machines and logs carries over from test to test. Calls such as getUserList run on a session
 * that has gone through a new user's forced password change. The assertions check both the values
 * returned and what each call leaves in SessionAccess.
 */
package com.lannevex.paapermit.ws.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lannevex.paaserver.PaaServer;
import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.value.ChangePasswordReqM;
import com.lannevex.paapermit.value.EditUserReqDRoles;
import com.lannevex.paapermit.value.EditUserReqM;
import com.lannevex.paapermit.value.GetAccessPermitReqM;
import com.lannevex.paapermit.value.GetAccessPermitResD1;
import com.lannevex.paapermit.value.GetClientInfoReqM;
import com.lannevex.paapermit.value.GetClientInfoResM;
import com.lannevex.paapermit.value.GetDoubleAccessPermitReqM;
import com.lannevex.paapermit.value.GetMachineListReqM;
import com.lannevex.paapermit.value.GetMachineListResDMachines;
import com.lannevex.paapermit.value.GetMachineTypeReqM;
import com.lannevex.paapermit.value.GetMachineTypeResDMachineTypes;
import com.lannevex.paapermit.value.GetRoleListReqM;
import com.lannevex.paapermit.value.GetRoleListResDRoles;
import com.lannevex.paapermit.value.GetUserInfoReqM;
import com.lannevex.paapermit.value.GetUserInfoResM;
import com.lannevex.paapermit.value.GetUserListReqM;
import com.lannevex.paapermit.value.GetUserListResDUsers;
import com.lannevex.paapermit.value.InsertLogReqDLogs;
import com.lannevex.paapermit.value.InsertLogReqM;
import com.lannevex.paapermit.value.RegistClientInfoReqM;
import com.lannevex.paapermit.value.RegistUserInfoReqDInstances;
import com.lannevex.paapermit.value.RegistUserInfoReqM;
import com.lannevex.paapermit.value.SingleLoginReqM;
import com.lannevex.paapermit.value.SingleLoginResM;
import com.lannevex.paapermit.value.UserLoginReqM;
import com.lannevex.paapermit.value.UserLoginResM;
import com.lannevex.paapermit.value.UserLogoutReqM;
import com.lannevex.paapermit.ws.SessionAccess;
import com.lannevex.soapcomm.SoapRecordNode;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each call of PaaWebService, made as a module would, against the server stand-in on a free port.
 */
public class PaaWebServiceImplTest {

	/**
	 * Shared by all tests, so the users, machines and log records it holds build up across the
	 * run.
	 */
	private static PaaServer server;
	/**
	 * Starts at 0 and is shared by every prefix, so the first unique name ends in 1 whatever its
	 * prefix.
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		server = PaaServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * A new object on each call, with the defaults that
	 * refusedLoginThrowsAndLeavesTheSessionUntouched checks: SESSIONID_DEFAULT, an empty user and
	 * the application UNKNOW.
	 */
	private static SessionAccess session() {
		SessionAccess sessionAccess = new SessionAccess();
		sessionAccess.setStrURL(server.getUrl());
		return sessionAccess;
	}

	private static String unique(String prefix) {
		// For example unique("user") might give user7, and a later unique("host") host8.
		return prefix + (++count);
	}

	/** Registers a new user with password pw-1 and the given (instance code, role name) pairs. */
	private static String registerUser(String... roles) {
		// Roles are read in pairs, so ("WMS", "keeper", "PAA", "admin") adds two instances and no
		// arguments adds none. An odd count reads past the end of the array and throws.
		RegistUserInfoReqM req = new RegistUserInfoReqM();
		req.setUser_name(unique("user"));
		req.setUser_fullname("Full " + req.getUser_name());
		// The staff id is derived from the name so that later tests can predict it as "S-" plus
		// the name.
		req.setUser_staffid("S-" + req.getUser_name());
		// Every registered user starts with pw-1, which its first login refuses with
		// CHANGE_PSW_OR_NOT.
		req.setUser_password("pw-1");
		for (int i = 0; i < roles.length; i += 2) {
			RegistUserInfoReqDInstances instance = new RegistUserInfoReqDInstances();
			instance.setInstance_code(roles[i]);
			instance.setRole_name(roles[i + 1]);
			req.getInstances().add(instance);
		}
		// Registration runs on its own fresh session, without any login.
		new PaaWebServiceImpl(session()).registUserInfo(req);
		return req.getUser_name();
	}

	/**
	 * The bPassWordEncrypt flag stays false, so the password goes in as plain text.
	 */
	private static UserLoginReqM login(String userName, String password) {
		UserLoginReqM req = new UserLoginReqM();
		req.setUsername(userName);
		req.setPassword(password);
		return req;
	}

	private static ChangePasswordReqM change(String userName, String oldPassword, String newPassword) {
		ChangePasswordReqM req = new ChangePasswordReqM();
		req.setUsername(userName);
		req.setOldpassword(oldPassword);
		req.setNewpassword(newPassword);
		return req;
	}

	/** Logs the new user in (it must change its password), then changes the password to pw-2. */
	private static PaaWebServiceImpl loggedIn(SessionAccess sessionAccess, String userName) {
		PaaWebServiceImpl paa = new PaaWebServiceImpl(sessionAccess);
		// The forced change is expected here. As
		// loginThatMustChangeThePasswordKeepsTheSessionThenThrows shows, userLogin has already
		// stored the session in sessionAccess before it throws, so paa goes on using that session.
		assertEquals("CHANGE_PSW_OR_NOT", assertThrows(PaaCommonException.class, () -> paa.userLogin(login(userName, "pw-1"))).getErrorCode());
		// The password is pw-2 from here on; the helper does not log in again and returns paa with
		// the session kept from the first attempt.
		paa.changePassword(change(userName, "pw-1", "pw-2"));
		return paa;
	}

	private static PaaWebServiceImpl loggedIn() {
		// A new PAA admin user on a fresh session, for tests that only need some logged-in caller.
		return loggedIn(session(), registerUser("PAA", "admin"));
	}

	/**
	 * Every machine gets type WS, if_check 1 and IP 127.0.0.1. The name is unique, and the caller
	 * supplies the MAC so that later lookups can use it.
	 */
	private static RegistClientInfoReqM client(String mac) {
		RegistClientInfoReqM req = new RegistClientInfoReqM();
		req.setMachine_type("WS");
		req.setMachine_name(unique("host"));
		req.setMachine_ip("127.0.0.1");
		req.setIf_check(1);
		req.setMachine_mac_address(mac);
		req.setRegist_time(new Date());
		return req;
	}

	@Test
	public void registClientInfoReturnsANewMachineId() {
		PaaWebServiceImpl paa = new PaaWebServiceImpl(session());
		// Two registrations with distinct MACs must give two different positive ids.
		int first = paa.registClientInfo(client(unique("aa:00:"))).getMachine_id();
		int second = paa.registClientInfo(client(unique("aa:00:"))).getMachine_id();
		assertTrue(first > 0);
		assertNotEquals(first, second);
	}

	@Test
	public void getClientInfoFindsTheRegisteredMachineAndStoresItInTheSession() {
		SessionAccess sessionAccess = session();
		PaaWebServiceImpl paa = new PaaWebServiceImpl(sessionAccess);
		RegistClientInfoReqM registered = client(unique("bb:0a:"));
		int machineId = paa.registClientInfo(registered).getMachine_id();
		GetClientInfoReqM req = new GetClientInfoReqM();
		req.setMachine_ip("10.1.2.3");
		req.setMachine_mac(registered.getMachine_mac_address());
		GetClientInfoResM res = paa.getClientInfo(req);
		assertEquals(machineId, res.getMachine_id());
		assertEquals("WS", res.getMachine_type());
		assertEquals(registered.getMachine_name(), res.getMachine_name());
		assertEquals(1, res.getIf_check());
		assertEquals("10.1.2.3", sessionAccess.getClientIP());
		// SessionAccess keeps the machine id as a string.
		assertEquals(String.valueOf(machineId), sessionAccess.getMachineID());
	}

	@Test
	public void userLoginReturnsTheUserAndStoresTheSession() {
		String userName = registerUser("CRM", "sales");
		// This first session only gets the user past the forced change, so the fresh session below
		// logs in with pw-2 without an exception.
		loggedIn(session(), userName);
		SessionAccess sessionAccess = session();
		UserLoginResM res = new PaaWebServiceImpl(sessionAccess).userLogin(login(userName, "pw-2"));
		assertEquals(userName, res.getUser_name());
		assertEquals("S-" + userName, res.getUser_staffid());
		assertEquals(1, res.getInstances().size());
		// The instance name comes from the server's own data for the CRM code.
		assertEquals("Customer relations", res.getInstances().get(0).getInstance_name());
		assertEquals(res.getSession_id(), sessionAccess.getSessionID());
		assertEquals(userName, sessionAccess.getAuthUser());
		// With a single role, the application is that role's instance code.
		assertEquals("CRM", sessionAccess.getApplication());
	}

	@Test
	public void loginThatMustChangeThePasswordKeepsTheSessionThenThrows() {
		String userName = registerUser("WMS", "keeper");
		SessionAccess sessionAccess = session();
		// Even on CHANGE_PSW_OR_NOT the session id, user and application are filled in, which
		// loggedIn relies on.
		PaaCommonException e = assertThrows(PaaCommonException.class, () -> new PaaWebServiceImpl(sessionAccess).userLogin(login(userName, "pw-1")));
		assertEquals("CHANGE_PSW_OR_NOT", e.getErrorCode());
		assertNotEquals(SessionAccess.SESSIONID_DEFAULT, sessionAccess.getSessionID());
		assertEquals(userName, sessionAccess.getAuthUser());
		assertEquals("WMS", sessionAccess.getApplication());
	}

	@Test
	public void refusedLoginThrowsAndLeavesTheSessionUntouched() {
		String userName = registerUser("PAA", "admin");
		SessionAccess sessionAccess = session();
		// A wrong password throws some other error, and all three session values stay at the
		// defaults.
		assertThrows(PaaCommonException.class, () -> new PaaWebServiceImpl(sessionAccess).userLogin(login(userName, "wrong")));
		assertEquals(SessionAccess.SESSIONID_DEFAULT, sessionAccess.getSessionID());
		assertEquals("", sessionAccess.getAuthUser());
		assertEquals("UNKNOW", sessionAccess.getApplication());
	}

	@Test
	public void passwordFlaggedAsProcessedIsSentUnchanged() {
		String userName = registerUser("PAA", "admin");
		loggedIn(session(), userName);
		// With the flag set, the securityPwd form of pw-2 is sent as it is, and the server accepts
		// it just as it accepts plain pw-2 without the flag.
		UserLoginReqM req = login(userName, new PaaWebServiceHelper().securityPwd("pw-2"));
		req.setbPassWordEncrypt(true);
		assertEquals(userName, new PaaWebServiceImpl(session()).userLogin(req).getUser_name());
	}

	@Test
	public void singleLoginOpensANewSessionForTheSsoSession() {
		SessionAccess first = session();
		String userName = registerUser("PAA", "admin");
		loggedIn(first, userName);
		SessionAccess second = session();
		SingleLoginReqM req = new SingleLoginReqM();
		// The SSO id is the session id of the first login. The second session must end up with its
		// own, different id.
		req.setSsoid(first.getSessionID());
		SingleLoginResM res = new PaaWebServiceImpl(second).singleLogin(req);
		assertEquals(userName, res.getUser_name());
		assertEquals("PAA", res.getInstances().get(0).getInstance_code());
		assertEquals(res.getSession_id(), second.getSessionID());
		assertNotEquals(first.getSessionID(), second.getSessionID());
		assertEquals(userName, second.getAuthUser());
	}

	@Test
	public void getUserInfoFindsTheUserByNameOrId() throws Exception {
		String userName = registerUser("PAA", "auditor");
		// The auditor role is chosen because its description is fixed server data that can be
		// checked.
		PaaWebServiceImpl paa = loggedIn(session(), userName);
		GetUserInfoReqM req = new GetUserInfoReqM();
		req.setUsername(userName);
		GetUserInfoResM byName = paa.getUserInfo(req);
		assertEquals("Full " + userName, byName.getUser_fullname());
		assertEquals("Reads users and logs", byName.getRoles().get(0).getRole_desc());
		// last_login_time must lie within the last 60000 ms, so it was set during this test's
		// register and login steps.
		assertTrue(byName.getLast_login_time().getTime() > System.currentTimeMillis() - 60000);
		// A fresh request carries only user_id and no username, so the id alone has to find the
		// user.
		req = new GetUserInfoReqM();
		req.setUser_id(byName.getUser_id());
		assertEquals(userName, paa.getUserInfo(req).getUser_name());
	}

	@Test
	public void getUserListHoldsEveryUser() {
		PaaWebServiceImpl paa = loggedIn();
		// This user is registered after the login, so it is the newest one and is expected last in
		// the list.
		String userName = registerUser();
		List<GetUserListResDUsers> users = paa.getUserList(new GetUserListReqM()).getUsers();
		assertEquals(userName, users.get(users.size() - 1).getUser_name());
		assertEquals("S-" + userName, users.get(users.size() - 1).getUser_staffid());
	}

	@Test
	public void getMachineListFiltersTheMachines() {
		PaaWebServiceImpl paa = loggedIn();
		RegistClientInfoReqM registered = client(unique("cc:0b:"));
		int machineId = paa.registClientInfo(registered).getMachine_id();
		GetMachineListReqM req = new GetMachineListReqM();
		req.setM_name(registered.getMachine_name());
		req.setIf_check(1);
		List<GetMachineListResDMachines> machines = paa.getMachineList(req).getGetMachineListResDMachines();
		assertEquals(1, machines.size());
		assertEquals(Integer.valueOf(machineId), machines.get(0).getM_id());
		assertEquals("127.0.0.1", machines.get(0).getM_ip());
		// The machine was registered with if_check 1, so the same name with if_check 0 matches
		// nothing.
		req.setIf_check(0);
		assertEquals(0, paa.getMachineList(req).getGetMachineListResDMachines().size());
	}

	@Test
	public void getRoleListGivesTheRolesOfTheInstance() {
		GetRoleListReqM req = new GetRoleListReqM();
		req.setInstanceCode("PAA");
		List<GetRoleListResDRoles> roles = loggedIn().getRoleList(req).getRoles();
		// PAA has exactly two roles on the server, and the second is auditor, which extends admin.
		assertEquals(2, roles.size());
		assertEquals("auditor", roles.get(1).getRoleName());
		assertEquals("admin", roles.get(1).getRoleExtends());
		assertEquals("Reads users and logs", roles.get(1).getRoleDescription());
	}

	@Test
	public void getMachineTypeFiltersByCode() {
		GetMachineTypeReqM req = new GetMachineTypeReqM();
		req.setMt_code("SRV");
		// Filtering by the code SRV alone leaves one type.
		List<GetMachineTypeResDMachineTypes> types = loggedIn().getMachineType(req).getGetMachineTypeResDMachineTypes();
		assertEquals(1, types.size());
		assertEquals("Server", types.get(0).getMt_name());
	}

	@Test
	public void editUserChangesFieldsAndRoles() throws Exception {
		// The caller edits a different user, registered just after with the PAA admin role, and
		// finds it by name.
		PaaWebServiceImpl paa = loggedIn();
		String userName = registerUser("PAA", "admin");
		EditUserReqM req = new EditUserReqM();
		req.setUserName(userName);
		req.setUserFullname("Renamed");
		req.setUserState(2);
		// The date has whole seconds, so it has to come back unchanged after the round trip.
		req.setLastLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-02 03:04:05"));
		EditUserReqDRoles add = new EditUserReqDRoles();
		add.setInstanceCode("CRM");
		add.setRoleName("sales");
		req.getAddroles().add(add);
		EditUserReqDRoles delete = new EditUserReqDRoles();
		delete.setInstanceCode("PAA");
		delete.setRoleName("admin");
		// Adding CRM sales and deleting PAA admin in one request must leave sales as the only
		// role.
		req.getDeleteroles().add(delete);
		paa.editUser(req);
		GetUserInfoReqM query = new GetUserInfoReqM();
		query.setUsername(userName);
		GetUserInfoResM res = paa.getUserInfo(query);
		assertEquals("Renamed", res.getUser_fullname());
		// The request sets no staff id, and the registered one stays.
		assertEquals("S-" + userName, res.getUser_staffid());
		assertEquals(Integer.valueOf(2), res.getUser_state());
		assertEquals(req.getLastLoginTime(), res.getLast_login_time());
		assertEquals(1, res.getRoles().size());
		assertEquals("sales", res.getRoles().get(0).getRole_name());
	}

	@Test
	public void getAccessPermitTellsWhetherTheUserHoldsARole() {
		String userName = registerUser("CRM", "sales");
		PaaWebServiceImpl paa = loggedIn(session(), userName);
		GetAccessPermitReqM req = new GetAccessPermitReqM();
		req.setUsername(userName);
		List<GetAccessPermitResD1> permits = paa.getAccessPermit(req).getD1();
		// The server knows three applications: the first, where the user holds no role, gives 0,
		// and CRM gives 1.
		assertEquals(3, permits.size());
		assertEquals(0, permits.get(0).getResult());
		assertEquals("CRM", permits.get(1).getApplication_code());
		assertEquals(1, permits.get(1).getResult());
	}

	@Test
	public void getDoubleAccessPermitNeedsBothUsersPermitted() {
		PaaWebServiceImpl paa = loggedIn();
		GetDoubleAccessPermitReqM req = new GetDoubleAccessPermitReqM();
		req.setUsername_prev(registerUser("WMS", "keeper"));
		req.setUsername_sec(registerUser("WMS", "keeper", "PAA", "admin"));
		req.setApplication_code("WMS");
		// Both users hold WMS keeper, so this call must return without an exception.
		paa.getDoubleAccessPermit(req);
		req.setApplication_code("PAA");
		// Only the second user holds a PAA role, so the same request for PAA is refused with
		// PERMIT_REFUSED.
		assertEquals("PERMIT_REFUSED", assertThrows(PaaCommonException.class, () -> paa.getDoubleAccessPermit(req)).getErrorCode());
	}

	@Test
	public void changePasswordChecksTheOldOne() {
		String userName = registerUser("PAA", "admin");
		PaaWebServiceImpl paa = loggedIn(session(), userName);
		// loggedIn already changed pw-1 to pw-2, so pw-1 is no longer accepted as the old
		// password.
		assertThrows(PaaCommonException.class, () -> paa.changePassword(change(userName, "pw-1", "pw-3")));
		paa.changePassword(change(userName, "pw-2", "pw-3"));
		PaaWebServiceImpl other = new PaaWebServiceImpl(session());
		// A fresh session has to refuse pw-2 and accept pw-3, and this time there is no forced
		// change.
		assertThrows(PaaCommonException.class, () -> other.userLogin(login(userName, "pw-2")));
		assertEquals(userName, other.userLogin(login(userName, "pw-3")).getUser_name());
	}

	@Test
	public void userLogoutEndsTheSessionAndResetsIt() {
		SessionAccess sessionAccess = session();
		String userName = registerUser("PAA", "admin");
		PaaWebServiceImpl paa = loggedIn(sessionAccess, userName);
		String sessionID = sessionAccess.getSessionID();
		UserLogoutReqM req = new UserLogoutReqM();
		req.setUsername(userName);
		paa.userLogout(req);
		// Logout puts the session id back to the default and clears the user.
		assertEquals(SessionAccess.SESSIONID_DEFAULT, sessionAccess.getSessionID());
		assertEquals("", sessionAccess.getAuthUser());
		// Restoring the ended session id shows that the server no longer accepts it for
		// getUserList.
		sessionAccess.setSessionID(sessionID);
		assertThrows(PaaCommonException.class, () -> paa.getUserList(new GetUserListReqM()));
	}

	@Test
	public void registUserInfoAddsThenUpdatesByName() {
		RegistUserInfoReqM req = new RegistUserInfoReqM();
		req.setUser_name(unique("user"));
		req.setUser_password("secret");
		PaaWebServiceImpl paa = new PaaWebServiceImpl(session());
		// The first registration has only a name and a password and still gets a positive id.
		int userId = paa.registUserInfo(req).getUser_id();
		assertTrue(userId > 0);
		req.setUser_fullname("Updated");
		// Registering the same name again updates that user and returns the same id.
		assertEquals(userId, paa.registUserInfo(req).getUser_id());
	}

	@Test
	public void insertLogSendsEveryRecordInOneRequest() throws Exception {
		InsertLogReqM req = new InsertLogReqM();
		for (int i = 1; i <= 2; i++) {
			InsertLogReqDLogs log = new InsertLogReqDLogs();
			log.setIloglevel(i);
			log.setIlogtype(7);
			log.setPsmsg("message " + i);
			log.setActime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2026-03-04 14:05:09.123"));
			req.getLogs().add(log);
		}
		// The counting starts from the current size, because other tests also log on the shared
		// server.
		int before = server.getLogs().size();
		new PaaWebServiceImpl(session()).insertLog(req);
		List<SoapRecordNode> logs = server.getLogs();
		// Both records arrive together, and each field arrives as text.
		assertEquals(before + 2, logs.size());
		assertEquals("2", logs.get(before + 1).getFieldValue("iloglevel"));
		assertEquals("7", logs.get(before + 1).getFieldValue("ilogtype"));
		assertEquals("message 2", logs.get(before + 1).getFieldValue("psmsg"));
		// The time goes over the wire as yyMMdd-HHmmss.SSS: 2026-03-04 14:05:09.123 becomes
		// 260304-140509.123.
		assertEquals("260304-140509.123", logs.get(before + 1).getFieldValue("actime"));
	}

	@Test
	public void getSSOUrlPointsAtTheLoginCheck() {
		SessionAccess sessionAccess = session();
		sessionAccess.setSessionID("abc");
		sessionAccess.setApplication("PAA");
		// The SSO URL swaps ws/WebService in the server address for logincheck and appends
		// sessionID and loginSI from the session.
		assertEquals(server.getUrl().replace("ws/WebService", "logincheck") + "?sessionID=abc&loginSI=PAA",
				new PaaWebServiceImpl(sessionAccess).getSSOUrl());
	}

	@Test
	public void ssoLoginFillsTheSessionIdIntoThePattern() {
		SessionAccess sessionAccess = session();
		// %s is replaced by the current session id, which for a fresh session is the default id.
		assertEquals("http://host/app?sid=0000000000", new PaaWebServiceImpl(sessionAccess).ssoLogin("http://host/app?sid=%s"));
	}

	@Test
	public void selectInfoFromPaaEncodesTheParametersIntoTheTargetUrl() {
		PaaWebServiceImpl paa = new PaaWebServiceImpl(session());
		String ssoUrl = paa.getSSOUrl();
		// The parameters follow the path after an encoded %26, with every & inside encoded too. A
		// leading & is not doubled, and empty parameters add nothing.
		assertEquals(ssoUrl + "&targetUrl=/page%26a=1%26b=2", paa.selectInfoFromPaa("/page", "a=1&b=2"));
		assertEquals(ssoUrl + "&targetUrl=/page%26a=1", paa.selectInfoFromPaa("/page", "&a=1"));
		assertEquals(ssoUrl + "&targetUrl=/page", paa.selectInfoFromPaa("/page", ""));
	}

	@Test
	public void everyCallSendsTheLanguageCookie() {
		SessionAccess sessionAccess = session();
		sessionAccess.setLanguage("en");
		new PaaWebServiceImpl(sessionAccess).insertLog(new InsertLogReqM());
		// The language set on the session goes out as the clientlanguage cookie, even on an empty
		// log request with no login.
		assertEquals("clientlanguage=en", server.getLastCookie());
	}

	@Test
	public void callWithoutServerAddressThrowsSessionAccessError() {
		PaaWebServiceImpl paa = new PaaWebServiceImpl(new SessionAccess());
		// Without a server address both calls fail with SESSIONACCESS_ERROR, getSSOUrl included
		// even though it only builds a URL.
		assertEquals("SESSIONACCESS_ERROR", assertThrows(PaaCommonException.class, () -> paa.userLogin(login("x", "y"))).getErrorCode());
		assertEquals("SESSIONACCESS_ERROR", assertThrows(PaaCommonException.class, paa::getSSOUrl).getErrorCode());
	}

	@Test
	public void unreachableServerThrowsPaaCommonException() throws Exception {
		// Binding port 0 and closing it right away yields a port with nothing listening on it.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		SessionAccess sessionAccess = new SessionAccess();
		sessionAccess.setStrURL("http://127.0.0.1:" + socket.getLocalPort() + "/paapermit/ws/WebService");
		PaaCommonException e = assertThrows(PaaCommonException.class, () -> new PaaWebServiceImpl(sessionAccess).insertLog(new InsertLogReqM()));
		assertEquals("SEND_ERROR", e.getErrorCode());
		// The connection failure becomes SEND_ERROR, and the message keeps the underlying
		// "Connection refused".
		assertTrue(e.getMessage().contains("Connection refused"));
	}

	@Test
	public void encryptedPasswordDecodesBack() {
		PaaWebServiceHelper helper = new PaaWebServiceHelper();
		// A non-ASCII password must come back intact after the round trip.
		String encrypted = helper.encryptPwd("pässword-1");
		assertNotEquals("pässword-1", encrypted);
		assertEquals("pässword-1", helper.decodePwd(encrypted));
		String again = helper.encryptPwd("pässword-1");
		// Two encryptions of the same text give different results, yet each one decodes back to
		// the original.
		assertNotEquals(encrypted, again);
		assertEquals("pässword-1", helper.decodePwd(again));
	}
}

/*
 * Runs the client calls in the order a calling module would: register the machine and look it up,
 * register a user, log in, read the user and its permits, write a log record, build the SSO URL
 * and log out. One SessionAccess is shared by every call made through PaaWebServiceImpl. It points
 * at the address given as the first argument or at a local default, and login fills in its session
 * id, user and application, which logout resets. Login must come before the user and permit
 * queries. A new user's first login throws CHANGE_PSW_OR_NOT, and the example answers it by
 * changing the password and logging in again.
 */
import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.value.ChangePasswordReqM;
import com.lannevex.paapermit.value.GetAccessPermitReqM;
import com.lannevex.paapermit.value.GetAccessPermitResD1;
import com.lannevex.paapermit.value.GetClientInfoReqM;
import com.lannevex.paapermit.value.GetClientInfoResM;
import com.lannevex.paapermit.value.GetUserInfoReqM;
import com.lannevex.paapermit.value.GetUserInfoResDRoles;
import com.lannevex.paapermit.value.GetUserInfoResM;
import com.lannevex.paapermit.value.InsertLogReqDLogs;
import com.lannevex.paapermit.value.InsertLogReqM;
import com.lannevex.paapermit.value.RegistClientInfoReqM;
import com.lannevex.paapermit.value.RegistUserInfoReqDInstances;
import com.lannevex.paapermit.value.RegistUserInfoReqM;
import com.lannevex.paapermit.value.UserLoginReqM;
import com.lannevex.paapermit.value.UserLogoutReqM;
import com.lannevex.paapermit.ws.PaaWebService;
import com.lannevex.paapermit.ws.SessionAccess;
import com.lannevex.paapermit.ws.impl.PaaWebServiceImpl;

import java.util.Date;

/**
 * What a calling module does with paapermit: PaaExample [server URL], by default the local
 * server stand-in.
 */
public class PaaExample {

	public static void main(String[] args) throws Exception {
		SessionAccess sessionAccess = new SessionAccess();
		sessionAccess.setStrURL(args.length > 0 ? args[0] : "http://127.0.0.1:8080/paapermit/ws/WebService");
		PaaWebService paa = new PaaWebServiceImpl(sessionAccess);

		RegistClientInfoReqM client = new RegistClientInfoReqM();
		client.setMachine_type("WS");
		client.setMachine_name("example-client");
		client.setMachine_ip("127.0.0.1");
		client.setMachine_mac_address("0a:1b:2c:3d:4e:5f");
		client.setRegist_time(new Date());
		// registClientInfo answers with the id that the server assigned to this machine.
		System.out.println("registClientInfo: machine_id " + paa.registClientInfo(client).getMachine_id());

		GetClientInfoReqM clientQuery = new GetClientInfoReqM();
		// The lookup finds the machine by its registered MAC address, and the impl also records
		// this IP and the found machine id in sessionAccess.
		clientQuery.setMachine_ip("127.0.0.1");
		clientQuery.setMachine_mac("0a:1b:2c:3d:4e:5f");
		GetClientInfoResM clientInfo = paa.getClientInfo(clientQuery);
		System.out.println("getClientInfo: " + clientInfo.getMachine_id() + " " + clientInfo.getMachine_type() + " " + clientInfo.getMachine_name());

		RegistUserInfoReqM user = new RegistUserInfoReqM();
		user.setUser_name("alice");
		user.setUser_fullname("Alice Example");
		user.setUser_password("first-secret");
		RegistUserInfoReqDInstances role = new RegistUserInfoReqDInstances();
		role.setInstance_code("PAA");
		role.setRole_name("admin");
		// Each instance pairs an application code with a role in it, so this user gets the admin
		// role of PAA.
		user.getInstances().add(role);
		System.out.println("registUserInfo: user_id " + paa.registUserInfo(user).getUser_id());

		UserLoginReqM login = new UserLoginReqM();
		login.setUsername("alice");
		login.setPassword("first-secret");
		// For a new user the first login throws CHANGE_PSW_OR_NOT after the session has already
		// been stored; any other error code is rethrown and ends the run.
		try {
			paa.userLogin(login);
		} catch (PaaCommonException e) {
			if (!e.getErrorCode().equals("CHANGE_PSW_OR_NOT")) {
				throw e;
			}
			System.out.println("userLogin: " + e.getErrorCode() + ", changing the password");
			ChangePasswordReqM change = new ChangePasswordReqM();
			change.setUsername("alice");
			change.setOldpassword("first-secret");
			change.setNewpassword("second-secret");
			// After the change only second-secret logs in, so the login request is updated before
			// the retry.
			paa.changePassword(change);
			login.setPassword("second-secret");
			paa.userLogin(login);
		}
		// userLogin has set both values; the application is the instance code of the user's role,
		// PAA here.
		System.out.println("userLogin: session " + sessionAccess.getSessionID() + ", application " + sessionAccess.getApplication());

		GetUserInfoReqM userQuery = new GetUserInfoReqM();
		userQuery.setUsername("alice");
		GetUserInfoResM userInfo = paa.getUserInfo(userQuery);
		System.out.println("getUserInfo: " + userInfo.getUser_id() + " " + userInfo.getUser_fullname() + ", last login " + userInfo.getLast_login_time());
		for (GetUserInfoResDRoles userRole : userInfo.getRoles()) {
			System.out.println("  role " + userRole.getRole_name() + ": " + userRole.getRole_desc());
		}

		GetAccessPermitReqM permitQuery = new GetAccessPermitReqM();
		permitQuery.setUsername("alice");
		// There is one entry per application known to the server; result is 1 where the user holds
		// a role there and 0 otherwise.
		for (GetAccessPermitResD1 permit : paa.getAccessPermit(permitQuery).getD1()) {
			System.out.println("getAccessPermit: " + permit.getApplication_code() + " " + permit.getApplication_name() + " " + permit.getResult());
		}

		InsertLogReqDLogs log = new InsertLogReqDLogs();
		log.setIloglevel(1);
		log.setPsmsg("example run");
		log.setActime(new Date());
		InsertLogReqM logs = new InsertLogReqM();
		logs.getLogs().add(log);
		// Every record in logs goes to the server in this one request.
		paa.insertLog(logs);
		System.out.println("insertLog: sent 1 record");

		// Built from the server address, with the session id and the application appended as query
		// parameters.
		System.out.println("getSSOUrl: " + paa.getSSOUrl());

		UserLogoutReqM logout = new UserLogoutReqM();
		logout.setUsername("alice");
		// After logout the impl has put the session id back to its default, which the next line
		// prints.
		paa.userLogout(logout);
		System.out.println("userLogout: session " + sessionAccess.getSessionID());
	}
}

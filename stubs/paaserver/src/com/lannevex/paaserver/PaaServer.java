/*
 * Stand-in for the permission server that paapermit calls: a small in-memory server that answers
 * the 16 SOAP operations from what it was sent and what it holds. Its reference data (instances,
 * roles, machine types) comes from stubs/paaserver/reference-data.txt; users, machines, sessions
 * and logs start empty and live in memory. It serves POSTs at /paapermit/ws/WebService on
 * 127.0.0.1, on the port of its first argument (default 8080). Reply code "0" is success; the other
 * codes are its own, but for CHANGE_PSW_OR_NOT.
 */
package com.lannevex.paaserver;

import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.ws.impl.PaaWebServiceHelper;
import com.lannevex.soapcomm.SoapDetailNode;
import com.lannevex.soapcomm.SoapRecordNode;
import com.lannevex.soapcomm.SoapRequestClass;
import com.lannevex.soapcomm.SoapResponseClass;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.dom4j.io.SAXReader;

public class PaaServer implements HttpHandler {

	public static final String PATH = "/paapermit/ws/WebService";
	private static final String DATA = "stubs/paaserver/reference-data.txt";
	private static final String NEVER = "9999-12-31 23:59:59";
	private static final List<String> AFTER_LOGIN = Arrays.asList("getUserInfo", "getUserList", "getMachineList",
			"getRoleList", "getMachineType", "editUser", "getAccessPermit", "getDoubleAccessPermit", "changePassword", "userLogout");
	private static final Map<String, String> DATA_FIELDS = new HashMap<String, String>();
	static {
		DATA_FIELDS.put("instance", "instance_code instance_name instance_area");
		DATA_FIELDS.put("role", "instance_code role_name role_extends role_description");
		DATA_FIELDS.put("machinetype", "machinetype_code machinetype_name");
	}

	/** A user: its fields under the names of getUserInfo's reply, its (instance_code, role_name) pairs. */
	static class User extends LinkedHashMap<String, String> {
		private static final long serialVersionUID = 1L;
		final Set<List<String>> roles = new LinkedHashSet<List<String>>();
		boolean mustChange;
	}

	private final Map<String, List<Map<String, String>>> reference = new HashMap<String, List<Map<String, String>>>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<Map<String, String>> machines = new ArrayList<Map<String, String>>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final List<SoapRecordNode> logs = new ArrayList<SoapRecordNode>();
	private final PaaWebServiceHelper passwords = new PaaWebServiceHelper();
	private String lastCookie;
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		PaaServer paaServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Permission server stand-in at " + paaServer.getUrl());
	}

	/** Starts a server on 127.0.0.1 at the port; 0 takes a free one. */
	public static PaaServer start(int port) throws IOException {
		PaaServer paaServer = new PaaServer();
		for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
			String[] values = line.split("\\|", -1);
			if (DATA_FIELDS.containsKey(values[0])) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				String[] names = DATA_FIELDS.get(values[0]).split(" ");
				for (int i = 0; i < names.length; i++) {
					row.put(names[i], values[i + 1]);
				}
				paaServer.reference(values[0]).add(row);
			}
		}
		paaServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		paaServer.server.createContext(PATH, paaServer);
		paaServer.server.start();
		return paaServer;
	}

	public void stop() {
		server.stop(0);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public List<SoapRecordNode> getLogs() {
		return logs;
	}

	public String getLastCookie() {
		return lastCookie;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		SoapResponseClass response = new SoapResponseClass();
		String operation = "fault";
		lastCookie = exchange.getRequestHeaders().getFirst("Cookie");
		try {
			SoapRequestClass request = new SoapRequestClass();
			operation = request.read(new SAXReader().read(exchange.getRequestBody()), false);
			String sessionID = request.getAccessNode().getFieldValue("sessionID");
			if (AFTER_LOGIN.contains(operation) && !sessions.containsKey(sessionID)) {
				throw new PaaCommonException("SESSION_INVALID", "no live session " + sessionID);
			}
			answer(operation, request, response);
			if (response.getStrCode().isEmpty()) {
				response.setStrCode(PaaWebServiceHelper.SUCCESS_CODE);
			}
		} catch (PaaCommonException e) {
			response.setStrCode(e.getErrorCode());
			response.setStrDescription(e.getMessage());
		} catch (Exception e) {
			response.setStrCode("SERVER_ERROR");
			response.setStrDescription(e.toString());
		}
		byte[] body = response.toDocument(operation + "Response", null).asXML().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private void answer(String operation, SoapRequestClass request, SoapResponseClass response) {
		SoapRecordNode in = request.getMasterNode().getMasterRecord();
		SoapRecordNode out = response.getMasterNode().getMasterRecord();
		if (operation.equals("registClientInfo")) {
			Map<String, String> machine = machine(in.getFieldValue("machine_mac_address"));
			if (machine == null) {
				machine = new LinkedHashMap<String, String>();
				machine.put("machine_id", String.valueOf(machines.size() + 1));
				machines.add(machine);
			}
			putAll(in, machine);
			SoapDetailNode instances = request.getDetailNodeByName("instances");
			List<String> codes = new ArrayList<String>();
			for (int i = 0; i < instances.getRecordLength(); i++) {
				codes.add(instances.getRecordNodeByID(i).getFieldValue("instance_code"));
			}
			machine.put("instances", String.join(",", codes));
			out.setFieldValue("machine_id", machine.get("machine_id"));
		} else if (operation.equals("getClientInfo")) {
			Map<String, String> machine = machine(in.getFieldValue("machine_mac"));
			if (machine == null) {
				throw new PaaCommonException("MACHINE_NOT_FOUND", "no machine with MAC " + in.getFieldValue("machine_mac"));
			}
			copy(machine, out, "machine_id machine_type machine_name if_check");
		} else if (operation.equals("registUserInfo")) {
			User user = store(in);
			user.roles.clear();
			editRoles(user.roles, request.getDetailNodeByName("instances"), true);
			user.mustChange = true;
			out.setFieldValue("user_id", user.get("user_id"));
		} else if (operation.equals("userLogin")) {
			User user = user(in.getFieldValue("username"));
			checkPassword(user, in.getFieldValue("password"));
			login(user, response);
		} else if (operation.equals("singleLogin")) {
			String userName = sessions.get(in.getFieldValue("ssoid"));
			if (userName == null) {
				throw new PaaCommonException("SSO_REFUSED", "no live session " + in.getFieldValue("ssoid"));
			}
			login(user(userName), response);
		} else if (operation.equals("getUserInfo")) {
			User user = findUser(in);
			copy(user, out, "user_id user_name user_fullname user_staffid card_id card_state user_state card_expiry "
					+ "password_expiry user_mail user_dept last_login_time user_description");
			for (List<String> role : user.roles) {
				SoapRecordNode record = response.getDetailNodeByName("roles").addRecord();
				record.setFieldValue("role_name", role.get(1));
				record.setFieldValue("role_desc", "");
				for (Map<String, String> known : reference("role")) {
					if (known.get("instance_code").equals(role.get(0)) && known.get("role_name").equals(role.get(1))) {
						record.setFieldValue("role_desc", known.get("role_description"));
					}
				}
			}
		} else if (operation.equals("getUserList")) {
			select(users.values(), in, response.getDetailNodeByName("users"),
					"user_id user_name user_fullname user_staffid card_id user_state user_mail user_dept");
		} else if (operation.equals("getMachineList")) {
			select(machines, in, response.getDetailNodeByName("machines"), "machine_id machine_ip machine_name machine_type if_check");
		} else if (operation.equals("getRoleList")) {
			select(reference("role"), in, response.getDetailNodeByName("roles"), "role_name role_extends role_description");
		} else if (operation.equals("getMachineType")) {
			select(reference("machinetype"), in, response.getDetailNodeByName("machinetypes"), "machinetype_code machinetype_name");
		} else if (operation.equals("editUser")) {
			User user = store(in);
			editRoles(user.roles, request.getDetailNodeByName("addroles"), true);
			editRoles(user.roles, request.getDetailNodeByName("deleteroles"), false);
		} else if (operation.equals("getAccessPermit")) {
			User user = user(in.getFieldValue("username"));
			String application = in.getFieldValue("application_code");
			for (Map<String, String> instance : reference("instance")) {
				String code = instance.get("instance_code");
				if (application == null || application.isEmpty() || application.equals(code)) {
					SoapRecordNode record = response.getDetailNodeByName("d1").addRecord();
					record.setFieldValue("application_code", code);
					record.setFieldValue("application_name", instance.get("instance_name"));
					record.setFieldValue("result", holdsRole(user, code) ? "1" : "0");
				}
			}
		} else if (operation.equals("getDoubleAccessPermit")) {
			User first = users.get(in.getFieldValue("username_prev"));
			User second = users.get(in.getFieldValue("username_sec"));
			String application = in.getFieldValue("application_code");
			if (first == null || second == null || first == second || !holdsRole(first, application) || !holdsRole(second, application)) {
				throw new PaaCommonException("PERMIT_REFUSED", "not two different users both permitted for " + application);
			}
		} else if (operation.equals("changePassword")) {
			User user = user(in.getFieldValue("username"));
			checkPassword(user, in.getFieldValue("oldpassword"));
			user.put("user_password", in.getFieldValue("newpassword"));
			user.mustChange = false;
		} else if (operation.equals("userLogout")) {
			sessions.values().removeIf(userName -> userName.equals(in.getFieldValue("username")));
		} else if (operation.equals("insertLog")) {
			SoapDetailNode records = request.getDetailNodeByName("logs");
			for (int i = 0; i < records.getRecordLength(); i++) {
				SoapRecordNode log = records.getRecordNodeByID(i);
				logs.add(log);
				System.out.println("log level " + log.getFieldValue("iloglevel") + " type " + log.getFieldValue("ilogtype")
						+ " at " + log.getFieldValue("actime") + ": " + log.getFieldValue("psmsg"));
			}
		} else {
			throw new PaaCommonException("UNKNOWN_OPERATION", "no operation " + operation);
		}
	}

	private List<Map<String, String>> reference(String kind) {
		if (!reference.containsKey(kind)) {
			reference.put(kind, new ArrayList<Map<String, String>>());
		}
		return reference.get(kind);
	}

	private Map<String, String> machine(String mac) {
		for (Map<String, String> machine : machines) {
			if (machine.get("machine_mac_address").equalsIgnoreCase(mac)) {
				return machine;
			}
		}
		return null;
	}

	private User user(String userName) {
		User user = users.get(userName);
		if (user == null) {
			throw new PaaCommonException("USER_NOT_FOUND", "no user " + userName);
		}
		return user;
	}

	/** The user named by username, else by user_staffid, else by user_id. */
	private User findUser(SoapRecordNode in) {
		String[][] keys = {{"username", "user_name"}, {"user_staffid", "user_staffid"}, {"user_id", "user_id"}};
		for (String[] key : keys) {
			String value = in.getFieldValue(key[0]);
			if (value != null && !value.isEmpty()) {
				for (User user : users.values()) {
					if (value.equals(user.get(key[1]))) {
						return user;
					}
				}
				break;
			}
		}
		throw new PaaCommonException("USER_NOT_FOUND", "no such user");
	}

	/** The user of user_name, new if unknown, with every field that was sent. */
	private User store(SoapRecordNode in) {
		String userName = in.getFieldValue("user_name");
		User user = users.get(userName);
		if (user == null) {
			user = new User();
			user.put("user_id", String.valueOf(users.size() + 1));
			user.put("card_state", "0");
			user.put("user_state", "0");
			user.put("card_expiry", NEVER);
			user.put("password_expiry", NEVER);
			user.put("last_login_time", now());
			users.put(userName, user);
		}
		putAll(in, user);
		return user;
	}

	private void checkPassword(User user, String sent) {
		String stored = user.get("user_password");
		if (stored == null || !passwords.securityPwd(passwords.decodePwd(stored)).equals(sent)) {
			throw new PaaCommonException("PASSWORD_ERROR", "wrong password for " + user.get("user_name"));
		}
	}

	private void login(User user, SoapResponseClass response) {
		String sessionID = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sessionID, user.get("user_name"));
		user.put("last_login_time", now());
		SoapRecordNode out = response.getMasterNode().getMasterRecord();
		out.setFieldValue("session_id", sessionID);
		copy(user, out, "user_name user_staffid user_fullname");
		for (Map<String, String> instance : reference("instance")) {
			if (holdsRole(user, instance.get("instance_code"))) {
				copy(instance, response.getDetailNodeByName("instances").addRecord(), "instance_code instance_name instance_area");
			}
		}
		if (user.mustChange) {
			response.setStrCode("CHANGE_PSW_OR_NOT");
			response.setStrDescription("the password must be changed");
		}
	}

	private boolean holdsRole(User user, String instanceCode) {
		for (List<String> role : user.roles) {
			if (role.get(0).equals(instanceCode)) {
				return true;
			}
		}
		return false;
	}

	private void editRoles(Set<List<String>> roles, SoapDetailNode records, boolean add) {
		for (int i = 0; i < records.getRecordLength(); i++) {
			SoapRecordNode record = records.getRecordNodeByID(i);
			List<String> role = Arrays.asList(record.getFieldValue("instance_code"), record.getFieldValue("role_name"));
			if (add) {
				roles.add(role);
			} else {
				roles.remove(role);
			}
		}
	}

	/** Adds a record of the named fields for each row that matches every filter sent non-empty. */
	private void select(Collection<? extends Map<String, String>> rows, SoapRecordNode filter, SoapDetailNode to, String names) {
		for (Map<String, String> row : rows) {
			boolean matches = true;
			for (String name : filter.getFieldNames()) {
				String value = filter.getFieldValue(name);
				matches &= value == null || value.isEmpty() || value.equals(row.get(name));
			}
			if (matches) {
				copy(row, to.addRecord(), names);
			}
		}
	}

	private static void copy(Map<String, String> from, SoapRecordNode to, String names) {
		for (String name : names.split(" ")) {
			to.setFieldValue(name, from.get(name));
		}
	}

	private static void putAll(SoapRecordNode from, Map<String, String> to) {
		for (String name : from.getFieldNames()) {
			to.put(name, from.getFieldValue(name));
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}

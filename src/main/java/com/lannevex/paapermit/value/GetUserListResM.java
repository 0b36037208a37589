/*
 * Wraps a list of GetUserListResDUsers entries that starts empty, so getUsers returns a non-null
 * list unless setUsers is given null.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.List;

public class GetUserListResM {

	private List<GetUserListResDUsers> users = new ArrayList<GetUserListResDUsers>();

	public List<GetUserListResDUsers> getUsers() {
		return users;
	}

	public void setUsers(List<GetUserListResDUsers> users) {
		this.users = users;
	}
	
}

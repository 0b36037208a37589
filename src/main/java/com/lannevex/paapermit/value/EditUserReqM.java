/*
 * Carries the editable attributes of one user, plus two lists of instance-and-role pairs, one
 * under addroles and one under deleteroles. Every accessor reads or writes its field directly with
 * no validation, conversion or copying, so callers see exactly the values and references they
 * stored.
 */
package com.lannevex.paapermit.value;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditUserReqM {

	private String userName;
	
	private String userFullname;

	private String userStaffid;
	
    /**
     * Numeric properties here are Integer, not int, so an instance whose setter was never called
     * reports null rather than 0.
     */
    private Integer passwordRetryTimes;
	
	private String cardId;
	
	private Integer cardState;
	
	/**
	 * Date fields keep the caller's Date object itself; changing that object later changes what
	 * the getter returns.
	 */
	private Date cardExpiry;
	
	private Integer userState;
	
	private String userMail;
	
	private String userDept;
	
	private Date lastLoginTime;
	
	private String userDescription;
	
	/**
	 * Starts as an empty ArrayList, so getAddroles returns a non-null list that callers can append
	 * to until a setter replaces it.
	 */
	private List<EditUserReqDRoles> addroles = new ArrayList<EditUserReqDRoles>();
	
	private List<EditUserReqDRoles> deleteroles = new ArrayList<EditUserReqDRoles>();

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserFullname() {
		return userFullname;
	}

	public void setUserFullname(String userFullname) {
		this.userFullname = userFullname;
	}

	public String getUserStaffid() {
		return userStaffid;
	}

	public void setUserStaffid(String userStaffid) {
		this.userStaffid = userStaffid;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public Date getCardExpiry() {
		return cardExpiry;
	}

	public void setCardExpiry(Date cardExpiry) {
		this.cardExpiry = cardExpiry;
	}

	public String getUserMail() {
		return userMail;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

	public String getUserDept() {
		return userDept;
	}

	public void setUserDept(String userDept) {
		this.userDept = userDept;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	public List<EditUserReqDRoles> getAddroles() {
		return addroles;
	}

	/**
	 * Replaces the list reference outright; passing null makes getAddroles return null, and the
	 * caller's list stays shared with this object.
	 */
	public void setAddroles(List<EditUserReqDRoles> addroles) {
		this.addroles = addroles;
	}

	public List<EditUserReqDRoles> getDeleteroles() {
		return deleteroles;
	}

	public void setDeleteroles(List<EditUserReqDRoles> deleteroles) {
		this.deleteroles = deleteroles;
	}

	public Integer getPasswordRetryTimes() {
		return passwordRetryTimes;
	}

	public void setPasswordRetryTimes(Integer passwordRetryTimes) {
		this.passwordRetryTimes = passwordRetryTimes;
	}

	public Integer getCardState() {
		return cardState;
	}

	public void setCardState(Integer cardState) {
		this.cardState = cardState;
	}

	public Integer getUserState() {
		return userState;
	}

	public void setUserState(Integer userState) {
		this.userState = userState;
	}
	
}

package com.lannevex.paapermit.ws;

import com.lannevex.paapermit.common.exception.PaaCommonException;
import com.lannevex.paapermit.value.ChangePasswordReqM;
import com.lannevex.paapermit.value.ChangePasswordResM;
import com.lannevex.paapermit.value.EditUserReqM;
import com.lannevex.paapermit.value.EditUserResM;
import com.lannevex.paapermit.value.GetAccessPermitReqM;
import com.lannevex.paapermit.value.GetAccessPermitResM;
import com.lannevex.paapermit.value.GetClientInfoReqM;
import com.lannevex.paapermit.value.GetClientInfoResM;
import com.lannevex.paapermit.value.GetDoubleAccessPermitReqM;
import com.lannevex.paapermit.value.GetDoubleAccessPermitResM;
import com.lannevex.paapermit.value.GetMachineListReqM;
import com.lannevex.paapermit.value.GetMachineListResM;
import com.lannevex.paapermit.value.GetMachineTypeReqM;
import com.lannevex.paapermit.value.GetMachineTypeResM;
import com.lannevex.paapermit.value.GetRoleListReqM;
import com.lannevex.paapermit.value.GetRoleListResM;
import com.lannevex.paapermit.value.GetUserInfoReqM;
import com.lannevex.paapermit.value.GetUserInfoResM;
import com.lannevex.paapermit.value.GetUserListReqM;
import com.lannevex.paapermit.value.GetUserListResM;
import com.lannevex.paapermit.value.InsertLogReqM;
import com.lannevex.paapermit.value.InsertLogResM;
import com.lannevex.paapermit.value.RegistClientInfoReqM;
import com.lannevex.paapermit.value.RegistClientInfoResM;
import com.lannevex.paapermit.value.RegistUserInfoReqM;
import com.lannevex.paapermit.value.RegistUserInfoResM;
import com.lannevex.paapermit.value.SingleLoginReqM;
import com.lannevex.paapermit.value.SingleLoginResM;
import com.lannevex.paapermit.value.UserLoginReqM;
import com.lannevex.paapermit.value.UserLoginResM;
import com.lannevex.paapermit.value.UserLogoutReqM;
import com.lannevex.paapermit.value.UserLogoutResM;

import java.text.ParseException;

/**
 * 接口类
 *
 */
public interface PaaWebService {
	
	/**
	 * <BR/>功能: 注册客户端模块接口
	 * <BR/>调用时机: 其他模块登录时调用
	 * @param objGetClientAccess
	 * @return
	 * @throws PaaCommonException
	 */
	public RegistClientInfoResM registClientInfo(RegistClientInfoReqM objGetClientAccess)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 获取客户端系统模块信息接口
	 * <BR/>调用时机: 其他模块登录时调用
	 * @param objGetClientAccess
	 * @return
	 * @throws PaaCommonException
	 */
	public GetClientInfoResM getClientInfo(GetClientInfoReqM objGetClientAccess)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 用户登录接口
	 * <BR/>调用时机: 其他模块登录时调用
	 * @param objUserLoginReq
	 * @return
	 * @throws PaaCommonException
	 */
	public UserLoginResM userLogin(UserLoginReqM objUserLoginReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 单点登录登录接口
	 * <BR/>调用时机: 其他模块登录时调用
	 * @param singleLoginReqM
	 * @return
	 * @throws PaaCommonException
	 */
	public SingleLoginResM singleLogin(SingleLoginReqM singleLoginReqM)throws PaaCommonException;

	/**
	 * <BR/>功能: 获取用户信息接口
	 * <BR/>调用时机: 用户登录后
	 * @param objGetUserInfoReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetUserInfoResM getUserInfo(GetUserInfoReqM objGetUserInfoReq)throws PaaCommonException, ParseException;
	
	/**
	 * <BR/>功能: 权限管理-获取用户名单接口
	 * <BR/>调用时机: 登录后权限管理-用户管理界面调用
	 * @param objGetUserListReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetUserListResM getUserList(GetUserListReqM objGetUserListReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-获取所用微服名称、ID等等接口
	 * <BR/>调用时机: 登录后权限管理-用户管理界面调用
	 * @param objGetMachineListReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetMachineListResM getMachineList(GetMachineListReqM objGetMachineListReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-获取角色名单接口
	 * <BR/>调用时机: 登录后权限管理-用户管理界面调用
	 * @param objGetRoleListReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetRoleListResM getRoleList(GetRoleListReqM objGetRoleListReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-获取微服类型接口
	 * <BR/>调用时机: 登录后权限管理-部门管理中部门增加、修改用
	 * @param objGetMachineTypeReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetMachineTypeResM getMachineType(GetMachineTypeReqM objGetMachineTypeReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-创建/编辑/删除用户接口
	 * <BR/>调用时机: 登录后权限管理-用户管理界面调用
	 * @param objEditUserReq
	 * @return
	 * @throws PaaCommonException
	 */
	public EditUserResM editUser(EditUserReqM objEditUserReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-获取用户权限相关信息
	 * <BR/>调用时机: 登录后权限管理-授权管理界面调用
	 * @param objGetAccessPermitReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetAccessPermitResM getAccessPermit(GetAccessPermitReqM objGetAccessPermitReq)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 权限管理-获取用户对单个微服权限
	 * <BR/>调用时机: 登录后权限管理-授权管理界面调用
	 * @param objGetDoubleAccessPermitReq
	 * @return
	 * @throws PaaCommonException
	 */
	public GetDoubleAccessPermitResM getDoubleAccessPermit(GetDoubleAccessPermitReqM objGetDoubleAccessPermitReq)throws PaaCommonException;

	/**
	 * <BR/>功能: 修改密码
	 * <BR/>调用时机: 登录后修改密码时调用
	 * @param objChangePasswordReqM
	 * @return
	 * @throws PaaCommonException
	 */
	public ChangePasswordResM changePassword(final ChangePasswordReqM objChangePasswordReqM)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 用户登出
	 * <BR/>调用时机: 注销登录时调用
	 * @param req
	 * @return
	 * @throws PaaCommonException
	 */
	public UserLogoutResM userLogout(final UserLogoutReqM req)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 注册用户登录者信息（新增或更新）
	 * <BR/>调用时机: 注册用户信息时调用
	 * @param objRegistUserInfoReqM
	 * @return
	 * @throws PaaCommonException
	 */
	public RegistUserInfoResM registUserInfo(final RegistUserInfoReqM objRegistUserInfoReqM)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 日志插入
	 * @param objInsertLogReqM
	 * @return
	 * @throws PaaCommonException
	 */
	public InsertLogResM insertLog(final InsertLogReqM objInsertLogReqM)throws PaaCommonException;
	
	/**
	 * <BR/>功能: 获取SSO登录地址信息
	 * <BR/>调用时机: SSO登录后时调用
	 * @return
	 */
	public String getSSOUrl();
	
	/**
	 * <BR/>功能: SSO登录，通过sessionID、loginSI调用后台获取用户信息登录
	 * <BR/>调用时机: SSO登录后时调用
	 * @param pUrl
	 * @return
	 */
	public String ssoLogin(String pUrl);
	
	/**
	 * <BR/>功能: 根据sessionID去查询paapermit的用户信息和session信息
	 * @param pFuncName
	 * @param pRequestParm
	 * @return
	 */
	public String selectInfoFromPaa(String pFuncName,String pRequestParm);
}

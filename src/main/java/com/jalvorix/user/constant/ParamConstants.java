/*
 * Collects the string keys used as parameter names, grouped into login, registration, user info,
 * deposit, message and income sections. Being declared in an interface, every field is implicitly
 * public static final, so callers read a key as ParamConstants.AMOUNT or inherit all of them by
 * implementing the interface. Values are case-sensitive key text, and several differ in case or
 * spelling from their constant names.
 */
package com.jalvorix.user.constant;

/**
 * 
 * 类名称：ParamConstants 
 * 类描述： 协议参数常量
 */
public interface ParamConstants {

	/**
	 * Accept_Version
	 */
	String ACCEPT_VERSION = "Accept-Version";

	/**
	 * Token
	 */
	String TOKEN = "Token";

	/**
	 * osInfo
	 */
	String OS_INFO = "osInfo";

	/**
	 * MOBILE_NO
	 */
	String MOBILE_NO = "mobileNo";

	/**
	 * deviceModel
	 */
	String DEVICE_MODEL = "deviceModel";

	/**
	 * IMEI
	 */
	String I_MEI = "imei";

	/**
	 * deviceId
	 */
	String DEVICE_ID = "deviceId";

	/**
	 * userId
	 */
	String USER_ID = "userId";

	/**
	 * password
	 */
	String PASSWORD = "password";
	
	/**
	 * check-pwd
	 */
	String CHECK_PASSWORD = "password";
	
	/**
	 * newPassword
	 */
	String NEW_PASSWORD = "newPassword";

	// -------------------------------reg--------------------------------

	/**
	 * IDENTIFYING_CODE
	 */
	String IDENTIFYING_CODE = "identifyingCode";

	/**
	 * CF
	 */
	String CF = "CF";

	/**
	 * INVITATION_CODE
	 */
	String INVITATION_CODE = "invitationCode";

	// -------------------------------UserInfo--------------------------------

	/**
	 * NICK_NAME
	 */
	String NICK_NAME = "nickname";
	/**
	 * AREA
	 */
	String LOCATION = "area";
	
	/**
	 * FULL_NAME
	 */
	String FULL_NAME = "fullName";
	/**
	 * SEX
	 */
	String SEX = "sex";

	/**
	 * BIRTHDAY
	 */
	String BIRTHDAY = "birthday";

	/**
	 * ACCOUNT_ID
	 */
	String ACCOUNT_ID = "accountId";

	/**
	 * USER_TYPE
	 */
	String USER_TYPE = "userType";

	/**
	 * ACCOUNT_TYPE
	 */
	String ACCOUNT_TYPE = "accountType";

	// -------------------------------deposit--------------------------------

	/**
	 * DEPOSIT_TYPE
	 */
	String DEPOSIT_TYPE = "type";
	/**
	 * DEPOSIT_MESSAGE
	 */
	String DEPOSIT_MESSAGE = "message";

	/**
	 * Each key below has no javadoc. Its text is the exact value written out, so renaming a
	 * constant leaves the key unchanged.
	 */
	String AMOUNT = "amount";

	String CHECK_SUM = "checksum";

	String TRANSFER_TYPE = "transferType";

	String TRANSACTION_ID = "transactionId";

	/**
	 * The key text is spelled ordertypes, lowercase and plural, not orderType.
	 */
	String ORDER_TYPE = "ordertypes";

	String ORDER_STATUS = "orderStatus";

	//------------------------------------消息通知---------------------------------------------
	String MESSAGE="message";
	
	//------------------------------------收益---------------------------------------------
	String INCOME_TYPE="incomeType";
	
	/**
	 * START_TIME and END_TIME carry no format here. Callers decide how the values are written.
	 */
	String START_TIME="startTime";
	String END_TIME = "endTime";
	String DAYS="days";
	

	/**
	 * A separate key from TOKEN: X-TOKEN differs in case, prefix and hyphen, so the two are not
	 * interchangeable.
	 */
	String X_TOKEN = "X-TOKEN";
	
	
}

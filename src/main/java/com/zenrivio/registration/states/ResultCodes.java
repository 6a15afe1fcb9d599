/*
 * Defines the outcome codes for the registration flow and turns each one into either a message
 * string resource or a result-code string. A static table maps some codes to message resources,
 * and getErrorStringId falls back to a generic registration error for every code that is not in
 * the table. getResultcode folds the two non-error outcomes into "0" and reports every other code
 * by its constant name.
 */
package com.zenrivio.registration.states;

import com.zenrivio.resources.R;

import java.util.HashMap;

public enum ResultCodes {
	UNKNOWN,
	SUCCESS,
	ERROR,
	ERROR_PIN_INCORRECT,
	ERROR_EMAIL,
	ERROR_MSISDN,
	ERROR_INVALID_DATA,   //Invalid request or input parameters in request
	ERROR_AUTHENTICATION, //User entered a valid email id but not able to authenticate the email-password pair
	ERROR_NETWORK,        //Network timeout
	ERROR_FATAL,
	ERROR_MCC_MNC_BLOCK,
	ERROR_EXPORT_COMPLIANT,
	REG_IN_PROGRESS,
	ALREADY_REGISTERED,
	ERROR_DUPLICATE_IMEI, // Activation failed due to duplicate IMEI
	TABLET_NOT_SUPPORTED,
	ERROR_DUPLICATE_EMAIL, // Email already exists
	ERROR_PIN_LOCKED_OUT,
	ERROR_ACCOUNT_LOCKED,
	ERROR_SUBSCRIPTION_EXPIRED,
	ERROR_NOT_PROVISIONED,
	ERROR_DEVICE_ALREADY_USED,
	ERROR_DEVICE_LIMIT_EXCEEDED,
	ERROR_DUPLICATE_DEVICE_NICK_NAME,
	ERROR_PIN_MISSING,
	ERROR_DUPLICATE_SERVICE,
	ERROR_INVALID_ACTIONTYPE, // Action type is invalid
	ERROR_NO_SUBSCRITPION, // Subscription does not exist
	ERROR_ACCOUNT_ALREADY_USED, // Account is already used

	ERROR_NO_RESPONSE;

	/**
	 * Filled once in the static block and only read afterwards. Codes that are missing here, such
	 * as ERROR_EMAIL or TABLET_NOT_SUPPORTED, get the fallback message in getErrorStringId.
	 */
	private static HashMap<ResultCodes, Integer> mMapResultCodeToMsg = new HashMap<ResultCodes, Integer>();

	static {
		mMapResultCodeToMsg.put(UNKNOWN, R.string.ws_activation_unknown);
		mMapResultCodeToMsg.put(ERROR_AUTHENTICATION, R.string.password_email_invalid);
		mMapResultCodeToMsg.put(ERROR_NETWORK, R.string.ws_activation_error_timeout);
		mMapResultCodeToMsg.put(ERROR_PIN_INCORRECT, R.string.verify_pin_incorrect);
		mMapResultCodeToMsg.put(ERROR_PIN_LOCKED_OUT, R.string.pin_locked_out);
		mMapResultCodeToMsg.put(ERROR_ACCOUNT_LOCKED, R.string.ws_activation_error_account_locked);
		mMapResultCodeToMsg.put(ERROR_DUPLICATE_EMAIL, R.string.ws_activation_duplicate_email);
		mMapResultCodeToMsg.put(ERROR_DUPLICATE_IMEI, R.string.ws_activation_duplicate_duplicate_hardwareId);
		mMapResultCodeToMsg.put(ERROR_DUPLICATE_DEVICE_NICK_NAME, R.string.ws_activation_duplicate_device_nickname);
		mMapResultCodeToMsg.put(ERROR_NOT_PROVISIONED, R.string.ws_activation_not_provisioned);
		mMapResultCodeToMsg.put(ERROR_SUBSCRIPTION_EXPIRED, R.string.ws_renewal_trial_title_expired_mssb);
		mMapResultCodeToMsg.put(ERROR_ACCOUNT_ALREADY_USED, R.string.ws_activation_account_already_exists);
		mMapResultCodeToMsg.put(ERROR_DEVICE_ALREADY_USED, R.string.ws_activation_device_already_used);
		mMapResultCodeToMsg.put(ERROR_NO_RESPONSE, R.string.error_registering);
	}

	/**
	 * Starts from the generic error_registering id and replaces it only when the table has an
	 * entry. For example, ERROR_NETWORK yields ws_activation_error_timeout, while ERROR_MSISDN,
	 * which has no entry, yields error_registering.
	 */
	public int getErrorStringId() {
		int errorKey = R.string.error_registering;
		if (mMapResultCodeToMsg != null && mMapResultCodeToMsg.containsKey(this)) {
			errorKey = mMapResultCodeToMsg.get(this);
		}
		return errorKey;
	}

	/**
	 * Compares the constant's name without regard to case, so SUCCESS and ALREADY_REGISTERED both
	 * give "0". Any other code gives its own name, so ERROR_NETWORK gives "ERROR_NETWORK".
	 */
	public String getResultcode() {
		if (("ALREADY_REGISTERED").equalsIgnoreCase(this.toString()) || ("SUCCESS").equalsIgnoreCase(this.toString())) {
			return "0";
		} else {
			return this.toString();
		}
	}

	/**
	 * Unlike getResultcode, this returns the constant name even for SUCCESS and
	 * ALREADY_REGISTERED.
	 */
	public String getResultcodeDesc() {
		return this.toString();
	}
}

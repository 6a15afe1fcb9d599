/*
 * JSON field names for transaction outcome, response, error and eligibility values; as interface
 * fields they are implicitly public, static and final.
 */
package com.zenrivio.partner.web;

/**
 * This class contains all the static Constants for WebCommConstants
 */
public interface WebCommConstants {

	static final String IS_TRANSACTION_SUCCESSFUL = "IsTransactionSuccessful";
	static final String RESPONSE_CODE = "ResponseCode";
	static final String RESPONSE_DESCRIPTION = "ResponseDescription";
	static final String ERROR_CODE = "ErrorCode";
	static final String ERROR_DESCRIPTION = "ErrorDescription";
	static final String IS_ELIGIBLE = "IsEligible";

}

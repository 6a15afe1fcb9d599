package com.zenrivio.registration.web;

import com.zenrivio.registration.web.models.WebCommResponse;

/**
 * This interface provides methods to create network request and send response
 * 
 *
 */
public interface WebCommCallback {

	/**
	 * Processes the given request object and returns its response
	 */
	WebCommResponse processRequest(Object requestObj) throws Exception;

	/**
	 * This method receives the response of a successful request
	 * 
	 * @param response , Response Object
	 */
	void onSuccess(Object requestObj, WebCommResponse response);

	/**
	 * This method receives the response of a failed request
	 * 
	 * @param response , Response Object
	 */
	void onError(Object requestObj, WebCommResponse response);

}

/*
 * Lets a type expose a numeric response code through getCode.
 */
package com.zenrivio.partner.web.models;

public interface ResponseCode {
	
	public int getCode();
	
}

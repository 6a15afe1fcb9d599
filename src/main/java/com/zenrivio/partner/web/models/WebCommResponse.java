/*
 * Read-only view of a call's result; WebCommAsyncTask checks isTransactionSuccessful to pick
 * success or error.
 */
package com.zenrivio.partner.web.models;

public interface WebCommResponse {
	
	public boolean isTransactionSuccessful();
	
	public int getResponseCode();
	
	public String getResponseDescription();

	public boolean isEligible();

}

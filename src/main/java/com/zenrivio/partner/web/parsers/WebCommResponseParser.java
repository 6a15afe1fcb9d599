/*
 * Contract for turning a raw response string into a WebCommResponse; it may throw on bad input.
 */
package com.zenrivio.partner.web.parsers;

import com.zenrivio.partner.web.models.WebCommResponse;

public interface WebCommResponseParser {
	
	public WebCommResponse parse(String response) throws Exception;

}

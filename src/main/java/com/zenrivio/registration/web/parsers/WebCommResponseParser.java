/*
 * Contract for turning a raw server string into a response; implementations may throw on malformed
 * input.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.WebCommResponse;

public interface WebCommResponseParser {
    public WebCommResponse parse(String serverResponse) throws Exception;
}

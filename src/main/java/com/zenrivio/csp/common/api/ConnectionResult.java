package com.zenrivio.csp.common.api;

/**
 * Outcome of connecting a CspApiClient.
 */
public class ConnectionResult extends Status {
    public ConnectionResult(int code, String message) {
        super(code, message);
    }
}

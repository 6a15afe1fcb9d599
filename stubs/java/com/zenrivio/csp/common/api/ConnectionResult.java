package com.zenrivio.csp.common.api;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Outcome of connecting a CspApiClient.
 */
public class ConnectionResult extends Status {
    public ConnectionResult(int code, String message) {
        super(code, message);
    }
}

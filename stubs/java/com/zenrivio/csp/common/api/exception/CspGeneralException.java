package com.zenrivio.csp.common.api.exception;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). A CSP client that cannot be built or connected.
 */
public class CspGeneralException extends Exception {
    public CspGeneralException(String message) {
        super(message);
    }
}

package com.zenrivio.csp.common.api.exception;

/**
 * A CSP client that cannot be built or connected.
 */
public class CspGeneralException extends Exception {
    public CspGeneralException(String message) {
        super(message);
    }
}

package com.zenrivio.csp.common.api;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Outcome of a CSP call: success, or the failure's code and message.
 */
public class Status {
    private final int mCode;
    private final String mMessage;

    public Status(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    @Override
    public String toString() {
        return "Status(" + mCode + ", " + mMessage + ")";
    }
}

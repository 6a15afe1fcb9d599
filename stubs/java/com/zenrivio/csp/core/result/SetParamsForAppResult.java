package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.Status;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Whether the app's parameters were stored on the CSP server.
 */
public class SetParamsForAppResult {
    private final Status mStatus;

    public SetParamsForAppResult(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}

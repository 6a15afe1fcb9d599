package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.Status;
import com.zenrivio.csp.internal.constants.SecurityToken;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). The security headers that sign one request.
 */
public class SecurityTokensResult {
    private final Status mStatus;
    private final SecurityToken[] mTokens;

    public SecurityTokensResult(Status status, SecurityToken[] tokens) {
        mStatus = status;
        mTokens = tokens;
    }

    public Status getStatus() {
        return mStatus;
    }

    public SecurityToken[] getTokens() {
        return mTokens;
    }
}

package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.Status;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). The app's policy (a JSON text) as the CSP server holds it.
 */
public class GetPolicyResult {
    private final Status mStatus;
    private final String mPolicy;

    public GetPolicyResult(Status status, String policy) {
        mStatus = status;
        mPolicy = policy;
    }

    public Status getStatus() {
        return mStatus;
    }

    public String getPolicy() {
        return mPolicy;
    }
}

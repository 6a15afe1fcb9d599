package com.zenrivio.csp.common.api;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). A set of CSP calls that a CspApiClient is built for.
 */
public class Api {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}

package com.zenrivio.csp.common.api;

/**
 * A set of CSP calls that a CspApiClient is built for.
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

package com.zenrivio.csp.internal.constants;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). One security header (name and value) that signs a request to the cloud services.
 */
public class SecurityToken {
    private final String mKey;
    private final String mValue;

    public SecurityToken(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}

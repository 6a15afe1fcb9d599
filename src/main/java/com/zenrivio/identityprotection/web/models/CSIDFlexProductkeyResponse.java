/*
 * Immutable pair of the success flag and the key, set once in the constructor.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Answer of the flex product key web service (ISPCAPI_BASE2_URL + "GetFlexKey").
 */
public class CSIDFlexProductkeyResponse {
    private boolean isTransactionSuccessful;
    /**
     * Null when the call failed or the reply had no FLEX_PRODUCT_KEY.
     */
    private String flexProductKey;

    public CSIDFlexProductkeyResponse(boolean isTransactionSuccessful, String flexProductKey) {
        this.isTransactionSuccessful = isTransactionSuccessful;
        this.flexProductKey = flexProductKey;
    }

    public boolean isTransactionSuccessful() {
        return isTransactionSuccessful;
    }

    public String getFlexProductKey() {
        return flexProductKey;
    }
}

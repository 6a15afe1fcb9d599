/*
 * Read-only result whose fields have no setters; unless the reply parser fills them, they read as
 * false, 0 and null.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Answer of the provisioned-details request: whether the carrier's server found the user's
 * provisioning, its response code, and the encrypted component product key it holds.
 */
public class ProvisionedDetailsResponseModel {
    private boolean isTransactionSuccessful;
    private int responseCode;
    private String encryptedComponentProductKey;

    public boolean getIsTransactionSuccessful() {
        return isTransactionSuccessful;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Stays null when the parsed reply has no such field.
     */
    public String getEncryptedComponentProductKey() {
        return encryptedComponentProductKey;
    }
}

/*
 * Gson target for a messaging enrollment reply, exposing one success flag.
 */
package com.zenrivio.tmobile.web.models;

import com.google.gson.annotations.SerializedName;

public class MessagingEnrollResponseModel {

    /**
     * Must match the JSON key exactly, including its spelling; a missing key leaves the flag
     * false.
     */
    @SerializedName("isTransactionSuccessfull")
    private boolean transactionSuccessful;

    /**
     * @return True if enrollment was successful
     */
    public boolean isTransactionSuccessful() {
        return transactionSuccessful;
    }

    public void setTransactionSuccessful(boolean transactionSuccessful) {
        this.transactionSuccessful = transactionSuccessful;
    }
}

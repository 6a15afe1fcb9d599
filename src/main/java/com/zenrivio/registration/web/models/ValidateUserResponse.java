/*
 * User-validation response that tracks account existence in its own field, separate from the
 * transaction-success flag.
 */
package com.zenrivio.registration.web.models;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class ValidateUserResponse extends AbstractWebCommResponse {
    private boolean accountExist;

    /**
     * Returns the value ValidateUserResponseParser sets from its own JSON key, overriding the
     * base's use of the success flag.
     */
    @Override
    public boolean isAccountExist() {
        return accountExist;
    }

    @Override
    public void setAccountExist(boolean isAccountExist) {
        this.accountExist = isAccountExist;
    }

    @Override
    public String toString() {
        return super.toString() + ", Is Account exist: " + accountExist+", RESPONSEDESCRIPTION: "+getResponseDescription()+", ResponseCode: "+getResponseCode();
    }
}

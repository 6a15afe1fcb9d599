/*
 * Email-check response that adds its own account-existence flag and a customer context id to the
 * common status fields; CheckEmailResponseParser fills both from the same JSON reply.
 */
package com.zenrivio.registration.web.models;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class CheckEmailResponse extends AbstractWebCommResponse {
    private boolean accountExist;
    private String custContextId;

    public String getCustContextId() {
        return custContextId;
    }

    /**
     * Overrides the base so the value comes from accountExist, not from the transaction-success
     * flag.
     */
    @Override
    public boolean isAccountExist() {
        return accountExist;
    }

    @Override
    public void setAccountExist(boolean isAccountExist) {
        this.accountExist = isAccountExist;
    }

    public void setCustContextId(String custContextId) {
        this.custContextId= custContextId;
    }

    @Override
    public String toString() {
        return super.toString() + ", Is Account exist: " + accountExist + ", CCID: "+custContextId +", StatusCode: "+ getResponseCode();
    }

}

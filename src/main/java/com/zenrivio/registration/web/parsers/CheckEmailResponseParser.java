/*
 * Parser for the email-check reply. The base parse fills the common fields, then this adds account
 * existence and the customer context id to the same CheckEmailResponse instance.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.AbstractWebCommResponse;
import com.zenrivio.registration.web.models.CheckEmailResponse;

public class CheckEmailResponseParser extends AbstractJSONResponseParser {
    private CheckEmailResponse checkEmailResponse;

    public CheckEmailResponseParser() {
        super(new CheckEmailResponse());
        // The cast holds because the constructor just passed a CheckEmailResponse to super.
        checkEmailResponse = (CheckEmailResponse) baseResponseModel;
    }

    @Override
    public AbstractWebCommResponse parse(String serverResponse) throws Exception {
        super.parse(serverResponse);
        checkEmailResponse.setAccountExist(responseJSON.optBoolean("accountexists"));
        // A missing "custcontextid" key gives an empty string, not null.
        checkEmailResponse.setCustContextId(responseJSON.optString("custcontextid"));
        return checkEmailResponse;
    }

}

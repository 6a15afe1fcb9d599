/*
 * Parser for the forgot-password reply that needs nothing beyond the common fields the base parse
 * sets.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.AbstractWebCommResponse;
import com.zenrivio.registration.web.models.ForgotPasswordResponse;

public class ForgotPasswordResponseParser extends AbstractJSONResponseParser {
    private ForgotPasswordResponse forgotPasswordResponse;

    public ForgotPasswordResponseParser() {
        super(new ForgotPasswordResponse());
        // Keeps a typed reference to the model built in super, so parse can return it without a
        // cast.
        forgotPasswordResponse = (ForgotPasswordResponse) baseResponseModel;
    }

    @Override
    public AbstractWebCommResponse parse(String serverResponse) throws Exception {
        super.parse(serverResponse);
        return forgotPasswordResponse;
    }
}

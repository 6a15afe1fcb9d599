/*
 * Parser for the user-validation reply that sets account existence from a key specific to this
 * reply.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.AbstractWebCommResponse;
import com.zenrivio.registration.web.models.ValidateUserResponse;

public class ValidateUserResponseParser extends AbstractJSONResponseParser {
    private ValidateUserResponse validateUserResponse;

    public ValidateUserResponseParser() {
        super(new ValidateUserResponse());
        validateUserResponse = (ValidateUserResponse) baseResponseModel;
    }

    @Override
    public AbstractWebCommResponse parse(String serverResponse) throws Exception {
        super.parse(serverResponse);
        // This key differs from the "accountexists" key the base parse reads, and because it is
        // set afterwards, its value replaces the earlier one.
        validateUserResponse.setAccountExist(responseJSON.optBoolean("ismcafeeuser"));
        return validateUserResponse;
    }
}

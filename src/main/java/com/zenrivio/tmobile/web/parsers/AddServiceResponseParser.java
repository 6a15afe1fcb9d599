/*
 * Turns an add-service JSON reply into an AddServiceResponse: the base parser handles the body
 * first, then ErrorCode and ErrorDescription are copied when present.
 */
package com.zenrivio.tmobile.web.parsers;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;
import com.zenrivio.partner.web.parsers.AbstractJSONResponseParser;
import com.zenrivio.tmobile.web.models.AddServiceResponse;

public class AddServiceResponseParser extends AbstractJSONResponseParser {
    /**
     * Field initializers run after super(...) returns, so baseResponseModel already holds the
     * object passed in the constructor when this cast executes.
     */
    private AddServiceResponse response = (AddServiceResponse) baseResponseModel;

    public AddServiceResponseParser() {
        super(new AddServiceResponse());
    }

    @Override
    public AbstractWebCommResponse parse(String json) throws Exception {
        super.parse(json);

        if (!responseJSON.isNull("ErrorCode")) {
            response.setErrorCode(responseJSON.optInt("ErrorCode"));
        }

        if (!responseJSON.isNull("ErrorDescription")) {
            response.setErrorDescription(responseJSON.optString("ErrorDescription"));
        }

        return response;
    }
}

/*
 * Maps an eligibility JSON reply onto a CheckEligibilityResponse after the base parser has handled
 * the body. Optional keys are copied only when present and not JSON null. The T-Mobile flag, the
 * upsell flag and Source are always set.
 */
package com.zenrivio.tmobile.web.parsers;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;
import com.zenrivio.partner.web.parsers.AbstractJSONResponseParser;
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse;

public class CheckEligibilityResponseParser extends AbstractJSONResponseParser {
    /**
     * The cast works because the superclass constructor stores the object created in this class's
     * constructor before field initializers run.
     */
    private CheckEligibilityResponse response = (CheckEligibilityResponse) baseResponseModel;

    public CheckEligibilityResponseParser() {
        super(new CheckEligibilityResponse());
    }

    @Override
    public AbstractWebCommResponse parse(String json) throws Exception {
        super.parse(json);

        // a missing or null FeatureType means the user is not a T-Mobile user
        if (responseJSON.isNull("FeatureType")) {
            response.setTMobileUser(false);
        } else {
            response.setTMobileUser(true);
            response.setFeatureType(responseJSON.optString("FeatureType"));
        }

        // A missing or null IsUpsellEligible counts as not eligible, and a value optBoolean cannot
        // read as a boolean also gives false.
        if (responseJSON.isNull("IsUpsellEligible") == false) {
            response.setUpsellEligible(responseJSON.optBoolean("IsUpsellEligible"));
        } else {
            response.setUpsellEligible(false);
        }

        // Without an UpsellErrorCode the model keeps its earlier value, which is 0 on a fresh
        // instance.
        if (responseJSON.isNull("UpsellErrorCode") == false) {
            response.setUpsellResponseCode(responseJSON.optInt("UpsellErrorCode"));
        }

        if (responseJSON.isNull("TmoCustomerId") == false) {
            response.setTmoCustomerId(responseJSON.optString("TmoCustomerId"));
        }

        if (responseJSON.isNull("Msisdn") == false) {
            response.setTmoMsisdn(responseJSON.optString("Msisdn"));
        }

        if (responseJSON.isNull("UniqueIdentifier") == false) {
            response.setUniqueIdentifier(responseJSON.optString("UniqueIdentifier"));
        }

        if (responseJSON.isNull("EncryptedProductKey") == false) {
            response.setEncryptedProductKey(responseJSON.optString("EncryptedProductKey"));
        }

        if (responseJSON.isNull("EncryptedComponentProductKey") == false) {
            response.setEncryptedComponentProductKey(responseJSON.optString("EncryptedComponentProductKey"));
        }

        // Set every time: optString returns an empty string when Source is absent.
        response.setSource(responseJSON.optString("Source"));

        return response;
    }
}

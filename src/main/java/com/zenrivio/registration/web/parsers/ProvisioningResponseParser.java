/*
 * Parser for the provisioning reply. After the base parse sets the common fields, it copies seven
 * extra keys from the kept JSON into the same ProvisioningResponse.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.AbstractWebCommResponse;
import com.zenrivio.registration.web.models.ProvisioningResponse;

public class ProvisioningResponseParser extends AbstractJSONResponseParser {
    private ProvisioningResponse provisioningResponse;

    public ProvisioningResponseParser() {
        super(new ProvisioningResponse());
        provisioningResponse = (ProvisioningResponse) baseResponseModel;
    }

    @Override
    public AbstractWebCommResponse parse(String serverResponse) throws Exception {
        super.parse(serverResponse);

        provisioningResponse.setTMobileUser(responseJSON.optBoolean("IsTMobileUser"));
        provisioningResponse.setActivationCode(responseJSON.optString("ActivationCode"));
        // The JSON "PackageType" value is stored as the package id.
        provisioningResponse.setPackageID(responseJSON.optString("PackageType"));
        provisioningResponse.setEncryptedProductKey(responseJSON.optString("EncryptedProductKey"));
        provisioningResponse.setEncryptedComponentProductKey(responseJSON.optString("EncryptedComponentProductKey"));
        // A missing key gives false, which treats the reply as not a reactivation.
        provisioningResponse.setIsReactivationFlow(responseJSON.optBoolean("IsReactivationFlow"));
        provisioningResponse.setFeatureType(responseJSON.optString("FeatureName"));

        return provisioningResponse;
    }
}

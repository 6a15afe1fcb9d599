/*
 * Callback pair through which each request reports its tagged outcome.
 */
package com.zenrivio.identityprotection.idtp_service;

public interface ApiResponse {
    void onSuccess(IdtpApiEnums apiName, String responseString);
    void onFailure(IdtpApiEnums apiName, int errorCode);
}

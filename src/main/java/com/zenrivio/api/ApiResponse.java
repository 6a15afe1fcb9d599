package com.zenrivio.api;

/**
 * Result of a carrier API call: the answer on success, else the HTTP code (-1 when no answer came).
 */
public interface ApiResponse {

    void onSuccess(TmoApiEnums apiName, String response);

    void onFailure(TmoApiEnums apiName, int httpResponseCode);
}

package com.moengage.core.rest;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): an HTTP
 * response of the SDK's REST client.
 */
public class Response {
    public final int responseCode;

    public Response(int responseCode) {
        this.responseCode = responseCode;
    }
}

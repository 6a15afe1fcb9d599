/*
 * Request body for a messaging enrollment call. It is built by setting the four string fields and
 * then serialized by Gson under the keys named in the SerializedName annotations.
 */
package com.zenrivio.tmobile.web.models;

import com.google.gson.annotations.SerializedName;

public class MessagingEnrollRequestModel {

    /**
     * Gson uses these annotation names as JSON keys, so renaming a Java field leaves the wire
     * format unchanged; with default Gson settings, null fields are left out of the output.
     */
    @SerializedName("affId")
    private String affId;

    @SerializedName("cspClientId")
    private String cspClientId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("devicePlatformType")
    private String devicePlatformType;

    public String getAffId() {
        return affId;
    }

    public String getCspClientId() {
        return cspClientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevicePlatformType() {
        return devicePlatformType;
    }

    public void setAffId(String affId) {
        this.affId = affId;
    }

    public void setCspClientId(String cspClientId) {
        this.cspClientId = cspClientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePlatformType(String devicePlatformType) {
        this.devicePlatformType = devicePlatformType;
    }
}

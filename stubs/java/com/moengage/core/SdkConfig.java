package com.moengage.core;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): the SDK
 * settings that the app's MoEngage files read. Plain fields with the SDK's defaults.
 */
public class SdkConfig {
    private static final SdkConfig sConfig = new SdkConfig();

    /** FCM sender id set by the client; null means the app's default registration. */
    public String senderId;
    /** Seconds before a failed push-token registration is retried. */
    public long tokenRetryInterval = 20;
    public boolean isLogEnabledForSignedBuild = false;
    /** Highest log priority written (0 info ... 5 verbose). */
    public int logLevel = 3;
    public boolean isPushRegistrationEnabled = true;

    public static SdkConfig getConfig() {
        return sConfig;
    }
}

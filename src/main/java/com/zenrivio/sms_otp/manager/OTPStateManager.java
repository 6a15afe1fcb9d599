/*
 * Singleton over StateManager that reads and writes the OTP feature policies as named boolean,
 * string and int values, with each getter supplying a default when the value is unset. The two
 * interval getters convert stored counts to milliseconds: the block interval is stored in minutes
 * and the retry-after interval in seconds.
 */
package com.zenrivio.sms_otp.manager;

import android.content.Context;

import com.zenrivio.wsstorage.StateManager;

import java.util.concurrent.TimeUnit;

public class OTPStateManager extends StateManager {

    private static OTPStateManager instance4 = null;
    private static final Object lock = new Object();
    /**
     * In minutes: when unset, getOtpBlockedUserInterval returns 1440 × 60,000 = 86,400,000 ms.
     */
    private int defaultBlockInterval = 1440;
    /**
     * In seconds: when unset, getOtpRetryAfterInterval returns 60,000 ms.
     */
    private int defaultRetryAfterInterval = 60;

    private OTPStateManager(Context mContext) {
        super();
        StateManager.getInstance(mContext.getApplicationContext());
    }

    public static OTPStateManager getInstance(Context mContext) {

        if (null == instance4) {
            synchronized (lock) {
                if (null == instance4) {
                    instance4 = new OTPStateManager(mContext);
                }
            }
        }
        // The base context is filled from the caller's application context only while it is still
        // null; otherwise later callers' contexts are ignored.
        if (instance4.mContext == null) {
            instance4.setContext(mContext.getApplicationContext());
        }
        return instance4;
    }



    public boolean isOTPFeatureEnabled() {
        return getBooleanPolicy("OTP_FEATURE",true);
    }

    public void setOtpFeatureEnabled(boolean val) {
        setBooleanPolicy("OTP_FEATURE",val);
    }

    public boolean isAuthenticationDone() {
        return getBooleanPolicy("OTP_AUTHENTICATION_DONE",false);
    }

    public void setAuthenticationDone(boolean val) {
        setBooleanPolicy("OTP_AUTHENTICATION_DONE",val);
    }

    public String getOTPFeaturesets() {
        return getStringPolicy("OTP_FEATURESETS","MMS");
    }

    public int getOTPRetryCount() {
        return getIntPolicy("OTP_RETRY_COUNT",3);
    }

    public void setOTPFeaturesets(String val) {
        setStringPolicy("OTP_FEATURESETS",val);
    }

    public void setOtpRetryCount(int val) {
        setIntPolicy("OTP_RETRY_COUNT",val);
    }

    public boolean isOtpBlockedUserFeatureEnabled() {
        return getBooleanPolicy("OTP_BLOCKED_USER_FEATURE",true);
    }

    public long getOtpBlockedUserInterval() {
        int blockInterval = getIntPolicy("OTP_BLOCK_INTERVAL", defaultBlockInterval);
        return TimeUnit.MINUTES.toMillis(blockInterval);
    }

    public void setOtpBlockedUserFeatureEnabled(boolean val) {
        setBooleanPolicy("OTP_BLOCKED_USER_FEATURE",val);
    }

    /**
     * The value is in minutes, matching the conversion in getOtpBlockedUserInterval.
     */
    public void setOtpBlockedUserInterval(int val) {
        setIntPolicy("OTP_BLOCK_INTERVAL",val);
    }

    public long getOtpRetryAfterInterval() {
        int retryAfterInterval = getIntPolicy("OTP_RETRY_AFTER_INTERVAL",defaultRetryAfterInterval);
        return TimeUnit.SECONDS.toMillis(retryAfterInterval);
    }

    /**
     * The value is in seconds, matching the conversion in getOtpRetryAfterInterval.
     */
    public void setOtpRetryAfterInterval(int val) {
        setIntPolicy("OTP_RETRY_AFTER_INTERVAL",val);
    }
}

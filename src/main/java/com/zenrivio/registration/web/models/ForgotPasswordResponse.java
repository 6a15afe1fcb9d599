/*
 * Forgot-password response with only the common status fields; its text form repeats the success
 * flag.
 */
package com.zenrivio.registration.web.models;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class ForgotPasswordResponse extends AbstractWebCommResponse {
    @Override
    public String toString() {
        return super.toString() + ", IsTransactionSuccesful: " + isTransactionSuccessful();
    }
}

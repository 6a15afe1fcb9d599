/*
 * Pairs each SMS outcome with the int code that getVal returns.
 */
package com.zenrivio.sms_otp.utility;

public enum SMSResult {
    RESULT_OK(0),
    RESULT_INVALID(3),
    RESULT_NO_INETRNET(9);
    private int val;

    SMSResult(final int aVal) {
        val = aVal;
    }

    public int getVal() {
        return val;
    }
}

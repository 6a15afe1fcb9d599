/*
 * Two CSID alert outcomes with numeric codes, read via getFlag.
 */
package com.zenrivio.identityprotection.csid;

public enum CSIDAlertResponseCodes {

    SUCCESS(205),
    SUSPICIOUS(105);

    public int code;

    CSIDAlertResponseCodes(int code) {
        this.code = code;
    }

    public int getFlag() {
        return code;
    }

}

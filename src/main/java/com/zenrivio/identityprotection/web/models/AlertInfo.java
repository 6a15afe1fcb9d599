/*
 * alertType has no setter; it stays 0 unless the reply parser fills it.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * One identity alert of the alert report; its type is one of the CSIDAlertResponseCodes codes.
 */
public class AlertInfo {
    private int alertType;

    public int getAlertType() {
        return alertType;
    }
}

/*
 * Read-only: subscriberNumber has no setter and stays null unless the reply parser fills it.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Answer of the enrollment by product key (GET csid/enrollment): the subscriber number.
 */
public class EnrollmentByProductKeyResponseModel {
    private String subscriberNumber;

    public String getSubscriberNumber() {
        return subscriberNumber;
    }
}

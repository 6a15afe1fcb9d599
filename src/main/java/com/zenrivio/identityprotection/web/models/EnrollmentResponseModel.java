/*
 * Read-only: subscriberNumber has no setter, so it is null unless set while the reply is parsed.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Answer of the identity-protection enrollment (POST v1/csid/enrollment): the subscriber number the
 * identity service gave the user.
 */
public class EnrollmentResponseModel {
    private String subscriberNumber;

    public String getSubscriberNumber() {
        return subscriberNumber;
    }
}

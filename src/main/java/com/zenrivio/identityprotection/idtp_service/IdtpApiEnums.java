/*
 * Tags that tell a listener which request fired a callback.
 */
package com.zenrivio.identityprotection.idtp_service;

public enum IdtpApiEnums {
    ENROLLMENT,
    GET_ALERTS,
    PROVISIONED_DETAILS,
    ENROLLMENT_BY_PRODUCTKEY,
    PROFILE_SEARCH
}

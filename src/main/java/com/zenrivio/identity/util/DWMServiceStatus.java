/*
 * Four-state status: IDEAL, IN_PROGRESS, SUCCESS or FAILURE.
 */
package com.zenrivio.identity.util;

public enum DWMServiceStatus {
    IDEAL,
    IN_PROGRESS,
    SUCCESS,
    FAILURE;
}

package com.zenrivio.api;

/**
 * The carrier API calls of {@link TmoApiManager}.
 */
public enum TmoApiEnums {
    MESSAGING_ENROLL
}

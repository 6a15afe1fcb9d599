package com.zenrivio.utils;

/**
 * An entry of the scan summary list: a threat, a Wi-Fi risk, a risky app, or a header.
 */
public interface ThreatPrivacyIssue {
}

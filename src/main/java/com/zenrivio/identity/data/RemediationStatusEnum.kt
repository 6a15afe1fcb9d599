package com.zenrivio.identity.data

/**
 * Remediation status enum
 *
 */
enum class RemediationStatusEnum {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering values changes
     * stored ordinals.
     */
    NOT_ACTED,
    SHOWN,
    ACTED
}

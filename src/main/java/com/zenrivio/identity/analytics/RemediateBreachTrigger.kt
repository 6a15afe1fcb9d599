/*
 * Names the breach remediation trigger and its analytics string value.
 */
package com.zenrivio.identity.analytics

enum class RemediateBreachTrigger(val value: String) {
    REMEDIATE_PASSWORD_BREACH("Remediation"),
}

/*
 * Names the private breach report trigger and its analytics string value.
 */
package com.zenrivio.identity.analytics

enum class PrivateBreachTrigger(val value: String) {
    UNMASH_PLAIN_PASSWORD("plain_password"),
}

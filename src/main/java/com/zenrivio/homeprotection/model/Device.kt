/*
 * Gson model of one home network device, also used as a list row. Only the four constructor fields
 * take part in the data class's equals, hashCode, copy and toString. The swipe flag declared in
 * the body does not.
 */
package com.zenrivio.homeprotection.model

import com.google.gson.annotations.SerializedName

/**
 * A device on the home network. A list row with no [deviceId] is a section header ([name] is its
 * title); [isSwipeActivated] is the row's swiped-open state.
 */
data class Device(
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName("last_seen") val lastSeen: String? = null
) {
    var isSwipeActivated: Boolean = false

    /**
     * Compared ignoring case, so "ONLINE" counts, and a null status is offline.
     */
    val isOnline: Boolean
        get() = STATUS_ONLINE.equals(status, ignoreCase = true)

    val isHeader: Boolean
        get() = deviceId == null

    companion object {
        const val STATUS_ONLINE = "online"
    }
}

/*
 * Holds only the data class for one freeze list entry: a display name and its web address.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

/**
 * The security-freeze screen's view model; the first commit holds only what its list adapter
 * shows of it: one freeze entry (a bureau group or a site) by name and web address.
 */
class AccountFreezeViewModel {
    data class IdentityFreezeItem(val name: String, val url: String)
}

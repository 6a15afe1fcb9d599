/*
 * Declaration order sets ordinal and compareTo, from URGENT_NEED_ATTENTION first to SMALL_BUSINESS
 * last.
 */
package com.android.mcafee.dashboard.model

/**
 * The section a feature card shows in, most urgent first.
 */
enum class CardCategory {
    URGENT_NEED_ATTENTION, NEED_ATTENTION, RECOMMENDED, SMALL_BUSINESS
}

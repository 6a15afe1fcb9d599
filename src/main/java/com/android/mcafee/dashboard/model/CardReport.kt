package com.android.mcafee.dashboard.model

/**
 * A value a card reports, e.g. a count or "On", with its label.
 */
data class CardReport(val label: String, val value: String)

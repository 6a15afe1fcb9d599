package com.zenrivio.parental.networkservice.model

/**
 * One policy group of a user: the default time span, or a screen-time schedule ([name], [days],
 * [timeFrom]-[timeTo], on when [isEnabled]).
 */
data class Userpolicygroup(
    val userPolicygroupId: String,
    val name: String,
    val isEnabled: Boolean,
    val isDefaultTimeSpan: Boolean,
    val days: List<String>,
    val timeFrom: String,
    val timeTo: String,
    val policyGroup: PolicyGroup?
)

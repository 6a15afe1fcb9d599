package com.zenrivio.parental.networkservice.model

/** A screen-time schedule to create or change. */
data class CreateTimeSpanRequest(
    val name: String,
    val isEnabled: Boolean,
    val days: List<String>,
    val timeFrom: String,
    val timeTo: String
)

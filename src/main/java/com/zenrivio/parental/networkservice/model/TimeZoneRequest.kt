package com.zenrivio.parental.networkservice.model

/** The account's time zone, which the schedules are read in. */
data class TimeZoneRequest(val timeZone: String)

package com.android.mcafee.activation.registration

import com.android.mcafee.eventsbus.Event

/**
 * The user's account was made from the carrier (phone number) flow.
 */
class MFUJSuccessEvent : Event()

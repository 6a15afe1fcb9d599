/*
 * Event with no payload, identified on the bus only by its class.
 */
package com.android.mcafee.activation.linkphonenumber.event

import com.android.mcafee.eventsbus.Event

@Deprecated(message = "This class is marked for deletion")
class PhoneNumberLinkProgressEvent : Event()

/*
 * Field-less Event subclass, so subscribers can tell it apart only by its type.
 */
package com.android.mcafee.activation.linkphonenumber.event

import com.android.mcafee.eventsbus.Event

@Deprecated(message = "This class is marked for deletion")
class PhoneNumberLinkFailureEvent : Event()

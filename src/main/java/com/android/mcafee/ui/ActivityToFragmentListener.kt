/*
 * Callback contract from a host activity to its fragment. The activity asks whether a feature is
 * supported and forwards the request code, result code and data it received.
 */
package com.android.mcafee.ui

import android.content.Intent

/**
 * Implemented by a fragment that wants to hear from its host activity: which activity features
 * it supports and the activity results the activity receives.
 */
interface ActivityToFragmentListener {

    enum class FEATURES {
        OVERRIDDEN_RESOURCES
    }

    fun isFeatureSupported(feature: FEATURES): Boolean

    fun onActivityResultNotified(requestCode: Int, resultCode: Int, data: Intent?)
}

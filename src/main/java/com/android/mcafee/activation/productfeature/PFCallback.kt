/*
 * onSuccess hands back the plan along with the response, so a caller can match the answer to its
 * request without keeping state.
 */
package com.android.mcafee.activation.productfeature

import com.android.mcafee.purchase.data.PFResponse

/**
 * Hears the product features of a catalogue plan: the features and the plan asked for, or why
 * they could not be had.
 */
interface PFCallback {
    fun onSuccess(pfResponse: PFResponse, plan: String)

    fun onFailed(code: String, message: String)
}

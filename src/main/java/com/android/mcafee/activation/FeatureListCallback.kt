/*
 * Exactly one of the two methods reports the outcome: either the parsed response, or an error code
 * and message.
 */
package com.android.mcafee.activation

import com.android.mcafee.purchase.data.FeatureListApiResponse

/**
 * Hears the feature list (Einstein), or why it could not be had.
 */
interface FeatureListCallback {
    fun onSuccess(featureListApiResponse: FeatureListApiResponse)

    fun onFailed(code: String, message: String)
}

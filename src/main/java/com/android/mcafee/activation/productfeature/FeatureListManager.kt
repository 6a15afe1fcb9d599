/*
 * One entry point: callers ask for a sync and get no result back.
 */
package com.android.mcafee.activation.productfeature

/**
 * Syncs the feature list (Einstein) of this user into the feature manager.
 */
interface FeatureListManager {
    fun syncFeatureList()
}

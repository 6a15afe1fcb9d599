/*
 * FeatureManagerImpl reports these in declaration order, with PRODUCT_FEATURES first when both
 * apply.
 */
package com.android.mcafee.features

/**
 * What entitles the user to a feature: the product's feature definitions (from the subscription's
 * product features) or the Einstein feature list.
 */
enum class FeatureEnabler {
    PRODUCT_FEATURES,
    EINSTEIN_FEATURE_LIST
}

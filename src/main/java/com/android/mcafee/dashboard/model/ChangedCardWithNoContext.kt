package com.android.mcafee.dashboard.model

/**
 * What a card builder hands to its [com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener]s
 * when its cards change.
 */
abstract class ChangedCardWithNoContext

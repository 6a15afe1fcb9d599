/*
 * Immutable model of the sign-in row. The signed-in flag is private and read through
 * isActivated().
 */
package com.android.mcafee.ui.dashboard.settings

import com.android.mcafee.dashboard.model.CardDrawable

/**
 * The sign-in / sign-out row of the settings: whether the user is signed in, its text and icon.
 */
class SettingActivation(
    private val activated: Boolean,
    val text: String,
    val icon: CardDrawable
) {
    fun isActivated(): Boolean = activated
}

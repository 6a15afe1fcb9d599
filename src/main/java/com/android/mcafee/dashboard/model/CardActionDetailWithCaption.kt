package com.android.mcafee.dashboard.model

/**
 * The caption of a card's action button, e.g. "Set up".
 */
data class CardActionDetailWithCaption(val caption: String)

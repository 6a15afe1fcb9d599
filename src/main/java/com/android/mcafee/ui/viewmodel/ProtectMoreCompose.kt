package com.android.mcafee.ui.viewmodel

/**
 * One card of the "unlock more protection" coach mark: its title, description and card colour.
 */
data class ProtectMoreCompose(val title: String, val description: String, val color: Int)

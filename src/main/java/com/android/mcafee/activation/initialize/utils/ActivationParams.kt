package com.android.mcafee.activation.initialize.utils

/**
 * The parameters the activation (initialize) call is made with, by name.
 */
data class ActivationParams(val params: Map<String, String> = emptyMap())

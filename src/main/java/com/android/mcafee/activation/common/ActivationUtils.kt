/*
 * The role check ignores case, so "Secondary" and "SECONDARY" both match. Any other role, or a
 * null one, gives false.
 */
package com.android.mcafee.activation.common

import com.android.mcafee.storage.AppStateManager

/**
 * Activation state checks shared by the modules.
 */
object ActivationUtils {

    private const val ROLE_SECONDARY = "secondary"

    /** The user is a secondary member of another user's subscription (not its owner). */
    fun isSecondaryUserFlow(appStateManager: AppStateManager): Boolean =
        ROLE_SECONDARY.equals(appStateManager.userRole(), ignoreCase = true)
}

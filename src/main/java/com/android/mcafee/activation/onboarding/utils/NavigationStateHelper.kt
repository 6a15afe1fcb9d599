package com.android.mcafee.activation.onboarding.utils

import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.storage.AppStateManager
import java.util.Locale

object NavigationStateHelper {

    /**
     * Returns true if child flow is enabled in the App State.
     */
    fun isChildFlow(appStateManager: AppStateManager): Boolean =
        appStateManager.isChildFlow


    /**
     * Returns true if this is a Keyguard flow, based on the install referrer UTM map.
     */
    fun isKeyGuardFlow(appStateManager: AppStateManager): Boolean {
        // A missing referrer, an empty raw referrer string or an empty UTM map all mean "not
        // Keyguard"; parsing is skipped for the empty string.
        val referrer = appStateManager.gaInstallReferrer ?: return false
        val raw = referrer.installReferrer
        if (raw.isEmpty()) return false

        val utm = GAInstallReferrerParser(raw).utmContentMap
        if (utm.isEmpty()) return false

        val flowValue = utm["flow"] ?: return false
        val hasCode = utm["code"]?.isNotEmpty() == true
        val hasEncCode = utm["enccode"]?.isNotEmpty() == true
        // A non-empty "code" or "enccode" admits any flow value; otherwise the flow must match an
        // allowed value case-insensitively, e.g. "Short_URL" passes.
        val flowAllowed = if (hasCode || hasEncCode) true else flowValue.lowercase(Locale.getDefault()) in allowedFlowValues
        // An empty "flow" value is rejected even when a code is present.
        return flowValue.isNotEmpty() && flowAllowed
    }

    /**
     * Returns true if the phone-number-verification flow should run,
     * excluding Keyguard-driven flows.
     */
    fun isPhoneNumberVerificationFlow(appStateManager: AppStateManager): Boolean =
        appStateManager.isPhoneNumberVerificationFlow && !isKeyGuardFlow(appStateManager)

    /**
     * Returns true if the TMO secondary-user migration flow flag is set.
     */
    fun isTMOSecondaryUserMigrated(appStateManager: AppStateManager): Boolean =
        appStateManager.isTMOSecondaryUserMigrated

    /**
     * Kept lowercase because the flow value is lowercased before the lookup.
     */
    private val allowedFlowValues = listOf("short_url","code")
}

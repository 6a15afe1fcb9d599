/*
 * Shared yes/no checks that read AppStateManager or LedgerManager and keep no state of their own.
 */
package com.android.mcafee.util

import android.util.Base64
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.android.mcafee.storage.AppStateManager
import org.json.JSONObject

/**
 * Decisions on the app's state that several modules make alike.
 */
object AppUtil {

    private const val NORTH_STAR_ON = "on"

    /**
     * Only the exact value "on" enables it; null or anything else counts as off.
     */
    fun isNorthStarFlowOn(appStateManager: AppStateManager): Boolean =
        appStateManager.northStarSplitTreatment == NORTH_STAR_ON

    /**
     * A failed token refresh logs the user out only once the user has signed in.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isLogoutEnabled(appStateManager: AppStateManager, ledgerManager: LedgerManager): Boolean =
        ledgerManager.isStatePresent(LedgerStates.OnBoarding.USER_AUTHENTICATED)

    /**
     * True when no access token is stored, or when the stored token is a JWT whose "exp" time has
     * passed.
     */
    fun isAnonymousTokenExpired(appStateManager: AppStateManager): Boolean {
        val token = appStateManager.accessToken
        if (token.isNullOrEmpty()) return true
        val parts = token.split(".")
        // A token that is not three dot-separated parts is treated as not expired.
        if (parts.size != 3) return false
        return try {
            // The middle part is the base64url payload, which JWTs carry without padding.
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            val exp = JSONObject(payload).optLong("exp", 0L)
            // exp is in seconds, hence the times 1000. A missing or zero exp, like an unparsable
            // payload caught below, counts as not expired.
            exp != 0L && exp * 1000 <= System.currentTimeMillis()
        } catch (e: Exception) {
            false
        }
    }
}

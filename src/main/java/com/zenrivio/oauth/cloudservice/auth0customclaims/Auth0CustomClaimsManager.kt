/*
 * Builds the JSON claims text from the stored provision and affiliate ids, leaving out any that
 * are null or empty. Provision id p1 with no affiliate id gives {"provision_id":"p1"}, and neither
 * id gives null.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims

import com.android.mcafee.storage.AppStateManager
import org.json.JSONObject
import javax.inject.Inject

/**
 * Builds the custom claims that a renewed Auth0 access token carries: the subscription this
 * device is provisioned with (provision id and affiliate id, as the app stored them).
 */
class Auth0CustomClaimsManager @Inject constructor(private val appStateManager: AppStateManager) {

    /**
     * @return the claims as a JSON text, or null when the app holds none of them yet
     */
    fun generateCustomClaimsSync(): String? {
        val claims = JSONObject()
        appStateManager.getProvisionId().takeUnless { it.isNullOrEmpty() }?.let { claims.put("provision_id", it) }
        appStateManager.getAffId().takeUnless { it.isNullOrEmpty() }?.let { claims.put("aff_id", it) }
        // renewAuthToken takes a non-null text and sends no claims when that text is empty.
        return if (claims.length() == 0) null else claims.toString()
    }
}

/*
 * Holds the checks that the service classes run before answering: an email format test, an
 * access-token presence test, and a URL test that also turns marker words in the URL into specific
 * DWSError codes. Each check returns a result instead of throwing, and null from the two error
 * checks means the call may go on.
 */
package com.zenrivio.dws.stub.common

import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.ERROR_INTERNAL
import com.zenrivio.sdk.dws.ERROR_OTHER
import com.zenrivio.sdk.dws.ERROR_UNAUTHORIZED
import com.zenrivio.sdk.dws.auth.AccessTokenProvider

import java.net.URL

object StubUtil {

    fun validateEmail(email: String): Boolean {
        var isValidEmail = false
        if (email.contains("@") &&
            email.contains(".")
        ) {
            val lastDotIndex = email.lastIndexOf('.')
            val lastCharAfterDotLength: Int = email.length - (lastDotIndex + 1)
            if (lastCharAfterDotLength in 2..3) {
                isValidEmail = true
            }
        }
        return isValidEmail
    }

    /**
     * Returns ERROR_UNAUTHORIZED when the provider is null or its access token is null or empty.
     * It also returns it when checkRefreshToken is true and refreshToken() gives null or empty;
     * refreshToken() is only called in that case.
     */
    fun validateToken(
        accessTokenProvider: AccessTokenProvider?,
        checkRefreshToken: Boolean = false
    ): DWSService.DWSError? {
        if (accessTokenProvider != null) {
            if (accessTokenProvider.getAccessToken().isNullOrEmpty()) {
                return DWSService.DWSError(
                    ERROR_UNAUTHORIZED,
                    "Access token is not available"
                )
            } else if (checkRefreshToken && accessTokenProvider.refreshToken().isNullOrEmpty()){
                return DWSService.DWSError(ERROR_UNAUTHORIZED, "Access token is not available")
            }
        } else {
            return DWSService.DWSError(ERROR_UNAUTHORIZED, "Access token is not available")
        }
        return null
    }

    /**
     * A string that URL cannot parse gives ERROR_OTHER(504). Otherwise the markers are matched
     * ignoring case, in the order shown, so a URL holding both "error_internal" and "ERROR_OTHER"
     * gets ERROR_INTERNAL.
     */
    fun validateUrl(url: String): DWSService.DWSError? {
        try {
            URL(url)
        } catch (e: Exception) {
            return DWSService.DWSError(ERROR_OTHER(504))
        }

        if (url.contains("ERROR_INTERNAL", true)) {
            return DWSService.DWSError(ERROR_INTERNAL)
        }
        if (url.contains("ERROR_BAD_REQUEST", true)) {
            return DWSService.DWSError(ERROR_BAD_REQUEST)
        }
        if (url.contains("ERROR_UNAUTHORIZED", true)) {
            return DWSService.DWSError(ERROR_UNAUTHORIZED)
        }
        if (url.contains("ERROR_OTHER", true)) {
            return DWSService.DWSError(ERROR_OTHER(504))
        }
        return null
    }

}

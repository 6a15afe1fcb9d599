/*
 * Turns failed Retrofit responses into SettingsStoreError values and passes them to a listener's
 * onFailure. notifyErrorListener reads the error body, parseErrorBody takes a sub-error code and
 * message from its JSON, and toError maps the HTTP status to an ERROR; a missing or non-JSON body
 * falls back to the status code and reason phrase.
 */
package com.zenrivio.settingsstore.impl.utils

import com.zenrivio.sdk.settingsstore.ERROR
import com.zenrivio.sdk.settingsstore.ERROR_BAD_REQUEST
import com.zenrivio.sdk.settingsstore.ERROR_NOT_FOUND
import com.zenrivio.sdk.settingsstore.ERROR_OTHER
import com.zenrivio.sdk.settingsstore.ERROR_UNAUTHORIZED
import com.zenrivio.sdk.settingsstore.GET_SUCCESS
import com.zenrivio.sdk.settingsstore.SAVE_SUCCESS
import com.zenrivio.sdk.settingsstore.SettingsService.BaseSettingsListener
import com.zenrivio.sdk.settingsstore.SettingsService.SettingsStoreError
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

object SettingsUtil {

    private fun parseJsonObject(s: String): JSONObject? {
        return try {
            val root = JSONObject(s)

            // Accepts both a wrapped {"error":{...}} body and a flat one, returning the object
            // that holds code and message.
            root.optJSONObject("error") ?: root
        } catch (e: JSONException) {
            SettingsLogger.w("Store.Util", "getJsonObject: error:$e")
            null
        }
    }
    private fun toError(code: Int, subErrorCode: Int): ERROR {
        val error: ERROR = when (code) {
            200 -> GET_SUCCESS
            204 -> SAVE_SUCCESS
            400 -> ERROR_BAD_REQUEST
            401 -> ERROR_UNAUTHORIZED
            404 -> ERROR_NOT_FOUND
            else -> ERROR_OTHER(code)
        }

        // -1 marks an absent sub-error code, so no subErrorCode is assigned.
        if (subErrorCode != -1) {
            error.subErrorCode = subErrorCode
        }
        return error
    }
    private fun createStoreError(code: Int, message: String, subErrorCode: Int): SettingsStoreError {
        return SettingsStoreError(toError(code, subErrorCode), message)
    }

    private fun parseErrorBody(body: ResponseBody, code: Int): SettingsStoreError? {
        /*
         * The HTTP status code cannot identify what caused it, need parsing further to find out
         * the cause of the error.
         */
        val response = body.string().trim()
        if (response.isNotEmpty()) {
            val responseObj = parseJsonObject(response)
            if (responseObj != null) {
                // Example: status 400 with body {"error":{"code":12,"message":"bad"}} yields
                // ERROR_BAD_REQUEST with subErrorCode 12 and message "bad"; a missing code gives
                // -1, a missing message an empty string.
                val subErrorCode = responseObj.optInt("code", -1)
                val message = responseObj.optString("message", "")
                /* Create a error to notify. */
                return createStoreError(code, message, subErrorCode)
            }
        }

        // An empty or non-JSON body returns null so the caller falls back to the HTTP status line.
        return null
    }

    internal fun notifyErrorListener(baseListener: BaseSettingsListener?, response: Response<*>) {
        if (baseListener == null) {
            return
        }

        /*
         * There is error, notify the listener.
         */
        val errorBody = response.errorBody()
        var error: SettingsStoreError? = null
        if (errorBody != null) {
            error = parseErrorBody(errorBody, response.code())
        }

        if (error == null) {
            // E.g. status 500 with no JSON body becomes ERROR_OTHER(500) carrying the reason
            // phrase and no sub-error code.
            error = createStoreError(response.code(), response.message(), -1)
        }

        baseListener.onFailure(error)
    }

    internal fun notifyErrorListener(baseListener: BaseSettingsListener?, aError: SettingsStoreError) {
        if (baseListener != null) {
            baseListener.onFailure(aError)
        }
    }
}

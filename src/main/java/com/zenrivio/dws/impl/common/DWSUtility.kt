/*
 * Turns HTTP responses from the service into the SDK's DWSError values and passes them to
 * listeners, and also builds a culture tag from the device locale. notifyErrorListener parses the
 * error body through getDwsError and getJsonObject, and maps the status with getError. When the
 * body yields nothing, it falls back to the status line message.
 */
package com.zenrivio.dws.impl.common

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.zenrivio.sdk.dws.ASSET_ALREADY_EXIST
import com.zenrivio.sdk.dws.ASSET_NOT_FOUND
import com.zenrivio.sdk.dws.ASSET_NOT_MODIFIED
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.DWSService.DWSError
import com.zenrivio.sdk.dws.ERROR
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.ERROR_INTERNAL
import com.zenrivio.sdk.dws.ERROR_OTHER
import com.zenrivio.sdk.dws.ERROR_UNAUTHORIZED
import com.zenrivio.sdk.dws.SUCCESS
import com.zenrivio.sdk.dws.SUCCESS_NO_CONTEXT
import com.zenrivio.sdk.dws.debug.DWSLogger
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

object DWSUtility {

    /**
     * On API 24 and above the first entry of the configured locale list is used, and older
     * versions read the single deprecated locale field.
     */
    private fun getLocale(context: Context): Locale? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else context.resources.configuration.locale
    }

    /**
     * Joins language and country with a hyphen, so "fr" and "CA" give "fr-CA". With no country
     * only the language is returned, and "en-us" is returned only when no locale is found.
     */
    internal fun getCultureText(aContext: Context): String {
        val locale = getLocale(aContext)
        return if (locale != null) {
            var cultureText = locale.language
            val country = locale.country
            cultureText = if (!TextUtils.isEmpty(country)) {
                "$cultureText-$country"
            } else {
                cultureText
            }
            cultureText
        } else {
            "en-us"
        }
    }

    /**
     * Returns null when the body is blank, and notifyErrorListener takes that as the signal to
     * fall back to the status message.
     */
    internal fun getDwsError(responseBody: ResponseBody, responseCode: Int): DWSError? {
        var dwsError: DWSError? = null
        // string() reads the whole body, which cannot be read again afterwards.
        val errorString = responseBody.string().trim()
        if (errorString.isNotEmpty()) {
            var errCode = -1
            // a body that is not JSON is passed on as the message
            var msg: String = errorString
            var traceId: String = ""
            val jsonError = getJsonObject(errorString)
            if (jsonError != null) {
                val tempJsonErr = jsonError.optJSONObject("error")
                val jsonErr =
                        tempJsonErr ?: jsonError
                //the "error" object is optional, so the top-level object is read in that case
                errCode = jsonErr.optInt(KEY_CODE, -1)
                msg = jsonErr.optString(KEY_MESSAGE, "")
                traceId = jsonErr.optString(KEY_TRACE_ID, "")
            }
            dwsError = getDwsError(responseCode, errCode, msg, traceId)
        }
        return dwsError
    }

    /**
     * Maps known HTTP statuses to fixed ERROR values; any other status, such as 403, becomes
     * ERROR_OTHER carrying that status.
     */
    internal fun getError(responseCode: Int, subErrorCode: Int = -1): ERROR {
        val error: ERROR = when (responseCode) {
            200 -> {
                SUCCESS
            }
            204 -> {
                SUCCESS_NO_CONTEXT
            }
            304 -> {
                ASSET_NOT_MODIFIED
            }
            404 -> {
                ASSET_NOT_FOUND
            }
            409 -> {
                ASSET_ALREADY_EXIST
            }
            500 -> {
                ERROR_INTERNAL
            }
            400 -> {
                ERROR_BAD_REQUEST
            }
            401 -> {
                ERROR_UNAUTHORIZED
            }
            else -> {
                ERROR_OTHER(responseCode)
            }
        }
        // -1 means no sub-code, so the default leaves the ERROR's own sub-code untouched.
        if (subErrorCode != -1) {
            error.subErrorCode = subErrorCode
        }

        return error
    }


    internal fun getJsonObject(jsonString: String): JSONObject? {
        return try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            DWSLogger.w("dws.util", "getJsonObject: error:$e")
            null
        }
    }

    /**
     * Reports the error to the listener when one is given and also returns it, so callers can
     * still use it without a listener.
     */
    internal fun notifyErrorListener(
        baseListener: DWSService.BaseListener?,
        response: Response<*>
    ): DWSError {
        var error: DWSError? = null
        val err = response.errorBody()
        err?.let {
            error = getDwsError(it, response.code())
        }
        if (error == null) {
            error = getDwsError(
                response.code(), -1,
                response.message()
            )
        }
        baseListener?.onFailure(error!!)
        return error!!
    }

    internal fun notifyErrorListener(baseListener: DWSService.BaseListener?, aError: DWSError) {
        baseListener?.onFailure(aError)
    }

    internal fun getDwsError(
        responseCode: Int,
        subErrorCode: Int,
        msg: String,
        traceId: String? = null
    ): DWSError {
        return DWSError(getError(responseCode, subErrorCode), msg, traceId)
    }

    const val KEY_CODE = "code"
    const val KEY_MESSAGE = "message"
    const val KEY_TRACE_ID = "traceId"
}

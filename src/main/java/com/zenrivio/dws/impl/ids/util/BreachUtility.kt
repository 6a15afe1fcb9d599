/*
 * Turns a failed Retrofit response into a DWSError and delivers it to a listener's onFailure, and
 * also parses strings to integers with a zero fallback. notifyErrorListener first asks
 * parseErrorResponse for an error built from the body and falls back to the HTTP code and status
 * message when the body is absent or blank. A null listener stops the whole path before the body
 * is read.
 */
package com.zenrivio.dws.impl.ids.util

import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.sdk.dws.DWSService
import okhttp3.ResponseBody
import retrofit2.Response

internal object BreachUtility {

    /**
     * Reads the body once with string(), which consumes it. Returns null only for a blank body so
     * the caller can choose the fallback.
     */
    private fun parseErrorResponse(errorResponse : ResponseBody, responseCode: Int) : DWSService.DWSError? {
        val errorString = errorResponse.string().trim()
        if (errorString.isNotEmpty()) {
            val jsonObject = DWSUtility.getJsonObject(errorString)
            var code = -1
            // Without a response header the raw error body is reported as the message
            var message = errorString
            var traceId = ""
            val responseHeader = jsonObject?.optJSONObject("response_header")
            if (responseHeader != null) {
                // The value -1 marks a missing code. When a header is present its message replaces
                // the raw body, even if that message is empty.
                code = responseHeader.optInt("code", -1)
                message = responseHeader.optString("message", "")
                traceId = responseHeader.optString("trace_id", "")
                if (traceId.isEmpty()) {
                    // The trace id is read from trace_id first and from traceId only if the first
                    // is missing or empty.
                    traceId = responseHeader.optString("traceId", "")
                }
            }
            val dwsError = DWSUtility.getDwsError(responseCode, code, message, traceId)

            return dwsError
        }
        return null
    }

    internal fun notifyErrorListener(baseListener: DWSService.BaseListener?, response: Response<*>) {
        if(baseListener == null) {
            return
        }
        @Suppress("SENSELESS_COMPARISON")
        val errorResponse = response.errorBody()

        var dwsError : DWSService.DWSError? = null
        if(errorResponse != null) {
            dwsError = parseErrorResponse(errorResponse, response.code())
        }

        if(dwsError == null) {
            // Reached when there is no body, or when the body is blank. It uses -1 for the service
            // code.
            dwsError = DWSUtility.getDwsError(response.code(), -1, response.message())
        }

        baseListener.onFailure(dwsError)
    }

    /**
     * Returns 0 for text that is not a whole Int, for example "42" gives 42, while "4.2" or
     * "9999999999" (overflow) gives 0.
     */
    internal fun toInt(data: String): Int {
        return try {
            data.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }
}

/*
 * Fetches the asset limits through EinsteinAssetApi and turns the outcome into a Result that holds
 * the reply's JSON text or an EinsteinException with a code and message.
 */
package com.zenrivio.dws.einstein

import com.google.gson.Gson
import com.zenrivio.dws.einstein.cloudservice.EinsteinAssetApi
import javax.inject.Inject

/**
 * The dark-web monitoring data of the Einstein service: how many assets of each type the plan
 * allows and how many are in use.
 */
class EinsteinRepository @Inject constructor(private val api: EinsteinAssetApi) {

    /** The asset limits as the service's JSON, or the failure (HTTP code, message). */
    fun getAssetLimit(): Result<String> = try {
        // execute() is synchronous, so callers must be off the main thread.
        val response = api.getAssetLimits().execute()
        // The parsed body is written back to JSON, and a null body becomes "null".
        if (response.isSuccessful) Result.success(Gson().toJson(response.body()))
        else Result.failure(EinsteinException(response.code().toString(), response.message()))
    } catch (e: Exception) {
        // Network errors, timeouts and parse errors all end here with code "1001".
        Result.failure(EinsteinException("1001", e.message.toString()))
    }

    /**
     * The code is the HTTP status as text, or "1001" when the request threw.
     */
    class EinsteinException(val code: String, message: String) : Exception(message)
}

/*
 * Talks to the home network service over HTTP, with one OkHttp client per instance. Every request
 * is built by request(), which joins the configured base URL with a fixed path and adds a bearer
 * token read at that moment. fetchProfile and fetchDevices GET through body(), and updateStatus
 * PUTs a small JSON status. All calls execute synchronously and turn network errors into a logged
 * message and a sentinel string instead of throwing.
 */
package com.zenrivio.homeprotection

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The home network (router) cloud of the home protection screens: the network's profile, its
 * devices, and turning the router's protection on or off. Base URL: config key [KEY_SHP_URL];
 * each call carries the app's access token. Blocking: call it off the main thread.
 */
class ShpCloud(private val configManager: ConfigManager, private val appStateManager: AppStateManager) {

    /**
     * A connect or a read that takes longer than 30 seconds ends in an IOException, which the
     * callers below catch.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * The paths have no leading slash, so the configured base must end with a slash for the two to
     * join into one URL.
     */
    private fun request(path: String) = Request.Builder()
        .url(configManager.getString(KEY_SHP_URL, "") + path)
        .header("Authorization", "Bearer " + appStateManager.getAccessToken())

    /** The profile JSON, or "" when no answer came. */
    fun fetchProfile(): String = body(request(PATH_PROFILE).get().build())

    /** The device list JSON, or "" when no answer came. */
    fun fetchDevices(): String = body(request(PATH_DEVICES).get().build())

    /** Asks for the router's protection "ON" or "OFF"; the HTTP status ("204" when done, "0" with no answer). */
    fun updateStatus(status: String): String {
        // Example: updateStatus("OFF") sends {"shp_agent_status":"OFF"}, with the value inserted
        // as given.
        val body = "{\"shp_agent_status\":\"$status\"}".toRequestBody("application/json".toMediaType())
        return try {
            // The status code is returned for errors too, for example "401". use closes the
            // response.
            client.newCall(request(PATH_STATUS).put(body).build()).execute().use { it.code.toString() }
        } catch (e: IOException) {
            McLog.e(TAG, "status update failed: ${e.message}")
            "0"
        }
    }

    /**
     * A non-2xx answer returns its status code as text, for example "500", in place of JSON. A
     * successful answer with no body gives "". Only an IOException gives "" after logging the URL.
     */
    private fun body(request: Request): String = try {
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string().orEmpty() else response.code.toString()
        }
    } catch (e: IOException) {
        McLog.e(TAG, "${request.url}: ${e.message}")
        ""
    }

    companion object {
        private const val TAG = "ShpCloud"
        const val KEY_SHP_URL = "SHP_URL"
        private const val PATH_PROFILE = "shp/v1/profile"
        private const val PATH_STATUS = "shp/v1/profile/status"
        private const val PATH_DEVICES = "shp/v1/devices"
    }
}

package com.zenrivio.ispsdk.internal

import com.google.gson.Gson
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): its HTTP client. Each call posts
 * a JSON body to baseUrl + "ispsdk/v1/" + path and reads the answer into the result type; an
 * error answer carries {"error_code", "error_description"}.
 */
internal class IspClient(private val baseUrl: () -> String?) {

    private val http = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS).build()
    private val gson = Gson()

    fun <T> post(path: String, body: JSONObject, type: Class<T>, callback: Callback<T>) {
        val base = baseUrl()
        if (base.isNullOrEmpty()) {
            callback.onFailure(Error(NOT_INITIALIZED, "ISP SDK is not initialised"))
            return
        }
        val request = Request.Builder().url(base.trimEnd('/') + "/ispsdk/v1/" + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(Error(-1, e.message ?: "No answer from the server"))
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string() ?: ""
                if (!response.isSuccessful) {
                    val error = runCatching { JSONObject(text) }.getOrNull()
                    callback.onFailure(Error(error?.optInt("error_code", response.code) ?: response.code,
                        error?.optString("error_description", response.message) ?: response.message))
                    return
                }
                val result = runCatching { gson.fromJson(text, type) }.getOrNull()
                if (result == null) {
                    callback.onFailure(Error(response.code, "Unreadable answer"))
                } else {
                    callback.onSuccess(result)
                }
            }
        })
    }

    companion object {
        /** The code the app shows when the SDK has no server to talk to. */
        const val NOT_INITIALIZED = 10006
    }
}

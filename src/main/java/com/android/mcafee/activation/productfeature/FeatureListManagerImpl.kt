/*
 * Fetches a feature list from a remote service, hands its "features" object to the feature
 * manager, and reports the outcome as sync events on the command bus. syncFeatureList checks
 * connectivity and then calls fetchFeatureList with the culture from the external data provider.
 * The asynchronous Retrofit callback reads the body once and decodes that text twice: Gson builds
 * the typed response for the optional callback, and JSONObject extracts the features. Every
 * failure goes through notifySyncFailed, while EventPFSyncSuccess is published only after the
 * features have been handed over.
 */
package com.android.mcafee.activation.productfeature

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.android.mcafee.activation.FeatureListCallback
import com.android.mcafee.activation.productfeature.cloudservice.FeatureListApi
import com.android.mcafee.activation.productfeature.event.EventPFSyncFailed
import com.android.mcafee.activation.productfeature.event.EventPFSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.network.okhttp.utils.OkhttpUtils
import com.android.mcafee.purchase.data.FeatureListApiResponse
import com.android.mcafee.util.DataChangeListenerHandler
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenrivio.android.debug.McLog
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no mutable state of its own, so each sync runs independently through its own Retrofit
 * call.
 */
@StabilityInferred(parameters = 0)
class FeatureListManagerImpl(
    private val mApplication: Application,
    private val service: FeatureListApi,
    private val externalDataProvider: ExternalDataProvider,
    private val featureManager: FeatureManager
) : DataChangeListenerHandler(), FeatureListManager {

    /**
     * Without a network the method publishes EventPFSyncFailed with code "-1" and returns, so no
     * request is made and no other event follows.
     */
    override fun syncFeatureList() {
        if (!OkhttpUtils.isNetworkConnected(mApplication)) {
            McLog.d(TAG, "syncFeatureList No network")
            Command.publish(EventPFSyncFailed("-1", "No Internet"))
            return
        }

        // The second argument is a fixed literal sent as the persistent session id on every sync.
        // The callback bodies are empty, so callers learn the outcome only from the bus events.
        fetchFeatureList(
            externalDataProvider.getCulture(),
            "1234567891234567",
            // The sync result is already published as events
            object : FeatureListCallback {
                override fun onSuccess(featureListApiResponse: FeatureListApiResponse) {
                }

                override fun onFailed(code: String, message: String) {
                }
            }
        )
    }

    /**
     * enqueue runs the request off the caller's thread and invokes the Callback later.
     * featureListCallback may be null, in which case only bus events report the result.
     */
    private fun fetchFeatureList(
        culture: String,
        persistentSessionId: String,
        featureListCallback: FeatureListCallback?
    ) {
        val call: Call<ResponseBody> =
            service.getProductFeaturesWithSessionId(culture, persistentSessionId)
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    McLog.d(
                        TAG,
                        "Einstein Product feature response = \n " + response.body().toString()
                    )
                    // string() consumes the body, so the same text is reused for both the Gson and
                    // the JSONObject parse.
                    val rawResponse = response.body()?.string()
                    if (rawResponse != null) {
                        val featureListApiResponse = try {
                            Gson().fromJson(rawResponse, FeatureListApiResponse::class.java)
                        } catch (e: JsonParseException) {
                            // When Gson rejects the text, the failure carries the HTTP status, for
                            // example "200", and the method returns before the features are
                            // touched.
                            notifySyncFailed(
                                featureListCallback,
                                response.code().toString(),
                                "Feature List. invalid response"
                            )
                            return
                        }
                        // parseFeatureListResponse catches its own JSONException, so text that
                        // Gson accepts but that lacks a "features" object still ends in
                        // EventPFSyncFailed-free success.
                        parseFeatureListResponse(rawResponse)
                        Command.publish(
                            EventPFSyncSuccess(
                                response.code().toString(),
                                response.message().toString()
                            )
                        )
                        featureListCallback?.onSuccess(featureListApiResponse)
                        return
                    }
                } else {
                    // After closing the error body, a non-2xx response falls through to the shared
                    // failure report below.
                    OkhttpUtils.closeErrorBody(response.errorBody())
                }

                // Reached for a non-2xx status and for a 2xx response with no body. For example, a
                // 500 reports code "500" with the message "unsuccessful response".
                notifySyncFailed(
                    featureListCallback,
                    response.code().toString(),
                    "Feature List. unsuccessful response"
                )
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Transport errors have no HTTP status, so the code is the word "Failed".
                notifySyncFailed(
                    featureListCallback,
                    "Failed",
                    t.message ?: "Feature List"
                )
            }
        })
    }

    private fun notifySyncFailed(
        pfCallback: FeatureListCallback?,
        code: String,
        message: String
    ) {
        // The bus event is published before the callback is told, and both get the same code and
        // message.
        Command.publish(EventPFSyncFailed(code, message))
        pfCallback?.onFailed(code, message)
    }

    private fun parseEinsteinFeatures(jsonResponse: JSONObject) {
        try {
            // "features" must be a JSON object here. If it is missing or is an array, the error is
            // only logged and the feature manager keeps its previous data.
            val jsonString = jsonResponse.getJSONObject("features").toString()
            featureManager.updateEinsteinFeatureListData(jsonString)
        } catch (e: JSONException) {
            McLog.e(TAG, "Error parsing einstein feature definition features")
        }
    }

    private fun parseFeatureListResponse(jsonResponse: String) {
        try {
            val jsonObject = JSONObject(jsonResponse)
            parseEinsteinFeatures(jsonObject)
        } catch (e: JSONException) {
            McLog.e(TAG, "Error parsing feature definition api")
        }

    }


    companion object {
        private const val TAG = "FeatureListManagerImpl"
    }
}

package com.zenrivio.csp.services

import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.api.exception.CspGeneralException
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.data.ExternalDataProvider
import org.json.JSONObject
import java.util.HashMap
import javax.inject.Inject

/**
 * Gets the CSP tokens that sign a request to the carrier's (T-Mobile) APIs, with the carrier's CSP
 * app key and shared key. Each request reports once to its listener; an empty map means the
 * tokens could not be had.
 */
class TMobileCSPTokenManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val mExternalDataProvider: ExternalDataProvider
) {

    interface OnTokensFetchListener {
        fun onTokensFetched(tokens: HashMap<String, String>)
    }

    /** Tokens to sign a GET request. */
    fun getTokensForGETAsync(listener: OnTokensFetchListener) {
        fetch(null, listener)
    }

    /** Tokens to sign a POST request with this body. */
    fun getTokensForPostAsync(body: String, listener: OnTokensFetchListener) {
        fetch(body, listener)
    }

    private fun fetch(body: String?, listener: OnTokensFetchListener) {
        try {
            lateinit var client: CspApiClient
            client = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE)
                .addServiceConnectionListener(object : IServiceConnectionListener {
                    override fun onSuccess(result: ConnectionResult) {
                        CoreAPI.SERVICES.getTokens(client, buildRequestJson(body)).setResultCallback { result ->
                            val tokens = HashMap<String, String>()
                            if (result.status.isSuccess) {
                                result.tokens.forEach { tokens[it.key] = it.value }
                            } else {
                                McLog.e(TAG, "T-Mobile CSP token fetch failed")
                            }
                            listener.onTokensFetched(tokens)
                        }
                    }

                    override fun onFailure(result: ConnectionResult) {
                        McLog.d(TAG, "CspApiClient failure: $result")
                        listener.onTokensFetched(HashMap())
                    }

                    override fun onStop(result: ConnectionResult) {
                        McLog.d(TAG, "CspApiClient stopped: $result")
                    }
                }).build()
            client.connect()
        } catch (e: CspGeneralException) {
            McLog.d(TAG, "CspGeneralException ${e.message}")
            listener.onTokensFetched(HashMap())
        }
    }

    private fun buildRequestJson(body: String?): String {
        val json = JSONObject()
        if (body == null) {
            json.put("method", "GET")
        } else {
            json.put("method", "POST")
            json.put("body", body)
        }
        json.put("appkey", mExternalDataProvider.getTMobileCSPAppKey())
        json.put("sharedkey", mExternalDataProvider.getTMobileCSPSharedKey())
        json.put("security_version", "V2")
        json.put("security_type", "1")
        return json.toString()
    }

    companion object {
        private const val TAG = "TMobileCSPTokenManager"
    }
}

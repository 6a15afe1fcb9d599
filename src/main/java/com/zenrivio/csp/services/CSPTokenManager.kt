/*
 * Fetches CSP security tokens asynchronously and hands them to a caller's listener. Each request
 * method stores the listener and the optional POST body in fields, then builds and connects a
 * CspApiClient wired to one shared connection listener. On connection success, that listener
 * builds the request JSON from those fields and the stored app key and shared key, calls
 * getTokens, and copies the returned tokens into a map. The caller gets the tokens on success, or
 * an empty map when the builder throws, the connection fails or the token status is not
 * successful. The callbacks read whatever the fields hold when they run.
 */
package com.zenrivio.csp.services

import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.api.exception.CspGeneralException
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.data.ExternalDataProvider

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONObject

class CSPTokenManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val mExternalDateProvider: ExternalDataProvider
) {
    private lateinit var cspApiClient: CspApiClient
    private lateinit var mListener: OnTokensFetchListener
    /**
     * Set by the POST path and cleared by the GET path, so each request sends its own method.
     */
    private var body: String? = null

    /**
     * Receives the token map; an empty map is how every failure is reported.
     */
    interface OnTokensFetchListener {
        fun onTokensFetched(tokens: HashMap<String, String>)
    }

    private val connectionListener: IServiceConnectionListener = object : IServiceConnectionListener {
        // Only logs; the listener is not notified from here.
        override fun onStop(connectionResult: ConnectionResult) {
            McLog.d(TAG, "CspApiClient = onStop: ConnectionResult $connectionResult")
        }

        override fun onSuccess(result: ConnectionResult) {
            val tokens: HashMap<String, String> = HashMap()
            // Relies on cspApiClient having been assigned before connect() was called.
            val tokensResult = CoreAPI.SERVICES.getTokens(cspApiClient, buildRequestJson())
            tokensResult.setResultCallback { securityTokensResult ->
                if (securityTokensResult.status.isSuccess) {
                    val list = securityTokensResult.tokens
                    for (item in list) {
                        val key = item.key
                        val value = item.value
                        tokens[key] = value
                    }
                    McLog.d(TAG, "CSP Tokens Success: Tokens size=${tokens.size}")
                } else {
                    McLog.e(TAG, "CSP token fetch failed")
                }
                // Runs after either branch, so a failed status still reaches the caller, with the
                // empty map.
                mListener.onTokensFetched(tokens)
            }
        }

        override fun onFailure(connectionResult: ConnectionResult) {
            McLog.d(TAG, "CspApiClient = Failure: ConnectionResult $connectionResult")
            mListener.onTokensFetched(HashMap())
        }
    }

    /**
     * With body null this gives
     * {"method":"GET","appkey":…,"sharedkey":…,"security_version":"V2","security_type":"1"}. With
     * body "{"a":1}", method becomes "POST" and the body is added as a JSON string value.
     */
    private fun buildRequestJson(): String {
        val jsonObject = JSONObject()

        /* GET when there is no body, POST with the body otherwise */
        if (body == null) {
            jsonObject.put("method", "GET")
        } else {
            jsonObject.put("method", "POST")
            jsonObject.put("body", body)
        }
        jsonObject.put("appkey", mExternalDateProvider.getCSPAppKey())
        jsonObject.put("sharedkey", mExternalDateProvider.getCSPSharedKey())

        jsonObject.put("security_version", "V2")
        jsonObject.put("security_type", "1")
        return jsonObject.toString()
    }

    fun getTokensForGETAsync(listener: OnTokensFetchListener) {
        this.mListener = listener
        // Cleared so that a body left over from an earlier POST request does not turn this call
        // into a POST.
        this.body = null
        val tokens: HashMap<String, String> = HashMap()
        try {
            val cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE).addServiceConnectionListener(connectionListener).build()
            // Stored before connect() because the connection listener's onSuccess reads this field
            // to issue getTokens.
            this.cspApiClient = cspApiClient
            this.cspApiClient.connect()
        } catch (cspGeneralException: CspGeneralException) {
            McLog.d(TAG, "CspGeneralException ${cspGeneralException.message}")
            // A builder or connect failure is reported through the same listener, with an empty
            // map, so callers need only one callback path.
            mListener.onTokensFetched(tokens)
        }
    }

    fun getTokensForPostAsync(body: String, onTokensFetchListener: OnTokensFetchListener) {
        this.mListener = onTokensFetchListener
        // Read later by buildRequestJson, which turns a non-null body into a POST request.
        this.body = body // body contains the POST data.
        val tokens: HashMap<String, String> = HashMap()
        try {
            val cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE).addServiceConnectionListener(connectionListener).build()
            this.cspApiClient = cspApiClient
            this.cspApiClient.connect()
        } catch (cspGeneralException: CspGeneralException) {
            McLog.d(TAG, "CspGeneralException ${cspGeneralException.message}")
            mListener.onTokensFetched(tokens)
        }
    }

    companion object {
        private const val TAG = "CSPTokenManager"
    }
}

/*
 * Fetches an anonymous access token over HTTP in two halves. executeTask checks the context and
 * URL, starts a worker thread and returns at once; handleReceivedMessage, running on the chain's
 * looper thread, stores the token or reports the error. The worker and the looper share only the
 * Message, whose obj holds either the token String or a ChainError.
 */
package com.android.mcafee.chain.common.impl

import android.os.Message
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.common.AnonymousTokenConstants
import com.android.mcafee.chain.common.BaseChain
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.zenrivio.android.debug.McLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Gets the token of an anonymous user (the app used before sign-up) from the anonymous token API
 * ([AnonymousTokenConstants.CONFIG_ANONYMOUS_TOKEN_URL] + "anonymous/v1/token") and stores it as the
 * access token. The call runs off the chain's thread; its result comes back as a message. Runs in a
 * [ChainContextWithLooper]; tried once more when it fails.
 */
class AnonymousTokenAPIChain : BaseChain() {

    override val name: String
        get() = AnonymousTokenConstants.ANONYMOUS_TOKEN_CHAIN_NAME

    override val logTag: String
        get() = "AnonymousTokenAPIChain"

    override val totalRetry: Int
        get() = 1

    override fun executeTask(retryCount: Int): ChainError? {
        val context = mChainContext as? ChainContextWithLooper
            ?: return ChainError(ERROR_NO_CONTEXT, "The anonymous token chain runs with a ChainContextWithLooper")
        // The cast requires the application context to implement FrameworkComponentProvider;
        // otherwise executeTask throws ClassCastException.
        val baseUrl = (context.context as FrameworkComponentProvider).provideFrameworkComponent().configManager()
            .getString(AnonymousTokenConstants.CONFIG_ANONYMOUS_TOKEN_URL, "")
        // The path is appended with no separator, so the configured base must end with a slash; an
        // unset key yields the empty default caught here.
        if (baseUrl.isEmpty()) {
            return ChainError(ERROR_NO_URL, "No ${AnonymousTokenConstants.CONFIG_ANONYMOUS_TOKEN_URL} configured")
        }
        val body = JSONObject().put("client", context.context.packageName).toString()
        thread(name = name) {
            val result = Message.obtain(handler, MSG_RESULT)
            try {
                val request = Request.Builder().url(baseUrl + "anonymous/v1/token")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
                // use closes the response even when parsing throws, and the catch below turns any
                // such exception into ERROR_NETWORK.
                client.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (response.isSuccessful) {
                        // A successful reply must be JSON holding a string access_token; if that
                        // field is missing, getString throws JSONException, which is reported as
                        // ERROR_NETWORK.
                        result.obj = JSONObject(text).getString("access_token")
                    } else {
                        // HTTP failure codes become the error code: a 401 reply gives
                        // ChainError("401", body text).
                        result.obj = ChainError(response.code.toString(), text)
                    }
                }
            } catch (e: Exception) {
                result.obj = ChainError(ERROR_NETWORK, e.message ?: e.javaClass.simpleName)
            }
            result.sendToTarget()
        }
        // Null here means the request is under way; the task finishes only when
        // handleReceivedMessage calls notifyChainCompleted.
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if (aMessage.what != MSG_RESULT) return
        when (val result = aMessage.obj) {
            is String -> {
                (mChainContext as ChainContextWithLooper).appStateManager.setAccessToken(result)
                mChainContext.chainOutput.outputMap[AnonymousTokenConstants.OUTPUT_ACCESS_TOKEN] = result
                McLog.d(logTag, "anonymous token received")
                notifyChainCompleted()
            }
            is ChainError -> {
                McLog.d(logTag, "anonymous token failed: ${result.code} ${result.message}")
                notifyChainCompleted(result)
            }
        }
    }

    companion object {
        private const val MSG_RESULT = 1
        const val ERROR_NO_CONTEXT = "no_context"
        const val ERROR_NO_URL = "no_url"
        const val ERROR_NETWORK = "network"
        /**
         * One client serves all instances and is built on first use; callTimeout limits the whole
         * call, including reading the body, to 30 seconds.
         */
        private val client by lazy { OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build() }
    }
}

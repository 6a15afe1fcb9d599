package com.android.mcafee.chain.common.impl

import android.os.Message
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.common.AnonymousTokenConstants
import com.android.mcafee.chain.common.BaseChain
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.OauthBuilder

/**
 * Gets a new anonymous access token (the device's token from the command server, before the user
 * signs in) off the chain's thread and keeps it as the app's access token. Runs with a
 * [ChainContextWithLooper] made by createChainContext; fails when no token comes back.
 */
class AnonymousTokenAPIChain : BaseChain() {

    override val name: String
        get() = AnonymousTokenConstants.ANONYMOUS_TOKEN_CHAIN_NAME

    override val logTag: String
        get() = "AnonymousTokenAPIChain"

    override fun executeTask(retryCount: Int): ChainError? {
        val context = mChainContext as? ChainContextWithLooper
        val application = context?.application ?: return ChainError(ERROR_CODE, "No application in the chain context")
        BackgroundWorker.submit {
            val token = try {
                OauthBuilder.getInstance(application).getRefreshToken()
            } catch (e: RuntimeException) {
                McLog.e(logTag, "Anonymous token fetch failed", e)
                null
            }
            handler.sendMessage(handler.obtainMessage(MESSAGE_TOKEN, token))
        }
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if (aMessage.what != MESSAGE_TOKEN) return
        val token = aMessage.obj as? String
        if (token.isNullOrEmpty()) {
            McLog.d(logTag, "No anonymous token")
            notifyChainCompleted(ChainError(ERROR_CODE, "No anonymous token"))
        } else {
            (mChainContext as ChainContextWithLooper).appStateManager
                ?.setString(AppStateManager.Config.ACCESS_TOKEN.key, token)
            notifyChainCompleted()
        }
    }

    companion object {
        private const val MESSAGE_TOKEN = 1
        const val ERROR_CODE = "anonymous_token"
    }
}

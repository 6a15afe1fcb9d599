/*
 * Runs as an onboarding chain step. executeTask starts a coroutine on the global scope that calls
 * setupSdk and then signals completion through notifyChainCompleted. Messages sent to the step are
 * only logged.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message

import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.common.BaseChain
import com.zenrivio.android.debug.McLog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class SetupMessagingSDKChain : BaseChain(){
    companion object {
        const val NAME: String = "SetupSDK.Messaging"
    }

    override val name: String get() {
        return NAME
    }

    override val logTag: String get() {
        return "SetupMessagingSdk"
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(logTag, "handleReceivedMessage:$aMessage")
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(logTag, "executeTask retryCount:$retryCount")
        GlobalScope.async {
            setupSdk()
            McLog.d(logTag, "executeTask: Notifying completed")
            notifyChainCompleted()
        }
        // Returning null reports no error at start. The chain learns that the step finished only
        // from the later notifyChainCompleted call in the coroutine.
        return null
    }

    private fun setupSdk() {

    }
}

/*
 * Verifies an activation code as one step of a chain. executeTask publishes a verification event,
 * preferring a reference id from earlier chain output over the constructor's code, and completes
 * the chain at once with no error when neither exists. The result arrives later as a looper
 * message. handleVerificationResult turns that message into success or a ChainError, records the
 * outcome in the shared chain output and completes the chain.
 */
package com.android.mcafee.activation.registration.verifyactcode

import android.os.Message
import com.android.mcafee.activation.auth0subscription.event.VerifyActivationCodeEvent
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class ActCodeVerificationChain(private val actCode: String?) : ChainableTaskWithLooper() {

    companion object {
        const val NAME = "ActCodeVerificationChain"
        const val VERIFY_ACT_CODE_MESSAGE_RECEIVED = 2011
        const val MESSAGE = "message"
        const val CODE = "code"
    }

    override val totalRetry: Int get() {
        return 0
    }

    override fun executeTask(retryCount: Int): ChainError? {

        // A reference id left in the chain output by an earlier step takes precedence over
        // actCode, even when both are present.
        val actCodRefId = mChainContext.chainOutput.getString("act_code_ref_id")
        McLog.d(NAME, "actCodRefId received: $actCodRefId")
        if(actCodRefId != null) {
            McLog.d(NAME , "executing actCodRefId flow")
            Command.publish(VerifyActivationCodeEvent(actCodRefId))
        } else if(actCode != null) {
            McLog.d(NAME , "executing code flow")
            Command.publish(VerifyActivationCodeEvent(actCode))
        } else {
            McLog.d(NAME , "not extecuted actCodRefId/code flow")
            notifyChainCompleted(null)
        }

        // Null means no immediate error; completion is signalled later from
        // handleVerificationResult, or directly above when there was nothing to verify.
        return null
    }

    override val name: String get() {
        return NAME
    }


    override fun handleReceivedMessage(aMessage: Message) {

        // Messages with any other what value are ignored.
        when (aMessage.what) {
            VERIFY_ACT_CODE_MESSAGE_RECEIVED -> handleVerificationResult(aMessage)
        }
    }

    private fun handleVerificationResult(aMessage: Message) {
        val error = when (aMessage.arg1) {
            0 /* PASSED */ -> {
                // The code is stored only when one was passed in; the reference id flow may have none.
                actCode?.let { mChainContext.chainOutput.outputMap["code"] = it }
                null
            }
            1 /* FAILED */ -> {
                val data = aMessage.data
                // A missing bundle or key falls back to empty strings, so the ChainError always
                // gets non-null values.
                val code = data?.getString(CODE, "") ?: ""
                val message = data?.getString(MESSAGE, "") ?: ""
                ChainError(code, message)
            }
            else -> {
                // An arg1 other than 0 or 1 returns without completing the chain, which keeps it
                // waiting for a later message.
                return
            }
        }

        // Stores whether an error occurred, e.g. arg1 1 stores true and arg1 0 stores false.
        mChainContext.chainOutput.outputMap["CreateSubscriptionChain"] = error != null
        notifyChainCompleted(error)
    }
}

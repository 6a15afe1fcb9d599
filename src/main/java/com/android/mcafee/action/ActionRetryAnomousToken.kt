/*
 * Retries fetching the anonymous token by running the anonymous-token API chain and reports the
 * outcome through the event's live data. Injection runs first because the chain context is built
 * with the injected AppStateManager. The listener is attached to the context before the chain's
 * root executes. Its callbacks post a Bundle whose "status" is true on completion and false on
 * failure.
 */
package com.android.mcafee.action

import android.app.Application
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chain.common.AnonymousTokenConstants
import com.android.mcafee.chain.common.impl.AnonymousTokenAPIChain
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActionRetryAnomousToken(application: Application, event: EventWithLiveData):
        AndroidActionASyncWithLiveData(application, event) {
    companion object {
        const val TAG = "ActionRetryAnomousToken"
    }

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()

        McLog.d(TAG, "invoked")

        (application as BaseApplicationWithDagger).appComponents.inject(this)
        val chainBuilder = ChainBuilder(AnonymousTokenAPIChain())

        var chainContext = ChainContextWithLooper.createChainContext(
                application, AnonymousTokenConstants.ANONYMOUS_TOKEN_CHAIN_NAME, mAppStateManager)

        // Results are sent with postValue, so observers get them on the main thread even if the
        // chain calls back from another thread.
        chainContext.chainListener = object : OnChainListener {
            override fun onCompleted(chainOutput: ChainOutput) {
                McLog.d(TAG, "Success")
                liveData.postValue(Bundle().apply {
                    putBoolean("status", true)
                })
            }

            // The failing task, error and output are not passed on; observers only see status set
            // to false.
            override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
                liveData.postValue(Bundle().apply {
                    putBoolean("status", false)
                })

                McLog.d(TAG, "Failure")
            }
        }
        // Starts the chain from its root task with the context built above, so the listener set on
        // that context receives the result.
        chainBuilder.root.execute(chainContext)
    }
}

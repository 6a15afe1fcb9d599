/*
 * A context that owns a HandlerThread named after the chain, started as soon as the object is
 * built; looper tasks take its looper in execute. Completion and failure both call quitSafely,
 * which lets messages already due run first; messages sent to the thread's handlers after that are
 * dropped.
 */
package com.android.mcafee.chain

import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import com.android.mcafee.storage.AppStateManager

/**
 * A [ChainContext] with a thread of its own, on which the [ChainableTaskWithLooper] tasks of the
 * chain get their messages. The thread ends when the chain completes or fails. The tasks reach the
 * app's [context] and [appStateManager] through it.
 */
class ChainContextWithLooper(
    chainName: String,
    val context: Context,
    val appStateManager: AppStateManager
) : BaseChainContext(chainName) {

    companion object {
        @JvmStatic
        fun createChainContext(context: Context, chainName: String, appStateManager: AppStateManager) =
            ChainContextWithLooper(chainName, context.applicationContext, appStateManager)
    }

    private val thread = HandlerThread(chainName).apply { start() }

    val looper: Looper
        get() = thread.looper

    override fun onCompleted() {
        super.onCompleted()
        thread.quitSafely()
    }

    override fun onFailed() {
        super.onFailed()
        thread.quitSafely()
    }
}

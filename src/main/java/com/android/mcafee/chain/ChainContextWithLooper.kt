package com.android.mcafee.chain

import android.app.Application
import android.os.HandlerThread
import android.os.Looper
import com.android.mcafee.storage.AppStateManager

/**
 * A [ChainContext] with a thread of its own, on which the [ChainableTaskWithLooper] tasks of the
 * chain get their messages. The thread ends when the chain completes or fails.
 */
class ChainContextWithLooper(
    chainName: String,
    val application: Application? = null,
    val appStateManager: AppStateManager? = null
) : BaseChainContext(chainName) {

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

    companion object {
        /** A context for a chain whose tasks need the application and its state. */
        @JvmStatic
        fun createChainContext(application: Application, chainName: String, appStateManager: AppStateManager) =
            ChainContextWithLooper(chainName, application, appStateManager)
    }
}

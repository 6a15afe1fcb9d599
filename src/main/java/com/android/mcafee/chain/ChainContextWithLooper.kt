package com.android.mcafee.chain

import android.os.HandlerThread
import android.os.Looper

/**
 * A [ChainContext] with a thread of its own, on which the [ChainableTaskWithLooper] tasks of the
 * chain get their messages. The thread ends when the chain completes or fails.
 */
class ChainContextWithLooper(chainName: String) : BaseChainContext(chainName) {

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

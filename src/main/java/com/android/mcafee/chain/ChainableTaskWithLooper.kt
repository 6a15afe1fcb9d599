/*
 * Sets the looper before the base execute runs, because the handler is created lazily with
 * whatever looper is set at its first use; once created, it keeps that looper even if a later
 * execute changes the field.
 */
package com.android.mcafee.chain

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A task that finishes on a message: results are sent to [handler], which hands them to
 * [handleReceivedMessage] on the chain's looper (the main looper unless the chain runs with a
 * [ChainContextWithLooper]).
 */
abstract class ChainableTaskWithLooper : ChainableTaskWithRetry() {

    private var looper: Looper = Looper.getMainLooper()

    val handler: Handler by lazy {
        Handler(looper) { message ->
            handleReceivedMessage(message)
            true
        }
    }

    override fun execute(chainContext: ChainContext): ChainError? {
        (chainContext as? ChainContextWithLooper)?.let { looper = it.looper }
        return super.execute(chainContext)
    }

    abstract fun handleReceivedMessage(aMessage: Message)
}

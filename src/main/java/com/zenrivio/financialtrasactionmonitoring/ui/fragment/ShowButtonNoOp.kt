/*
 * Supplies a reusable no-argument callback that deliberately does nothing when invoked, for
 * callers that require a lambda.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

internal class ShowButtonNoOp : () -> Unit {
    companion object {
        val instance = ShowButtonNoOp()
    }

    // Intentionally does nothing.
    fun showButton() {}

    override fun invoke() {
        showButton()
    }
}

/*
 * Supplies a reusable (Int) -> Unit callback for index changes that deliberately discards whatever
 * index it receives.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

internal class LearnMoreIndexChanged : (Int) -> Unit {
    companion object {
        val instance = LearnMoreIndexChanged()
    }

    // Intentionally ignores the index.
    fun onIndexChanged(index: Int) {}

    override fun invoke(index: Int) {
        onIndexChanged(index)
    }
}

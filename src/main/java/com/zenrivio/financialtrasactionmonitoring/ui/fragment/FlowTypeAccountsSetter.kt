package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.runtime.MutableState

/**
 * Switches the flow type state to "accounts".
 */
internal class FlowTypeAccountsSetter(
    private val flowType: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Writing the state triggers recomposition of readers; the literal must match what they
        // compare against.
        flowType.value = "accounts"
    }
}

/*
 * Stateless, file-private singleton that can serve as a semantics block: it flags its receiver's
 * node so Compose test tags surface as resource IDs.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ShowFinancialAccountsComposeSemantics1 : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // Under this flag, testTag values appear as view resource IDs to instrumentation tools
        // such as UI Automator.
        receiver.testTagsAsResourceId = true
    }
}

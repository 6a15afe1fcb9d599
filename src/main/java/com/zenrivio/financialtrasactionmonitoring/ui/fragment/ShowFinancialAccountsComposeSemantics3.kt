/*
 * Stateless semantics block usable wherever a SemanticsPropertyReceiver function is accepted; its
 * single effect is enabling testTagsAsResourceId on that receiver.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ShowFinancialAccountsComposeSemantics3 : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // When true, Compose reports this node's test tags as resource IDs to UI automation
        // frameworks.
        receiver.testTagsAsResourceId = true
    }
}

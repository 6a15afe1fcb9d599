/*
 * Singleton semantics lambda, visible only in this file, whose invocation marks the receiving node
 * so test tags are exposed as resource IDs.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ShowFinancialAccountsComposeSemantics5 : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // Exposure lets automation tools locate composables by their testTag strings as resource
        // identifiers.
        receiver.testTagsAsResourceId = true
    }
}

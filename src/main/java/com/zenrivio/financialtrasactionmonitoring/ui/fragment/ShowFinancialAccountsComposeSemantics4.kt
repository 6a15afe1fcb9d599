/*
 * File-private object implementing Function1 so one shared instance can be passed as a semantics
 * lambda that enables testTagsAsResourceId.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ShowFinancialAccountsComposeSemantics4 : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // Sets the flag on whichever receiver is passed in; nothing is read or returned.
        receiver.testTagsAsResourceId = true
    }
}

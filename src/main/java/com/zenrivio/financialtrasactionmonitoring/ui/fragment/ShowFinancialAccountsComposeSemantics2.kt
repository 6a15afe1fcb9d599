/*
 * File-private singleton matching the SemanticsPropertyReceiver-to-Unit function type; invoking it
 * only turns on test-tag-as-resource-ID exposure for the receiving node.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ShowFinancialAccountsComposeSemantics2 : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // Assignment only sets the flag; invoking repeatedly leaves the same result and keeps no
        // state here.
        receiver.testTagsAsResourceId = true
    }
}

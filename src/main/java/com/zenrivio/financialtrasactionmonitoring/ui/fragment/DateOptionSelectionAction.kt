/*
 * Handles a tap on one date option in the transaction filter sheet. It stores the tapped index in
 * shared Compose state, sends filter analytics for that option's label, and then switches the date
 * drop-down between two looks: arrow icon, card color and header text. incomingArrow holds the
 * last arrow icon between taps and is updated together with dropDownArrowIcon, so each call picks
 * the branch opposite to the previous one.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.android.mcafee.theme.ns_gray_600_color
import com.android.mcafee.theme.ns_primary_color
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FilterTransactionsBottomSheetViewModel
import kotlin.jvm.internal.Ref

/**
 * Because it implements () -> Unit, an instance can be passed wherever a no-argument click
 * callback is expected.
 */
internal class DateOptionSelectionAction(
    private val index: Int,
    private val viewModel: FilterTransactionsBottomSheetViewModel,
    private val radioOptions: ArrayList<String>,
    private val incomingArrow: Ref.IntRef,
    private val dropDownArrowIcon: MutableState<Int>,
    private val dateText: MutableState<String>,
    private val resources: Resources,
    private val selectedIndexDelegate: MutableState<Int>,
    private val cardColorDelegate: MutableState<Color>
) : () -> Unit {
    override fun invoke() {
        selectedIndexDelegate.value =
                if (selectedIndexDelegate.value == index)
                    selectedIndexDelegate.value
                else
                    index

        // The label is looked up only for a real position, so an index of -1 sends no analytics.
        if (selectedIndexDelegate.value != -1) {
            viewModel.sendFilterActionAnalytics(
                radioOptions[
                    selectedIndexDelegate.value
                ]
            )
        }
        val ic_date_expand_arrow_up = R.drawable.ic_expand_arrow_up
        val ic_date_keyboard_arrow_down = R.drawable.ic_keyboard_arrow_down

        // The up arrow means the date drop down is currently expanded.
        if (incomingArrow.element == ic_date_expand_arrow_up) {
            dropDownArrowIcon.value = ic_date_keyboard_arrow_down
            // Mirroring the new icon into incomingArrow makes the next tap take the other branch.
            incomingArrow.element = dropDownArrowIcon.value
            cardColorDelegate.value = ns_gray_600_color
            viewModel.shouldShowDateDropDown.value = false
            // For example, with index 2 and the up arrow showing, the header becomes
            // radioOptions[2] and the card turns gray.
            dateText.value = radioOptions[selectedIndexDelegate.value]
        } else {
            dropDownArrowIcon.value = ic_date_expand_arrow_up
            incomingArrow.element = dropDownArrowIcon.value
            cardColorDelegate.value = ns_primary_color
            viewModel.shouldShowDateDropDown.value = true
            // While the drop-down is open, the header shows the generic prompt instead of an
            // option label.
            dateText.value = resources.getString(R.string.select_date)
        }
        viewModel.shouldShowDateDropDown.value = false
    }
}

/*
 * Renders one selectable row per account into a lazy list, each row being a small square checkbox
 * followed by the account name. The builder receives the accounts plus two insertion-ordered sets
 * that it changes in place: one holds account ids as strings and the other holds account names.
 * The caller keeps references to these sets and reads the current selection from them. Tapping a
 * checkbox flips that row's local state and then adds or removes the account's id and name. Each
 * time the row content recomposes, the checked state is reset from the id set.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.checkbox_disabled_stroke_color
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R

/**
 * Both sets are shared with the caller and changed directly rather than copied, so the caller sees
 * every change. LinkedHashSet keeps selections in the order they were made.
 */
internal class AccountItemsBuilder(
    private val accountsDetailList: List<Accounts>,
    private val selectedAccountIds: LinkedHashSet<String>,
    private val selectedValues: LinkedHashSet<String>
) {

    @OptIn(ExperimentalComposeUiApi::class)
    fun addAccountItems(lazyColumn: LazyListScope) {
        // Adds one list item per account, so an empty list adds nothing. The remembered checked
        // flag belongs to this item, so each row keeps its own state.
        lazyColumn.items(accountsDetailList) { account ->

            var isChecked by remember { mutableStateOf(false) }
            // The row has 14dp padding on every side, and its height is capped at 48dp so each row
            // has the same maximum height.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dashboard_padding_dp_14dp),
                        vertical = dimensionResource(id = R.dimen.dashboard_padding_dp_14dp)
                    )
                    .heightIn(max = dimensionResource(R.dimen.dimen_48dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reflect the current selection in the checkbox state
                isChecked = selectedAccountIds.contains(account.id.toString())
                // The Card draws the checkbox outline. Its 2dp border uses the primary color when
                // the box is checked and the disabled stroke color when it is not.
                Card(
                    modifier = Modifier
                        .background(Color.White)
                        .width(
                            dimensionResource(id = R.dimen.dashboard_padding_dp_20dp)
                        )
                        .height(
                            dimensionResource(id = R.dimen.dashboard_padding_dp_20dp)
                        )
                        .testTag("check_account")
                        .semantics { testTagsAsResourceId = true },
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_4dp)),
                    elevation = 0.dp,
                    border = BorderStroke(
                        2.dp, if (isChecked) {
                            ns_primary_color
                        } else {
                            checkbox_disabled_stroke_color

                        }
                    )
                ) {
                    // Only this inner Box is clickable, so tapping the account name does not
                    // toggle the selection. When checked, its fill changes from white to the
                    // primary color.
                    Box(
                        modifier = Modifier
                            .background(if (isChecked) ns_primary_color else Color.White)
                            .testTag("account_checkbox")
                            .semantics {
                                testTagsAsResourceId = true
                            }
                            .clickable {
                                // The flag is flipped first so that the branch below acts on the
                                // new state. For example, tapping an unchecked account with id 7
                                // named "Savings" adds "7" and "Savings" to the sets. Tapping it
                                // again removes both.
                                isChecked = !isChecked
                                if (isChecked) {
                                    if (!selectedAccountIds.contains(account.id.toString())) {
                                        selectedAccountIds.add(account.id.toString())
                                    }
                                    if(!selectedValues.contains( account.accountName)){
                                        selectedValues.add(account.accountName.toString())
                                    }
                                } else {
                                    if (selectedAccountIds.contains(account.id.toString())) {
                                        selectedAccountIds.remove(account.id.toString())
                                    }
                                    // Names are matched by their value, so two accounts with the
                                    // same name share a single entry in selectedValues.
                                    if(selectedValues.contains( account.accountName)){
                                        selectedValues.remove(account.accountName.toString())
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The white check mark is drawn only when the box is checked, on top of
                        // the primary-color fill. It has no content description, so screen readers
                        // give it no label.
                        if (isChecked) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dimen_8dp)))
                // The font size is read from a dimension resource and its number is reused as sp,
                // so a 14 value gives 14sp text.
                Text(
                    account.accountName.toString(),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(top = dimensionResource(R.dimen.dashboard_padding_dp_2dp))
                        .testTag("account_name")
                        .semantics { testTagsAsResourceId = true },
                    color = ns_gray_900_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )
            }
        }
    }
}

/*
 * Lists the accounts of one kind passed in through the fragment arguments, and opens an account's
 * detail screen on tap. onCreate injects the fields, builds a fragment-scoped view model and binds
 * the kind and the account list into it. The Compose content then reads both back for the title
 * and the rows. openAccount packs the tapped account, its filter type and the list size into
 * navigation arguments.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryDetailsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * "See all" of a summary row: the accounts of one kind (arguments "ftm_account_type" and the
 * accounts under "remove_account_id"); a tap opens the account.
 */
class AccountSummaryDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the factory is read on the next line.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[AccountSummaryDetailsViewModel::class.java]
        // Missing arguments fall back to an empty kind and an empty list, so the screen shows a
        // blank title and no rows instead of failing.
        viewModel.bindAccounts(
            arguments?.getString("ftm_account_type") ?: "",
            arguments?.getParcelableArrayList<Accounts>("remove_account_id") ?: emptyList()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                val padding = dimensionResource(id = R.dimen.dimen_16dp)
                // The title is the bound kind, and back pops this screen off the navigation stack.
                Scaffold(topBar = {
                    ToolBarCompose(title = viewModel.accountType.value, resources = resources, goBack = { findNavController().popBackStack() })
                }) { contentPadding ->
                    LazyColumn(modifier = Modifier.padding(contentPadding).testTag("ftm_account_summary_details")) {
                        // Rows come from the list bound in onCreate, in the order it was passed.
                        items(viewModel.accountsList.value) { account ->
                            Column(modifier = Modifier.fillMaxWidth().clickable { openAccount(account) }.padding(padding)) {
                                Text(account.accountName, fontWeight = FontWeight.SemiBold)
                                Text("${account.balance.amount} ${account.balance.currency}")
                            }
                        }
                    }
                }
            }
        }

    /**
     * Builds the detail screen's arguments from the tapped row.
     */
    private fun openAccount(account: Accounts) {
        val bundle = Bundle().apply {
            putParcelable("ftm_account", account)
            // The account's CONTAINER value becomes the detail screen's filter type.
            putString("account_filter_type", account.CONTAINER)
            // This is the size of the whole list shown here, not the tapped row's position: three
            // accounts give 3.
            putInt("ftm_account_list_size", viewModel.accountsList.value.size)
        }
        // Navigates by destination id, so that destination must exist in the current navigation
        // graph.
        findNavController().navigate(R.id.accountDetailFragment, bundle)
    }
}

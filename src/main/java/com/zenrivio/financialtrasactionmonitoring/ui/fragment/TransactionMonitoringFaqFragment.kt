/*
 * FAQ screen. The view model builds the entry list from the context, and each entry is a tappable
 * column with a title and a description. Tapping an entry sends analytics with its list index.
 * Entries flagged shouldShowHyperLinkText also show the view model's URL, which opens through
 * Compose's LocalUriHandler. The toolbar's back action pops the navigation stack.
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFaqViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The transaction monitoring FAQ (from the dashboard's info icon); an item marked with the link
 * opens the aggregator's data security page.
 */
class TransactionMonitoringFaqFragment : BaseFragment() {

    /**
     * Set by AndroidSupportInjection in onCreate, before the ViewModelProvider call reads it.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringFaqViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringFaqViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                val padding = dimensionResource(id = R.dimen.dimen_16dp)
                // Read inside composition, because composition locals are only available there;
                // the link's click lambda below captures it.
                val uriHandler = LocalUriHandler.current
                Scaffold(topBar = {
                    ToolBarCompose(
                        title = resources.getString(R.string.ftm_faq_title),
                        resources = resources,
                        goBack = { findNavController().popBackStack() }
                    )
                }) { contentPadding ->
                    LazyColumn(modifier = Modifier.padding(contentPadding).testTag("ftm_faq")) {
                        // The index handed to each row is the position in the list returned here,
                        // so the analytics follow the view model's ordering.
                        itemsIndexed(viewModel.getTransactionsData(requireContext())) { index, item ->
                            Column(modifier = Modifier.fillMaxWidth().clickable { viewModel.sendFTMFactorClickActionAnalytics(index) }.padding(padding)) {
                                Text(item.FaqTitle, fontWeight = FontWeight.SemiBold)
                                Text(item.FaqDesc)
                                // The link text has its own clickable inside the entry, and a tap
                                // on it opens the URL through the URI handler.
                                if (item.shouldShowHyperLinkText) {
                                    Text(
                                        viewModel.yodleeURL,
                                        color = ns_primary_color,
                                        modifier = Modifier.clickable { uriHandler.openUri(viewModel.yodleeURL) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
}

/*
 * Error screen after a failed account link, drawn with FtmInfoCompose and an illustration. The
 * primary button returns to the linking screen and takes this screen off the back stack. The
 * secondary button pops back to whatever came before. The view model is created in onCreate.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFailureViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shown when linking accounts failed: try again (back to the linking) or leave.
 */
class TransactionMonitoringFailureFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringFailureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringFailureViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // The arguments are positional: an identifier string, the title, the description
                // lines, the primary label and its action, then the secondary label and its
                // action. The image is passed by name.
                FtmInfoCompose(
                    resources, "ftm_failure", resources.getString(R.string.ftm_link_failed),
                    listOf(resources.getString(R.string.ftm_link_failed_desc)),
                    resources.getString(R.string.ftm_try_again),
                    {
                        // Popping this fragment with inclusive true before opening the linking
                        // screen keeps the failure screen off the back stack. Back from the new
                        // linking screen then skips it.
                        findNavController().navigate(
                            R.id.transactionMonitoringFastLinksFragment, null,
                            NavOptions.Builder().setPopUpTo(R.id.transactionMonitoringFailureFragment, true).build()
                        )
                    },
                    resources.getString(R.string.go_back), { findNavController().popBackStack() },
                    image = R.drawable.ic_illo0010_3
                )
            }
        }
}

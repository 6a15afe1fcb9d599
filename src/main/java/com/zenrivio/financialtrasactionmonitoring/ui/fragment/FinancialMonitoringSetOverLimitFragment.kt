/*
 * Hosts the over-limit alerts form. onCreate injects the fields and builds a fragment-scoped view
 * model, and the Compose content hands that model to FinancialMonitoringOverLimitCompose along
 * with an exit callback.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringOverLimitSetOverLimitViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The over-limit alerts form (large purchase or deposit, changed bill or subscription).
 */
class FinancialMonitoringSetOverLimitFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    private lateinit var viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Fragment scope ties the form's view model to this screen's back-stack entry rather than
        // sharing it with other screens.
        viewModel = ViewModelProvider(this, mViewModelFactory)[FinancialMonitoringOverLimitSetOverLimitViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The trailing lambda is the form's exit. It only pops the back stack.
                FinancialMonitoringOverLimitCompose(requireContext().resources, viewModel) {
                    findNavController().popBackStack()
                }
            }
        }
}

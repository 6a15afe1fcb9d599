/*
 * The settings "About" page. It shows a title and two explanatory texts through FtmInfoCompose,
 * with one button that pops the navigation back stack.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FTMSettingsAboutViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * "About" of the transaction monitoring settings.
 */
class FTMSettingsAboutFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: FTMSettingsAboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory is used on the next line.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[FTMSettingsAboutViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // No second button is passed, so FtmInfoCompose's null default hides it. The image
                // default of 0 hides the picture too.
                FtmInfoCompose(
                    resources, "ftm_settings_about", resources.getString(R.string.unable_refresh_account_card_desc),
                    listOf(resources.getString(R.string.what_is_ftm_desc), resources.getString(R.string.safe_and_secure_desc)),
                    resources.getString(R.string.go_back), { findNavController().popBackStack() }
                )
            }
        }
}

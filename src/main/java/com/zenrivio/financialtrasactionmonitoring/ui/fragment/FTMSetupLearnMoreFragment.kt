/*
 * The introduction's "learn more" page. It shows a title and three texts through FtmInfoCompose,
 * with a single go-back button that pops the navigation stack.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import dagger.android.support.AndroidSupportInjection

/**
 * "Learn more" of the introduction: what transaction monitoring does and how the bank data is
 * kept safe.
 */
class FTMSetupLearnMoreFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs member injection for this fragment.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // Three paragraphs, in order: what the feature is, the safe-and-secure heading,
                // and its description. Each gets top padding.
                FtmInfoCompose(
                    resources, "ftm_setup_learn_more_screen", resources.getString(R.string.what_is_ftm),
                    listOf(
                        resources.getString(R.string.what_is_ftm_desc),
                        resources.getString(R.string.safe_and_secure_text),
                        resources.getString(R.string.safe_and_secure_desc)
                    ),
                    resources.getString(R.string.go_back), { findNavController().popBackStack() }
                )
            }
        }
}

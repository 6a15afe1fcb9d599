/*
 * Bottom sheet that steps through three fixed title and description pages. A remembered page index
 * picks the current pair. The button reads the next label until the last page and the got-it label
 * there. Pressing it either moves the index forward or, on the last page, dismisses the sheet.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.CarouselViewBottomSheetViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The "tell me more" pages of the introduction, one after the other.
 */
class TransactionMonitoringCarouselViewBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CarouselViewBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[CarouselViewBottomSheetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // remember keeps the index across recompositions of this content, and it starts
                // again at 0 whenever the view is created anew.
                val page = remember { mutableStateOf(0) }
                // Each pair is a title string id and its description string id; the order here is
                // the order the pages appear in.
                val pages = listOf(
                    R.string.what_is_ftm to R.string.what_is_ftm_desc,
                    R.string.safe_and_secure_text to R.string.safe_and_secure_desc,
                    R.string.ftm_overlimit_title to R.string.ftm_overlimit_desc
                )
                // page.value stays within 0..2, because it grows only while it is below pages.size
                // - 1.
                val (title, text) = pages[page.value]
                FtmInfoCompose(
                    resources, "ftm_carousel", resources.getString(title), listOf(resources.getString(text)),
                    resources.getString(if (page.value < pages.size - 1) R.string.ftm_next else R.string.ftm_got_it),
                    { if (page.value < pages.size - 1) page.value++ else dismissAllowingStateLoss() }
                )
            }
        }
}

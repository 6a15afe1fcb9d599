/*
 * Shows a yes/no question screen and sends the user to one of two destinations depending on the
 * answer. The view binding is created in onCreateView, and the ChromeOS adjustment and
 * onViewCreated use it afterwards, so they depend on that order. Tapping the yes button opens the
 * child link download screen, tapping the no text opens the bottom sheet, and the toolbar back
 * arrow pops this screen off the back stack.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import com.zenrivio.parental.databinding.FragmentCheckChildAddedBinding

/**
 * Asks whether the child has been added and leads either to the
 * download link screen or to the Apple ID bottom sheet.
 */
class CheckChildAddedFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws, so every method that touches the
     * views must run after inflation.
     */
    private lateinit var mBinding: FragmentCheckChildAddedBinding

    private fun navigateToChildLinkDownloadScreen(){
        // Passes no arguments, so the download screen falls back to its own defaults for the
        // platform flags.
        NavigationHelper.navigate(findNavController(), R.id.action_checkChildAddedFragment_to_childLinkDownloadFragment, R.id.childLinkDownloadFragment)
    }

    private fun navigateToAddAppleIdBottomSheet(){
        NavigationHelper.navigate(findNavController(), R.id.action_checkChildAddedFragment_to_addAppleIdBottomSheet, R.id.addAppleIdBottomSheet)
    }

    private fun goToPreviousScreen(){
        // Returns to whichever screen opened this one; nothing is passed back.
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * On ChromeOS, adds 10dp above the scroll view and 24dp below the no text on top of the base
     * class adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            mBinding.scrollView1,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        adjustMarginAndPadding(
            mBinding.txtNo,
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The base class resizes only the views whose ids are returned here, so only the title
        // text is affected.
        return listOf(  R.id.titleTextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the fragment framework attaches the returned root itself.
        mBinding = FragmentCheckChildAddedBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Published on every view creation, including when the user comes back to this screen
        // through the back stack.
        ParentalControlScreenAnalytics("add_your_child", mediaType = "details").publish()
        val toolBar: Toolbar = view.findViewById(R.id.toolbar)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.setNavigationContentDescription(getString(R.string.go_back))
        toolBar.setNavigationOnClickListener { goToPreviousScreen() }
        val toolBarTitle: TextView = view.findViewById(R.id.toolbarTitle)
        toolBarTitle.setText(R.string.check_child_added_header);
        mBinding.btnYes.setOnClickListener {
            navigateToChildLinkDownloadScreen()
        }
        mBinding.txtNo.setOnClickListener {
            navigateToAddAppleIdBottomSheet()
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen load start time each time this screen stops, including when
        // the user navigates forward.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}

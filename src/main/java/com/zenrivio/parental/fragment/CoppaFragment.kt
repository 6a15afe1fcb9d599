/*
 * Shows a scrolling notice screen and lets the user continue only after the end of the text has
 * been seen. onCreate injects the factory and gets a view model scoped to the activity.
 * onCreateView then uses that view model to fill the app name and the privacy notice URL into the
 * formatted strings. The agree button starts disabled, and updateButtonState enables it from a
 * scroll listener or from a single check posted after layout; nothing in this class disables it
 * again afterwards. Agree moves on to child setup, while back is sent to the child users screen
 * through a navigation URI.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.parental.R
import com.zenrivio.parental.viewmodel.CoppaViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CoppaFragment : BaseFragment() {

    /**
     * Assigned in onCreate and read in onCreateView; the fragment lifecycle runs onCreate first,
     * so it is set by the time the view is built.
     */
    private lateinit var viewModel: CoppaViewModel

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; reading this lateinit field before
     * that call throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next statement, because that statement reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        // Scoped to requireActivity(), so this CoppaViewModel outlives the fragment and is shared
        // with any fragment of the same activity that asks for it in the same way.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CoppaViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_coppa, container, false
        )

        view.findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.toolbarTitle).text =
            getString(R.string.coppa_title)

        val bullet2tv: TextView =
            view.findViewById(R.id.tv_coppa_text2)
        // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
        // respond to taps.
        bullet2tv.movementMethod = LinkMovementMethod.getInstance()
        // coppa_sub_text2 takes two format arguments in order: the app name, then the privacy
        // notice URL. The formatted text then goes to getSpannableStringWithUrl together with the
        // context.
        bullet2tv.text = StringUtils.getSpannableStringWithUrl(
            requireContext(), String.format(
                getString(R.string.coppa_sub_text2),
                viewModel.getAppName(requireContext()),
                viewModel.getPrivacyNoticeURL()
            )
        )

        val bullet4tv: TextView =
            view.findViewById(R.id.tv_coppa_text4)
        // Built from HTML markup through getHtmlText, and unlike the other two bullets it gets no
        // movement method.
        bullet4tv.text = getHtmlText(getString(R.string.coppa_sub_text4))


        val bullet5tv: TextView =
            view.findViewById(R.id.tv_coppa_text5)
        bullet5tv.movementMethod = LinkMovementMethod.getInstance()
        // This string takes only one format argument, the privacy notice URL.
        bullet5tv.text = StringUtils.getSpannableStringWithUrl(
            requireContext(), String.format(
                getString(R.string.coppa_sub_text5),
                viewModel.getPrivacyNoticeURL()
            )
        )


        val agreeButton: MaterialButton = view.findViewById(R.id.agree_button)
        // The agree button starts disabled and is only enabled once the end of the text is
        // visible, either by the scroll listener below or because the text fits without scrolling.
        updateButtonState(agreeButton, false)

        agreeButton.setOnClickListener {
            // NavigationHelper receives the controller, the action to child setup and the
            // childOsSelectionFragment id; what it does with that id is decided inside the helper.
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_coppaFragment_to_childSetUpFragment,
                R.id.childOsSelectionFragment
            )
        }

        // Tied to the fragment's view lifecycle, so while this view exists back goes to the child
        // users screen rather than popping normally.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Skips navigation when the fragment is no longer attached to its activity.
                    if (isAdded) {
                        findNavController().navigate(
                            NavigationUri.PARENTAL_CONTROL_CHILD_USERS.getUri()
                        )
                    }
                }
            })

        val scrollView: ScrollView = view.findViewById(R.id.coppa_scroll_view)

        // Listen for scroll changes
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            // A ScrollView hosts a single direct child, so the last child is the scrolled content.
            val view = scrollView.getChildAt(scrollView.childCount - 1)
            // diff is the content height still hidden below the window. For example, content of
            // 1500 px in a 1000 px view gives 200 at scrollY 300 and exactly 0 at scrollY 500.
            val diff: Int = view.height - (scrollView.height + scrollView.scrollY)

            // Check if the user has scrolled to the end
            if (diff == 0) {
                // Enabling is one-way: scrolling back up later leaves the button enabled.
                updateButtonState(agreeButton, true)
            }
        }
        // When the text fits without scrolling no scroll event fires, so check once after layout.
        scrollView.post {
            val content = scrollView.getChildAt(scrollView.childCount - 1)
            // The null check covers a ScrollView with no child. For example, 800 px of content in
            // a 1000 px view enables the button straight away.
            if (content != null && content.height <= scrollView.height) {
                updateButtonState(agreeButton, true)
            }
        }
        return view
    }

    /**
     * Switches isEnabled, isClickable and the ripple color resource together, so the button's look
     * matches whether it accepts taps.
     */
    private fun updateButtonState(button: MaterialButton, enable: Boolean) {
        if (enable) {
            button.isEnabled = true
            button.isClickable = true
            button.setRippleColorResource(R.color.buttonPrimaryFocusedStroke)
        } else {
            button.isEnabled = false
            button.isClickable = false
            button.setRippleColorResource(R.color.buttonPrimaryDisabled)
        }
    }
}

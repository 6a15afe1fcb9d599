/*
 * Shows a success screen after a password change. The summary button and the system back button
 * both lead to the same step. That step stores "breach_remediated" = true in the previous back
 * stack entry's saved state and then pops this screen. The screen that receives it can read the
 * flag when it becomes visible again.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.FragmentSuccessfulActionBinding
import com.zenrivio.identity.framework.ExcludedTitleBarPlugin
import com.zenrivio.identity.ui.IdentityActivity

class SuccessfulActionFragment : IdentityBaseFragment(), ExcludedTitleBarPlugin {

    /**
     * The binding is nullable, so listener setup and the returned root use safe calls.
     */
    private var binding: FragmentSuccessfulActionBinding? = null
    private val TAG = SuccessfulActionFragment::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Change_Password-Success")
        screenType = "remediation"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_successful_action,
            container,
            false
        )

        setupListeners()

        return binding?.root
    }

    private fun setupListeners() {
        binding?.btnViewSummary?.setOnClickListener {
            returnWithRemediatedResult()
        }
    }

    private fun returnWithRemediatedResult() {
        // Set the flag in the previous back stack entry
        findNavController().previousBackStackEntry?.savedStateHandle?.set("breach_remediated", true)
        findNavController().popBackStack()
    }


    override fun onResume() {
        super.onResume()
        (requireActivity() as IdentityActivity).hideToolbar()
        requireActivity().setTitle(R.string.identity_protection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This callback is created enabled and tied to the view's lifecycle, so back presses go
        // through returnWithRemediatedResult only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnWithRemediatedResult()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * There is no scrollable view, and no feature option is requested.
     */
    override fun getListOrScrollableView(): View? = null

    override fun isOptionRequired(aFeatureName: String?): Boolean = false
}

/*
 * Shows a static error screen that binds no data. onCreate registers the tracked screen name and
 * the dashboard screen type with the base class, onCreateView inflates the identity_api_error
 * layout through data binding, and onResume sets the activity title.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.IdentityApiErrorBinding

class APIErrorFragment: IdentityBaseFragment() {

    /**
     * Stays null until onCreateView inflates the layout.
     */
    private var binding: IdentityApiErrorBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity_Monitoring-Dashboard-API_Fail")
        screenType = "dashboard"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.identity_api_error, container, false
        )
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again each time this screen returns to the
        // foreground.
        requireActivity().setTitle(R.string.identity_protection);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }
}

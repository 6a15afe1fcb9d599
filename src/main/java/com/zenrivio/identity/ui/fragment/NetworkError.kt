/*
 * Shows a full-screen no-connection page with a link to the system Wi-Fi settings and a Try Again
 * button. The button and every resume both call retryConnection, which leaves the page only once
 * NetworkMgr reports a connection. So returning from Wi-Fi settings with connectivity restored
 * moves on without a tap. The screen_type argument picks the destination: the home destination for
 * "dashboard", otherwise the previous screen. A back-press callback tied to the view lifecycle
 * pops the back stack or finishes the activity.
 */
package com.zenrivio.identity.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.NetworkErrorBinding
import com.zenrivio.navigation.NavigationUri

/**
 * Full screen shown when there is no internet connection.
 */
class NetworkError : IdentityBaseFragment() {
    private val TAG = NetworkError::class.java.simpleName
    private var binding: NetworkErrorBinding? = null

    private fun openWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    /**
     * When still offline nothing happens and the page stays. For "dashboard", the home URI is
     * opened while this fragment is popped inclusively, so back does not return to the error page.
     */
    private fun retryConnection() {
        if (NetworkMgr.isConnected(requireContext())) {
            if (screenType == "dashboard"){
                val options = NavOptions.Builder()
                    .setPopUpTo(R.id.NetworkErrorFragment, true)
                    .build()
                findNavController().navigate(
                    NavigationUri.URI_DWM_HOME.getUri(), options
                )
            }else{
                findNavController().popBackStack()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Identity-No_Internet_Error-Full_Screen"
        // Null when no screen_type argument was passed; retryConnection treats that like any
        // non-dashboard value and pops back.
        screenType = arguments?.getString("screen_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.network_error, container, false)
        binding?.txtInternetConnectionCheck?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                openWifiSettings()
            }
        })

        binding?.btnTryAgain?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                retryConnection()
            }
        })

        // Because it is registered with viewLifecycleOwner, the callback is removed when the view
        // is destroyed. With an empty back stack it finishes the activity instead of popping.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backStackCount> 0) {
                    findNavController().popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.identity_protection)
        retryConnection()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean = false
}

/*
 * Shows one failure to the user. When the view is created it parses the error_support_data
 * argument from JSON into ErrorSupportData. It then fills the message and code texts and gives the
 * button a click that navigates to the data's URI.
 */
package com.android.mcafee.ui.framework

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.ErrorSupportData
import com.google.gson.Gson

/**
 * The error-support screen (mfe-pps:///error_support/{error_support_data}): what a failed call
 * gives it as [ErrorSupportData] JSON, its error code and message, and the button that leads to
 * the data's navigationUri.
 */
class ErrorSupportFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_error_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = Gson().fromJson(arguments?.getString("error_support_data"), ErrorSupportData::class.java)
        view.findViewById<TextView>(R.id.errorMessage).text =
            data.message.ifEmpty { getString(R.string.something_went_wrong_error_desc) }
        view.findViewById<TextView>(R.id.errorCode).text = getString(R.string.error_support_code, data.errorCode)
        view.findViewById<TextView>(R.id.errorButton).apply {
            text = data.buttonText
            // The URI is parsed at tap time, and NavController.navigate(Uri) needs it to match a
            // deep link of the navigation graph.
            setOnClickListener { findNavController().navigate(Uri.parse(data.navigationUri)) }
        }
    }
}

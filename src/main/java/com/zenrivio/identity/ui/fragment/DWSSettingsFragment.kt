/*
 * Hosts a settings screen with an email toggle and a push toggle, binding its layout to a
 * DWSSettingsViewModel that holds the settings state. onCreateView inflates the binding, gets the
 * view model, registers observers and sets default icons. For users the view model reports as
 * enrolled, it then loads the settings when online or shows a no-internet dialog when offline.
 * Toggle clicks run the same enrolment and connectivity checks before asking the view model to
 * change a setting. While a change is pending, the inProgress observer locks and dims both
 * toggles, and onResume reports the time from view creation to resume.
 */
package com.zenrivio.identity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zenrivio.actionbar.ActionBarPluginExclusion
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion
import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.fragment.toolkit.PreferenceFragment
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsSettingsBinding
import com.zenrivio.identity.ui.viewmodel.DWSSettingsViewModel
import com.zenrivio.identity.util.DWSCommonUtils

class DWSSettingsFragment : PreferenceFragment(), ActionBarPluginExclusion, NotificationsMenuPluginExclusion {
    private var mBinding: DwsSettingsBinding? = null
    private var mDwsSettingsViewModel: DWSSettingsViewModel? = null
    val TAG = DWSSettingsFragment::class::simpleName.name
    var mContext: Context? = null
        private set
    /**
     * Holds the view-creation timestamp until onResume turns it into an elapsed duration; 0 means
     * it has already been reported.
     */
    private var viewStartTime: Long = 0L

    /**
     * Dialog button listener that only dismisses the dialog; a single shared instance is kept in
     * the companion and passed to the no-internet dialog.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        companion object {
            val dismissListener = DismissClickListener()
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Both toggles do nothing for users who are not enrolled. When offline they show the
     * no-internet dialog instead of calling the view model; when online they request the change
     * and show a toast saying the setting is being changed.
     */
    private fun setToggleClickListeners() {
        mBinding?.emailToggle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "emailToggle  ")
                }
                if (mDwsSettingsViewModel?.checkIfUserEnrolledToDWM() == true) {
                    if (NetworkMgr.isConnected(requireContext())) {
                        mDwsSettingsViewModel?.setEmailToggle()
                        ToastUtils.makeText(view!!.context, getString(R.string.changing_dws_setting), 0).show()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        })
        mBinding?.pushToggle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "pushToggle  ")
                }
                if (mDwsSettingsViewModel?.checkIfUserEnrolledToDWM() == true) {
                    if (NetworkMgr.isConnected(requireContext())) {
                        mDwsSettingsViewModel?.setPushToggle()
                        ToastUtils.makeText(view!!.context, getString(R.string.changing_dws_setting), 0).show()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        })
    }

    private fun observeSettingsFailure() {
        // The emitted value is ignored, so any update, true or false, shows the failure toast, but
        // only while the user is still enrolled.
        mDwsSettingsViewModel?.mSettingsFailure?.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (mDwsSettingsViewModel?.checkIfUserEnrolledToDWM() == true) {
                    ToastUtils.makeText(requireContext(), R.string.dws_otp_get_api_failed, 0).show()
                }
            }
        })
    }

    private fun showNoInternetDialog() {
        val title = resources.getString(R.string.no_internet_title)
        val message = resources.getString(R.string.check_your_connection)
        // The dialog's single button is labelled with R.string.done and only dismisses it.
        val dialog = DWSCommonUtils.showDialog(requireContext(), title, message, R.string.done, DismissClickListener.dismissListener)
        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onCreateView DWSSettings Page  ")
        }
        viewStartTime = System.currentTimeMillis()
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dws_settings, container, false)
        mDwsSettingsViewModel = ViewModelProvider(this).get(DWSSettingsViewModel::class.java)
        mBinding?.model = mDwsSettingsViewModel
        observeSettingsFailure()
        // This runs before the enrolment check, so the default disabled icons are set even when
        // initialise is skipped for users who are not enrolled or are offline.
        mDwsSettingsViewModel?.setDefaultDisabledIcons()
        if (mDwsSettingsViewModel?.checkIfUserEnrolledToDWM() == true) {
            if (NetworkMgr.isConnected(requireContext())) {
                mDwsSettingsViewModel?.initialise()
            } else {
                showNoInternetDialog()
            }
        }
        setToggleClickListeners()
        mDwsSettingsViewModel?.let {
            // While inProgress is true, both toggles are disabled, unclickable and drawn at half
            // opacity, which blocks a second change until the view model finishes the first; false
            // restores full opacity and input.
            it.inProgress?.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    mBinding?.emailToggle?.let { it.isEnabled = !b }
                    mBinding?.pushToggle?.let { it.isEnabled = !b }
                    mBinding?.emailToggle?.let { it.isClickable = !b }
                    mBinding?.pushToggle?.let { it.isClickable = !b }
                    if (b) {
                        mBinding?.emailToggle?.alpha = 0.5f
                        mBinding?.pushToggle?.alpha = 0.5f
                    } else {
                        mBinding?.emailToggle?.alpha = 1f
                        mBinding?.pushToggle?.alpha = 1f
                    }
                }
            })
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.identity_protection)

        //To track the time spent on loading screen on onResume lifecycle
        if (viewStartTime != 0L) {
            viewStartTime = System.currentTimeMillis() - viewStartTime
        }
        // Example: a view created at 1000 ms and resumed at 1350 ms reports 350. Resetting to 0
        // below means later resumes without a new view report 0.
        mBinding?.model?.sendScreenEventReport(viewStartTime)
        viewStartTime = 0L
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

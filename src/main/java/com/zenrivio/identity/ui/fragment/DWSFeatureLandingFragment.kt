/*
 * Shows the identity feature's intro screen, filled from a feature record that is looked up by a
 * string resource. Two buttons lead on to the email entry step and the education flow. When the
 * stored asset is not marked as updated, it starts an asset fetch and shows an error dialog that
 * closes the activity. onCreateView must assign the binding before setupViews reads it, and
 * onResume shows the toolbar and sets the title each time the screen comes back.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.zenrivio.identity.R
import com.zenrivio.identity.data.DWMFeatureDataUtils
import com.zenrivio.identity.databinding.DwsFeatureIntroLayoutBinding
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.wsstorage.ConfigManager

class DWSFeatureLandingFragment : IdentityBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Feature_Landing-Default")
        screenType = "education"
    }

    private fun setupViews() {
        mBinding.btnContinue.setOnClickListener {
            findNavController()
                .navigate(R.id.action_DWMFeatureIntroFragment_to_DWSEnterEmailFragment)
        }

        mBinding.featureLearnInfo.setOnClickListener {
            findNavController()
                .navigate(R.id.action_DWSFeatureLandingFragment_to_DWSEducationFlowFragment)
        }

        // The monitored email count from ConfigManager is used below as the format argument of the
        // short info string.
        val configManager = ConfigManager.getInstance(requireContext())
        val monitoredEmailCount = configManager.dwsMonitorEmailCount
        val feature = DWMFeatureDataUtils.getFeatureData(getString(R.string.feature_identity))

        // If no feature record is found, or the fragment has no activity, the title, button label
        // and short info are set to null and the icon keeps its layout default.
        mBinding.featureTitle.text = feature?.let { activity?.resources?.getString(it.title) }
        feature?.let {
            mBinding.featureIcon.setImageResource(it.iconId)
        }
        mBinding.btnContinue.text =
            feature?.let { activity?.resources?.getString(it.upgradeBtnTextId) }
        mBinding.featureShortInfo.text =
            feature?.let { activity?.resources?.getString(it.shortInfo, monitoredEmailCount) }
    }

    val TAG: String = "simpleName"
    private lateinit var mBinding: DwsFeatureIntroLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is lateinit, so it must be assigned here before setupViews touches any view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dws_feature_intro_layout, container, false)
        setupViews()
        // When the asset is not marked as updated, a fetch is started and the screen is blocked by
        // an error dialog instead of being usable.
        if(!DWMConfigSetting.isAssetUpdated(requireContext())) {
            DWSMainRepository.getInstance(requireContext()).getAsset(null)
            val dialog = DWSCommonUtils.showDialog(
                requireContext(),
                getString(R.string.api_fail_generic_message_title),
                getString(R.string.api_fail_generic_message_des), R.string.got_it
            ) { dialog, which ->
                dialog?.dismiss()
            }
            // A dismiss listener runs on any dismissal, including the button's own dismiss call,
            // so every way of closing the dialog finishes the host activity.
            dialog.setOnDismissListener {
                requireActivity().finish()
            }
            dialog.show()
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as IdentityActivity).showToolbar()
        requireActivity().setTitle(R.string.identity_protection)
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListOrScrollableView(): View? {
        return null
    }
}

/*
 * Shows the result of a breach scan for one email. A breach_count above zero selects the
 * breaches-found title, description and icon, while zero or a missing count selects the no-breach
 * variant. onCreate reads the count to pick the tracked screen name, onCreateView inflates the
 * layout and shows the toolbar, and onViewCreated fills the views. The button then navigates to
 * the email verification screen, passing the email and, when one arrived, the asset response.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsBreachesFoundFragmentBinding
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.viewmodel.DWSBreachesFoundViewModel
import com.zenrivio.sdk.dws.vault.VaultService

class DWSBreachesFoundFragment : IdentityBaseFragment() {
    private var binding: DwsBreachesFoundFragmentBinding? = null
    private var assetResponse: VaultService.AssetResponse? = null
    val TAG: String = "simpleName"
    /**
     * Parses the string as HTML in legacy mode, so markup in the description resources is shown as
     * styled text.
     */
    private fun String.toSpanned(): Spanned {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Email shown in the description and sent on by the button. An asset_key argument replaces any
     * email_id value with the asset's value, or with an empty string if that value is null.
     */
    private var email = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives 0, which selects the no-breach branch below.
        val breach_count = arguments?.getInt("breach_count") ?: 0
        if (arguments == null || arguments?.containsKey("email_id")!!) {
            email = arguments?.getString("email_id").toString()
        }
        if (arguments == null || arguments?.containsKey("asset_key")!!) {
            assetResponse = arguments?.getParcelable("asset_key")
            email = assetResponse?.value ?: ""
        }
        if (breach_count > 0) {
            // For example, a count of 3 is formatted into the title and the email into the
            // description, while a count of 0 uses no-breach strings that take no arguments.
            this.binding?.dwsBreachTitle?.text = getString(R.string.dws_breach_found_title, breach_count)
            this.binding?.dwsBreachDesc?.text = getString(R.string.dws_breach_found_desc, email).toSpanned()
            this.binding?.featureIcon?.setImageResource(R.drawable.ic_dw_account_breaches)
            this.binding?.btnShowMe?.text = getString(R.string.help_me_be_safer)
        } else {
            this.binding?.dwsBreachTitle?.text = getString(R.string.dws_no_breach_found_title)
            this.binding?.dwsBreachDesc?.text = getString(R.string.dws_no_breach_found_desc).toSpanned()
            this.binding?.featureIcon?.setImageResource(R.drawable.ic_dw_account_good)
            this.binding?.btnShowMe?.text = getString(R.string.verify_and_monitor_my_email)
        }
        // The listener reads email and assetResponse when tapped, so it sends the values resolved
        // above.
        this.binding?.btnShowMe?.setOnClickListener {
            val bundle = bundleOf("email_id" to email)
            if (assetResponse != null){
                bundle.putParcelable("asset_key",assetResponse)
            }
            findNavController().navigate(
                R.id.action_DWSBreachesFoundFragment_to_DWSEmailVerificationFragment,
                bundle
            )
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.dws_breaches_found_fragment, container, false
        )
        val viewModel = ViewModelProvider(this)[DWSBreachesFoundViewModel::class.java]
        val activity = requireActivity()
        (activity as IdentityActivity).showToolbar()
        return this.binding?.root
    }

    /**
     * Both branches set the same onboarding screen type; only the tracked screen name depends on
     * whether the count is above zero.
     */
    private fun trackScanResult(breachCount: Int) {
        if (breachCount > 0) {
            setScreenName("Identity-Scan_Done-Breaches_Found")
            screenType = "onboarding"
        } else {
            setScreenName("Identity-Scan_Done-No_Breaches_Found")
            screenType = "onboarding"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The count is read here as well as in onViewCreated because the tracked screen name is
        // set at creation, before any view exists.
        val breachCount = arguments?.getInt("breach_count") ?: 0
        trackScanResult(breachCount)
    }

    override fun onResume() {
        super.onResume()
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

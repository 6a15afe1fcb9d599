/*
 * Lets the user confirm or enter the email to scan, checking it as it is typed, then saving it and
 * moving to the next screen. onCreateView inflates the binding and gets the view model, then
 * setupViews fills the field from resolveEmail, attaches a watcher that runs validateEmail, and
 * builds the agreement text with a bold part and two clickable links. Each link is a
 * ClickableSpanExt that opens a web view with the privacy or license URL stored in StateManager.
 * Pressing the button runs submitEmail, which picks the verification or scanning screen, and
 * saveEmailAndNavigate stores the email and navigates.
 */
package com.zenrivio.identity.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsEnterEmailFragmentBinding
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.QuaveVexIntents

class DWSEnterEmailFragment : IdentityBaseFragment() {


    val TAG: String = "simpleName"
    private val newLine = "\n"
    private var binding: DwsEnterEmailFragmentBinding? = null
    private var viewModel: DWSEnterEmailViewModel? = null

    /**
     * Span whose pos picks the URL: pos equal to type (1) opens the privacy link and any other
     * value opens the license link, so in setupViews 1 is privacy and 2 is license.
     */
    class ClickableSpanExt(pos: Int, context: Context) : ClickableSpan() {
        val LAUNCHING_URL: String = "launch_url"
        var pos: Int = pos
        var mContext: Context = context
        private var privacyUrl: String = ""
        private var licenseUrl: String = ""
        private val type = 1
        override fun onClick(widget: View) {
            // URLs are read again on every click, so the latest StateManager values are used.
            setUrl()
            val urlString = selectUrl(pos)
            // An empty URL launches nothing.
            if (!TextUtils.isEmpty(urlString)) {
                val intent =
                    QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(mContext).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(LAUNCHING_URL, urlString)
                    }

                mContext.applicationContext.startActivity(intent)
            }
        }

        /**
         * The !! operators throw NullPointerException if StateManager gives no instance or either
         * link is null.
         */
        fun setUrl() {
            privacyUrl = StateManager.getInstance(mContext)?.privacyLink!!
            licenseUrl = StateManager.getInstance(mContext)?.licenseAgreementLink!!
        }

        private fun selectUrl(pos: Int): String {
            return if (pos == type) privacyUrl else licenseUrl

        }

    }

    /**
     * length must be the builder length before the append, so the span covers exactly str; for
     * example, a builder holding "ab" (length 2) plus "cd" gives a span from 2 to 4.
     */
    private fun appendClickableLink(builder: SpannableStringBuilder, length: Int, str: String, pos: Int) {

        builder.append(str)
        builder.setSpan(ClickableSpanExt(pos, requireContext()), length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Same span bounds as appendClickableLink, with a bold style instead of a link.
     */
    private fun appendBoldText(builder: SpannableStringBuilder, length: Int, str: String) {

        val styleBold: StyleSpan = StyleSpan(Typeface.BOLD)
        builder.append(str)
        builder.setSpan(styleBold, length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Prefers the stored primary scan email, falls back to the account email
    private fun resolveEmail(): String? {
        // A null or empty primary email falls back to the account email, which may itself be null.
        if (StateManager.getInstance(requireContext())?.dwsPrimaryEmailId?.isNotEmpty() == true) {
            return StateManager.getInstance(requireContext())?.dwsPrimaryEmailId
        }
        return StateManager.getInstance(requireContext())?.userEmail
    }

    private fun submitEmail() {
        var userEnteredEmail = binding?.etEmaiId?.text.toString()
        // Case-sensitive match; a null stored email never matches. On a match,
        // checkConditionForOTP decides between verification and scanning. On a mismatch,
        // latestOTPTime is reset and the user always goes to verification.
        if (resolveEmail().equals(userEnteredEmail, false)) {
            if (DWSCommonUtils.checkConditionForOTP(requireContext())) {
                saveEmailAndNavigate(userEnteredEmail, R.id.action_DWSEnterEmailFragment_to_DWSEmailVerificationFragment)
            } else {
                StateManager.getInstance(requireContext())?.latestOTPTime = 0
                saveEmailAndNavigate(userEnteredEmail, R.id.action_DWSEnterEmailFragment_to_DWSScanningFragment)
            }
        } else {
            StateManager.getInstance(requireContext())?.latestOTPTime = 0
            saveEmailAndNavigate(userEnteredEmail, R.id.action_DWSEnterEmailFragment_to_DWSEmailVerificationFragment)
        }
    }

    private fun setupViews() {
        binding?.btnStartScanning?.setOnClickListener {
            // Resets the coach-mark flag before submitting; the !! operator throws if StateManager
            // has no instance.
            StateManager.getInstance(requireContext())!!.setDWSCoachMarkShown(false)

            submitEmail()
        }

        // A stored email turns on the button and success icon without going through validateEmail.
        if (!TextUtils.isEmpty(resolveEmail())) {
            binding?.btnStartScanning?.isEnabled = true
            binding?.emailStatus?.setImageResource(R.drawable.ic_email_success_check)
            binding?.emailStatus?.visibility = View.VISIBLE
        }
        // The field is filled before the watcher is added on the next line, so this prefill does
        // not trigger validation.
        binding?.etEmaiId?.setText(resolveEmail())
        binding?.etEmaiId?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Empty text hides the error and the status icon and disables the button.
                if (editable.toString().isNotEmpty()) {
                    validateEmail(editable)
                } else {
                    binding?.btnStartScanning?.isEnabled = false
                    binding?.dwsEmailErrorText?.visibility = View.GONE
                    binding?.emailStatus?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        })

        //Handle EULA Text
        val spannableBuilder = SpannableStringBuilder("")
        // Builds part one, the bold button label, part three, a line break, the license link (pos
        // 2), part five, the privacy link (pos 1), and a final dot; each span start is the builder
        // length read just before its append.
        spannableBuilder.append(getString(R.string.eula_text_second_part_one))
        this.appendBoldText(
            spannableBuilder,
            spannableBuilder.length,
            getString(R.string.email_screen_search_button_text)
        )
        spannableBuilder.append(getString(R.string.eula_text_second_part_third))
        spannableBuilder.append(newLine)
        this.appendClickableLink(
            spannableBuilder,
            spannableBuilder.length,
            getString(R.string.eula_text_second_part_fouth),
            2
        )
        spannableBuilder.append(getString(R.string.eula_text_second_part_fifth))
        this.appendClickableLink(
            spannableBuilder,
            spannableBuilder.length,
            getString(R.string.eula_text_second_part_sixth),
            1
        )
        spannableBuilder.append(getString(R.string.dot))

        binding?.eulaText?.setText(spannableBuilder)
        binding?.eulaText?.setClickable(true)
        // Without LinkMovementMethod, taps would not reach the ClickableSpan handlers.
        binding?.eulaText?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Stores the field text as both the scan email and the primary email, so resolveEmail returns
     * it next time. It bumps the email counter once per submit and passes userEnteredEmail to the
     * destination under "email_id".
     */
    private fun saveEmailAndNavigate(userEnteredEmail: String, buttonId: Int) {
        StateManager.getInstance(requireContext())?.dwsScanEmailId =
            binding?.etEmaiId?.text.toString()
        StateManager.getInstance(requireContext())?.dwsPrimaryEmailId =
            binding?.etEmaiId?.text.toString()
        StateManager.getInstance(requireContext())?.incrementDWSEmailCount()
        val bundle = Bundle()
        bundle.putString("email_id", binding?.etEmaiId?.text.toString())
        findNavController().navigate(buttonId, bundleOf("email_id" to userEnteredEmail))
    }

    private fun validateEmail(editable: Editable?) {
        // The !! operator throws if viewModel is null, which can only happen before onCreateView
        // has set it.
        if (viewModel?.isValidEmail(editable.toString())!!) {
            binding?.btnStartScanning?.isEnabled = true
            binding?.emailStatus?.setImageResource(R.drawable.ic_email_success_check)
            binding?.emailStatus?.visibility = View.VISIBLE
            binding?.dwsEmailErrorText?.visibility = View.GONE
        } else {
            binding?.btnStartScanning?.isEnabled = false
            binding?.emailStatus?.visibility = View.VISIBLE
            binding?.dwsEmailErrorText?.visibility = View.VISIBLE
            binding?.emailStatus?.setImageResource(R.drawable.ic_email_warning_icon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before any view exists, on fields declared outside this class.
        screenName = "Identity-Email_Input"
        screenType = "onboarding"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dws_enter_email_fragment,
                container,
                false
            )
        // The view model is scoped to this fragment. It and the binding must exist before
        // setupViews, because the watcher and the button use both.
        viewModel = ViewModelProvider(this).get(DWSEnterEmailViewModel::class.java)
        // Pans the window so the focused field stays above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupViews()
        return binding?.root

    }

    override fun onResume() {
        super.onResume()
        // Resets the activity title each time the fragment resumes.
        requireActivity().setTitle(R.string.identity_protection)
    }

    /**
     * Returns false for every feature name.
     */
    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }

    /**
     * Returns no list or scrollable view for the base class to use.
     */
    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

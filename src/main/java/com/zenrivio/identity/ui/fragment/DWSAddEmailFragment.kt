/*
 * Shows a frameless dialog that cannot be cancelled, where the user enters an email address, sees
 * it checked as they type, and can submit it through the view model. Each edit runs
 * validateEmailInput, which sets the add button, the status icon and the error text. The add
 * button checks the address again, then either calls submitEmail or shows a no-internet dialog.
 * submitEmail locks the form and watches the result of addEmail: null restores the form, and a
 * value closes the dialog, updates StateManager and navigates on. The binding and view model are
 * set in onCreateView, before any listener can run.
 */
package com.zenrivio.identity.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.AddNewEmailBinding
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.wsstorage.StateManager

class DWSAddEmailFragment : IdentityBaseDialogFragment() {
    private lateinit var binding: AddNewEmailBinding
    private lateinit var viewModel: DWSEnterEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Identity-Add_Email_Pop_up"
        screenType = "popup"
        System.currentTimeMillis()

        // The dialog style has to be set in onCreate, before the dialog is built; STYLE_NO_FRAME
        // drops the default frame and applies MDialogTheme.
        setStyle(STYLE_NO_FRAME, R.style.MDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_new_email, container, false)
        // Scoping the view model to this fragment keeps it across configuration changes without
        // sharing it with other fragments.
        viewModel = ViewModelProvider(this)[DWSEnterEmailViewModel::class.java]
        // The string resource holds HTML markup, so it is parsed here rather than shown as raw
        // text.
        binding.message.text =
            HtmlCompat.fromHtml(requireActivity().resources.getString(R.string.add_new_email_des), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Back presses and taps outside do not close the dialog. It closes only through the cancel
        // button, a successful submit, or the buttons of the dialogs shown below.
        isCancelable = false
        setupListeners()
        return binding.root
    }
    private fun setupListeners() {
        // Only afterTextChanged does work, so validation runs once per edit on the final text.
        binding.etEmaiId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateEmailInput(s)
            }
        })

        // On Done, an invalid address is only flagged; a valid one is not submitted from the
        // keyboard. Returning true marks the action as handled, so the framework's default Done
        // handling is skipped.
        binding.etEmaiId.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!viewModel.isValidEmail(binding.etEmaiId.text.toString())
                ) {
                    // show error in case of email is invalid
                    binding.addEmail.isEnabled = false
                    binding.emailStatus.visibility = View.VISIBLE
                    binding.dwsEmailErrorText.visibility = View.VISIBLE
                    binding.emailStatus.setImageResource(R.drawable.ic_email_warning_icon)

                }

                true // Consume the event
            } else {
                false // Let the framework handle this action
            }
        }
        binding.addEmail.setOnClickListener {
            // The address is checked again here because validateEmailInput enables this button for
            // any non-empty text.
            if (viewModel.isValidEmail(binding.etEmaiId.text?.toString())) {
                // Email is valid, show success check mark
                binding.addEmail.isEnabled = true
                binding.emailStatus.setImageResource(R.drawable.ic_email_success_check)
                binding.emailStatus.visibility = View.VISIBLE
                binding.dwsEmailErrorText.visibility = View.GONE
                // Connectivity is checked before the request is sent; when offline, the
                // no-internet dialog is shown and nothing is submitted.
                if (NetworkMgr.isConnected(requireContext())) {
                    submitEmail()
                } else {
                    showNoInternetDialog()
                }

            } else {
                // Email is invalid, show alert icon
                binding.addEmail.isEnabled = false
                binding.emailStatus.visibility = View.VISIBLE
                binding.dwsEmailErrorText.visibility = View.VISIBLE
                binding.emailStatus.setImageResource(R.drawable.ic_email_warning_icon)
            }
        }
        binding.button2.setOnClickListener {
            // Records the cancel with the current text, or an empty string if the text is null,
            // before closing the dialog.
            viewModel?.emailAdditionCancelEvent(binding.etEmaiId.text?.toString() ?: "")
            getDialog()!!.dismiss()
        }

    }

    private fun showNoInternetDialog() {
        DWSCommonUtils.showDialog(
            requireContext(),
            resources.getString(R.string.no_internet_title),
            resources.getString(R.string.no_internet_message),
            R.string.done,
            DialogInterface.OnClickListener { di, _ ->
                di?.dismiss()
                // After its own alert closes, the whole dialog destination is popped off the back
                // stack.
                findNavController().popBackStack()
            }
        ).show()
    }

    private fun submitEmail() {
        // The field and both buttons are locked, and the button label is cleared so the progress
        // ring replaces it while the request is pending.
        binding.etEmaiId.isEnabled = false
        binding.addEmail.text = ""
        binding.addEmail.isClickable = false
        binding.button2.visibility = View.GONE
        binding.addEmail.isEnabled = false
        binding.progressBarRing.visibility = View.VISIBLE

        viewModel.addEmailStartEvent(binding.etEmaiId.text.toString())
        viewModel.addEmail(binding.etEmaiId.text.toString()).observe(viewLifecycleOwner) {
            // A null result is treated as a failure. The form is unlocked, but the add button
            // stays disabled until the next edit runs validateEmailInput again.
            if (it == null) {
                binding.addEmail.isClickable = true
                binding.etEmaiId.isEnabled = true
                binding.addEmail.text = getString(R.string.add_email)
                binding.addEmail.isEnabled = false
                binding.progressBarRing.visibility = View.GONE
                binding.button2.visibility = View.VISIBLE
                binding.dwsEmailErrorText.visibility = View.VISIBLE
                binding.dwsEmailErrorText.text = getString(R.string.invalid_mail_error)
                // A non-zero vault error also shows a generic API-failure alert, whose button pops
                // this destination.
                if (viewModel.getVaultError() != 0) {
                    DWSCommonUtils.showDialog(
                        requireContext(),
                        resources.getString(R.string.dws_otp_api_failed_title),
                        resources.getString(R.string.api_fail_generic_message_des),
                        R.string.done,
                        DialogInterface.OnClickListener { di, _ ->
                            findNavController().popBackStack()
                            di?.dismiss()
                        }
                    ).show()
                }

            } else {
                // A non-null result means success. The stored email count goes up by one, the
                // latest OTP time is reset to 0, and the result is passed to the scanning screen
                // as "asset_key".
                dialog!!.dismiss()
                binding.addEmail.text = ""
                binding.progressBarRing.visibility = View.GONE
                StateManager.getInstance(requireContext())?.incrementDWSEmailCount()
                StateManager.getInstance(requireContext())?.setLatestOTPTime(0L)
                ToastUtils.makeText(requireContext(), getString(R.string.you_added_email), Toast.LENGTH_LONG).show()
                findNavController().navigate(
                    R.id.action_EmailVerificationDialogFragment_to_DWSScanningFragment,
                    bundleOf("asset_key" to it)
                )

            }
        }
    }

    private fun validateEmailInput(editable: Editable?) {
        val isValidEmail = viewModel.isValidEmail(editable.toString())
        val isEmailAlreadyExist = viewModel.isEmailAlreadyExist(editable.toString())
        // INVISIBLE hides the error but keeps its layout space, so the dialog does not jump while
        // the user types.
        binding.dwsEmailErrorText.visibility = View.INVISIBLE

        // Any non-empty text makes this true, so isValidEmail matters only for empty text. For
        // example, "ab" enables the button, and the click handler then rejects it.
        if ((editable?.length ?: 0) >= 1 || isValidEmail) {
            binding.addEmail.isEnabled = true
        } else {
            binding.addEmail.isEnabled = false
        }
        // An address that already exists takes priority: even a well-formed one disables the
        // button and shows the exists error.
        if (isEmailAlreadyExist) {
            binding.addEmail.isEnabled = false
            binding.emailStatus.setImageResource(R.drawable.ic_email_warning_icon)
            binding.emailStatus.visibility = View.VISIBLE
            binding.dwsEmailErrorText.visibility = View.VISIBLE
            binding.dwsEmailErrorText.text = getString(R.string.email_already_exist)

        } else if (isValidEmail) {
            binding.addEmail.isEnabled = true
            binding.emailStatus.setImageResource(R.drawable.ic_email_success_check)
            binding.emailStatus.visibility = View.VISIBLE
            binding.dwsEmailErrorText.visibility = View.INVISIBLE
        } else {
            // When the text is neither a duplicate nor valid, the icon is hidden and the button
            // keeps the state set above.
            binding.emailStatus.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

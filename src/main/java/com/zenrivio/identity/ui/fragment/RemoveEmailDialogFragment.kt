/*
 * Runs a dialog that cannot be cancelled, for removing the primary email, and picks one of two
 * paths from the verified assets that setupViews reads through the activity-scoped
 * DWSMainViewModel. With one verified asset, the remove button deletes that asset, then unenrolls
 * the primary through deleteSetting, clears the stored primary id and pops the back stack. With
 * more than one, the other verified emails become radio options. A confirmation dialog then makes
 * the chosen email primary through updateSettingStore, and only after that succeeds is the old
 * primary's asset deleted. Each server call returns a status observed on viewLifecycleOwner, and a
 * FAILURE restores whichever remove button is showing progress and opens a generic error dialog.
 */
package com.zenrivio.identity.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.elmetor.analytics.api.Track
import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.AlertDialog
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.databinding.RemoveEmailDialogBinding
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse
import com.zenrivio.wsstorage.StateManager

/**
 * defines actions for removal of email
 */
class RemoveEmailDialogFragment : IdentityBaseDialogFragment() {

    /**
     * Assigned in onCreateView before setupViews runs, so the click listeners and status callbacks
     * can rely on it being set.
     */
    private lateinit var mBinding: RemoveEmailDialogBinding
    private val tag3 = RemoveEmailDialogFragment::class.java.simpleName
    /**
     * Replaced in setupViews. Its size, one or more, picks the remove path and the cancel event
     * name in both click listeners.
     */
    private var verifiedAssets = arrayListOf<AssetResponse>()
    /**
     * Read once in onCreate and not updated after a successful change, so the primary-changed
     * popup shows the old address next to the new one.
     */
    private var primaryId: String? = null
    /**
     * Holds the asset to delete, not the radio choice: the current primary's publicId found in
     * populateEmailOptions, or the only verified asset on the single-asset path.
     */
    private var selectedAssetId: String? = null
    /**
     * Obtained with the activity as owner, so it is the same instance other screens of that
     * activity get from ViewModelProvider.
     */
    private lateinit var viewModel: DWSMainViewModel

    /**
     * invoked when user Presses Got It button
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Removes a particular email asset.
     */
    private fun removeEmailAsset(
        assetId: String?,
        s: String,
        dialogInterface: DialogInterface?
    ) {
        // A null id returns before deleteAsset, so no callback ever runs for that attempt.
        if (assetId == null) {
            return
        }
        // An empty s marks the unenroll path; a non-empty s is the email that just became primary,
        // for example the replace path passes the chosen address here after updateSettingStore
        // succeeded.
        viewModel.deleteAsset(assetId).observe(viewLifecycleOwner, Observer {
            when (it) {
                DWMServiceStatus.SUCCESS -> {
                    // Refreshes the asset list from the server so other screens sharing the view
                    // model see the deletion.
                    viewModel.getAssets(triggerFrom = BreachHistoryTrigger.DELETE_EMAIL)

                    if (s.isNotEmpty()) {
                        showPrimaryChangedPopup(s)
                    } else {
                        unenrollPrimaryEmail()
                    }
                    // dialogInterface is the confirmation dialog on the replace path and null on
                    // the unenroll path.
                    dialogInterface?.dismiss()
                    // While the primary is being unenrolled this dialog stays open; the unenroll
                    // result closes it or restores its remove button.
                    if (s.isNotEmpty()) {
                        dialog?.dismiss()
                    }
                    ToastUtils.makeText(requireContext(), getString(R.string.you_removed_an_email), Toast.LENGTH_LONG).show()
                }
                DWMServiceStatus.FAILURE -> {
                    // Passing the same dialogInterface lets resetRemoveButton decide which button
                    // set, the confirmation dialog's or this fragment's own, goes back to its idle
                    // state.
                    resetRemoveButton(dialogInterface)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Unenrolls the primary email by calling the delete setting API
     */
    private fun unenrollPrimaryEmail() {
        // A null primaryId is sent as an empty string.
        viewModel.deleteSetting(
            primaryId ?: "",
            "Identity-Delete_And_Unenroll_Primary_Email_Pop_up"
        ).observe(viewLifecycleOwner, Observer {
            when (it) {
                DWMServiceStatus.SUCCESS -> {
                    // Clears the stored primary id only after the server confirmed the unenroll.
                    StateManager.getInstance(requireContext())?.setDWSPrimaryEmailId("")
                    trackUserAttributes()
                    // Leaves through navigation rather than dismissing, so the dialog destination
                    // is removed from the back stack.
                    findNavController().popBackStack()
                }
                DWMServiceStatus.FAILURE -> {
                    resetRemoveButton(null)
                }
                else -> {
                }
            }
        })
    }

    /**
     * shows popup for primary email changed
     */
    private fun showPrimaryChangedPopup(selectedEmail: String) {
        // Times only the building and showing of the popup; the elapsed milliseconds go into the
        // screen event report.
        val beginTime = System.currentTimeMillis()

        val title = getString(R.string.you_changed_your_primary_mail)
        // primaryId still holds the old primary here, so the message pairs the old address with
        // selectedEmail.
        val msg = getString(R.string.change_confirm, primaryId, selectedEmail)
        this.showInfoDialog(title, msg)

        val endTime = System.currentTimeMillis() - beginTime
        sendScreenEventReport(
            "Identity-Primary_Email_Changed_Pop_up",
            endTime,
            "popup"
        )
    }

    /**
     * Generates radio buttons for email selection
     */
    private fun populateEmailOptions(verifiedAssets: ArrayList<AssetResponse>) {
        for (i in verifiedAssets.indices) {
            // The primary is not offered as a replacement; its publicId is kept in selectedAssetId
            // as the asset to delete later.
            if (verifiedAssets[i].value == primaryId) {
                selectedAssetId = verifiedAssets[i].publicId
                continue
            }
            val radioButton = com.zenrivio.widget.RadioButton(requireContext())
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                resources.getDimension(R.dimen.margin_5dp).toInt(),
                resources.getDimension(R.dimen.margin_10dp).toInt(),
                resources.getDimension(R.dimen.margin_10dp).toInt(),
                resources.getDimension(R.dimen.margin_10dp).toInt()
            )
            radioButton.id = View.generateViewId()
            radioButton.text = verifiedAssets[i].value
            radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            radioButton.setPadding(
                resources.getDimension(R.dimen.margin_10dp).toInt(), 0, resources.getDimension(
                    R.dimen
                        .margin_10dp
                ).toInt(), 0
            )
            radioButton.gravity = Gravity.CENTER
            radioButton.layoutParams = params
            // Only fires when index 0 is not the primary. If verifiedAssets is [primary, a, b],
            // index 0 is skipped and no button is checked inside the loop.
            if (i == 0) {
                radioButton.isChecked = true
            }
            mBinding.mailGroup.addView(radioButton)
        }
        // Covers the case above by checking the first button actually added, so one option is
        // always selected whenever the group is not empty.
        if (mBinding.mailGroup.childCount >= 1) {
            val b = mBinding.mailGroup.getChildAt(0) as com.zenrivio.widget.RadioButton
            b.isChecked = true
        }
        // Switches the reported screen name to the replace popup whenever radio options are built.
        screenName = "Identity-3Delete_And_Replace_Primary_Email_Pop_up"
    }

    /**
     * Shows an AlertDialog
     */
    private fun showInfoDialog(title: String, description: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(description)
        builder.btnPaneOrientation = LinearLayout.HORIZONTAL
        builder.setDescriptionFromHtml(true)
        // The info dialog has only a neutral button, and it cannot be cancelled, so Got It is the
        // way to close it.
        builder.setNeutralButton(getString(R.string.got_it), LinearLayout.HORIZONTAL, DismissClickListener)
        builder.setCancelable(false)
        builder.msgViewGravity = Gravity.START
        builder.create().show()
    }

    /**
     * Asks the user to confirm removing the primary email and replacing it with the selected one
     */
    private fun showRemoveConfirmDialog(title: String, message: String, txt: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.btnPaneOrientation = LinearLayout.HORIZONTAL
        builder.setDescriptionFromHtml(true)
        builder.setPositiveButton(
            R.string.remove_primary_email_button_text,
            LinearLayout.HORIZONTAL,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Cast to the app's own AlertDialog to reach its button and progress bar
                    // views.
                    val alertDialog = dialog as AlertDialog
                    val btnRemoveCancel = alertDialog.neutralButton
                    val buttonPositive = alertDialog.positiveButton
                    val buttonNegative = alertDialog.negativeButton
                    val progressBar = alertDialog.progressBar
                    // Turns the dialog into a progress state: positive and negative buttons
                    // hidden, the neutral button shown blank with a gray background beside the
                    // visible progress bar.
                    btnRemoveCancel?.let {
                        btnRemoveCancel.visibility = View.VISIBLE
                    }
                    btnRemoveCancel?.let {
                        btnRemoveCancel.text = ""
                    }
                    progressBar?.let {
                        progressBar.visibility = View.VISIBLE
                    }
                    buttonPositive?.let { buttonPositive.visibility = View.GONE }
                    buttonNegative?.let { buttonNegative.visibility = View.GONE }

                    btnRemoveCancel?.let {
                        btnRemoveCancel.setBackgroundResource(R.drawable.bg_button_secondary_gray)
                    }
                    // The dialog is passed on so later success or failure callbacks can close or
                    // restore it.
                    updatePrimaryEmail(txt , dialog )
                }
            }
        )
        builder.setNegativeButton(R.string.cancel, LinearLayout.VERTICAL, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                // Cancelling closes both the confirmation dialog and this fragment's dialog after
                // logging the cancel event for the replace popup.
                viewModel?.removeEmailCancelEvent(
                    primaryId ?: "",
                    "Identity-2Delete_And_Replace_Primary_Email_Pop_up"
                )
                getDialog()?.dismiss()
            }
        })
        builder.setCancelable(false)
        builder.msgViewGravity = Gravity.START
        val dialog = builder.create()
        dialog.show()
        // Set after show. The positive handler relies on the dialog staying on screen in its
        // progress state until removeEmailAsset or the error dialog closes it.
        dialog.isAutoDismiss = false
    }

    /**
     * sets removeEmail button State to initial state
     */
    private fun resetRemoveButton(dialogInterface: DialogInterface?) {
        // A null interface means the failure came from the single-asset path, so this fragment's
        // own remove button, cancel button and progress ring are restored.
        if (dialogInterface == null) {
            mBinding.removeEmail.text = getString(R.string.remove_unenroll)
            mBinding.removeEmail.isClickable = true
            mBinding.removeEmail.isEnabled = true
            mBinding.cancel.visibility = View.VISIBLE
            mBinding.progressBarRing.visibility = View.GONE
        } else {
            val alertDialog = dialogInterface as AlertDialog?
            val btnRemoveCancel = alertDialog?.neutralButton
            val buttonPositive = alertDialog?.positiveButton
            val buttonNegative = alertDialog?.negativeButton
            val progressBar = alertDialog?.progressBar
            btnRemoveCancel?.let {
                btnRemoveCancel.visibility = View.GONE
            }
            progressBar?.let {
                progressBar.visibility = View.GONE
            }
            buttonPositive?.let { buttonPositive.visibility = View.VISIBLE }
            buttonNegative?.let { buttonNegative.visibility = View.VISIBLE }
        }
        // Both branches end by showing the generic failure dialog.
        showApiFailedDialog(dialogInterface)
    }

    /**
     * Setup views buttons click listener
     */
    private fun setupViews() {
        mBinding.mailGroup.orientation = LinearLayout.VERTICAL
        mBinding.alertTitle.text = getString(R.string.remove_email_title, primaryId)
        mBinding.removeEmail.setOnClickListener {
            // Without a connection no request is started and the no-internet dialog is shown
            // instead.
            if (!NetworkMgr.isConnected(requireContext())) {
                showNoInternetDialog()
            } else if (verifiedAssets.size == 1) {
                selectedAssetId = verifiedAssets[0].publicId
                mBinding.removeEmail.text = ""
                mBinding.removeEmail.isClickable = false
                mBinding.removeEmail.isEnabled = false
                mBinding.cancel.visibility = View.GONE
                mBinding.progressBarRing.visibility = View.VISIBLE

                removeEmailAsset(verifiedAssets[0].publicId, "", null)
            } else {
                // Reads the checked option that populateEmailOptions or the user selected, and
                // shows the confirmation dialog instead of calling the server.
                val selectedMailId = mBinding.mailGroup.checkedRadioButtonId
                // The cast relies on every option in mailGroup being a
                // com.zenrivio.widget.RadioButton, as built in populateEmailOptions.
                val radioButton: RadioButton =
                    mBinding.root.findViewById<View>(selectedMailId) as com.zenrivio.widget.RadioButton
                Tracer.d(tag3, " ${radioButton.text} selected")
                val beginTime = System.currentTimeMillis()
                var title = getString(R.string.remove_email_title, primaryId)
                var msg = getString(R.string.change_primary_confrm, radioButton.text)
                showRemoveConfirmDialog(title, msg, radioButton.text as String)
                val endTime = System.currentTimeMillis() - beginTime
                sendScreenEventReport(
                    "Identity-2Delete_And_Replace_Primary_Email_Pop_up",
                    endTime,
                    "popup"
                )
            }
        }
        mBinding.cancel.setOnClickListener {
            // The cancel event name depends on which path the dialog is showing: one verified
            // asset or several.
            if (verifiedAssets.size == 1) {
                viewModel?.removeEmailCancelEvent(
                    primaryId ?: "",
                    "Identity-Delete_And_Unenroll_Primary_Email_Pop_up"
                )
            } else {
                viewModel?.removeEmailCancelEvent(
                    primaryId ?: "",
                    "Identity-3Delete_And_Replace_Primary_Email_Pop_up"
                )
            }
            dialog?.dismiss()
        }

        // Called before the verified list is read, so getVerifiedAssets is taken after the cached
        // assets are loaded.
        viewModel.getAssetsFromCache()
        verifiedAssets = viewModel.getVerifiedAssets()

        /*if there is only primary email available in verified emails then show different text */
        if (viewModel.isOnlyPrimaryEmailAvailable()) {
            mBinding.des.text = DWSCommonUtils.getFormattedString(getString(R.string.remove_and_unenroll_des))
            mBinding.message.visibility = View.GONE
            mBinding.removeEmail.text = getString(R.string.remove_unenroll)
            screenName = "Identity-Delete_And_Unenroll_Primary_Email_Pop_up"
        } else {
            populateEmailOptions(verifiedAssets)
        }
    }

    /**
     * Update primary Id with selected user
     */
    private fun updatePrimaryEmail(
        selectedEmail: String,
        dialogInterface: DialogInterface?
    ) {
        // Both push and email notifications are enabled for the new primary.
        viewModel.updateSettingStore(
            selectedEmail,
            primaryId,
            pushEnabled = true,
            emailEnabled = true, screenName = "Identity-3Delete_And_Replace_Primary_Email_Pop_up"
        ).observe(viewLifecycleOwner, Observer {
            when (it) {
                DWMServiceStatus.SUCCESS -> {
                    // The old primary is deleted only after the new primary is saved, so a failed
                    // update leaves the existing email untouched. selectedAssetId is the old
                    // primary's id.
                    removeEmailAsset(selectedAssetId, selectedEmail, dialogInterface)
                    StateManager.getInstance(requireContext())?.setDWSPrimaryEmailId(selectedEmail)
                }
                DWMServiceStatus.FAILURE -> {
                    resetRemoveButton(dialogInterface)
                }
                else -> {
                }
            }
        })
    }

    /**
     * shows default API failed dialog
     */
    private fun showApiFailedDialog(dialogInterface: DialogInterface?) {
        val alertDialog = DWSCommonUtils.showDialog(
            requireContext(),
            resources.getString(R.string.dws_otp_api_failed_title),
            resources.getString(R.string.api_fail_generic_message_des), R.string.done,
            object : DialogInterface.OnClickListener {
                override fun onClick(alertDialog: DialogInterface, id: Int) {
                    // Done refreshes the assets, then closes the error dialog, the confirmation
                    // dialog if one was passed, and this fragment's dialog.
                    viewModel.getAssets(
                        triggerFrom = BreachHistoryTrigger.ON_DEMAND_REFRESH
                    )
                    alertDialog.dismiss()
                    dialogInterface?.dismiss()
                    dialog?.dismiss()
                }
            })
        alertDialog.show()
    }

    /**
     * shows no internet dialog
     */
    private fun showNoInternetDialog() {
        val alertDialog = DWSCommonUtils.showDialog(
            requireContext(),
            resources.getString(R.string.no_internet_title),
            resources.getString(R.string.no_internet_message), R.string.done,
            object : DialogInterface.OnClickListener {
                override fun onClick(alertDialog: DialogInterface?, id: Int) {
                    alertDialog?.dismiss()
                    // Leaves the screen through navigation after closing the no-internet dialog.
                    findNavController().popBackStack()
                }
            })
        alertDialog.show()
    }

    /**
     * resets the tracked email count user attributes after unenrolling
     */
    private fun trackUserAttributes() {
        // Both email counts are reset to the string "0", each in its own attribute transaction.
        Track.userAttribute().add("product_breach_verified_email_count", "0").finish()
        Track.userAttribute().add("product_breach_unverified_email_count", "0").finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenType = "popup"
        // Frameless style with the app's dialog theme; it is set in onCreate, before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MDialogTheme)
        // Read once here; the title and confirmation texts in setupViews depend on it.
        primaryId = DWSCommonUtils.getPrimaryEmailFromCache(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate<RemoveEmailDialogBinding>(
                inflater,
                R.layout.remove_email_dialog,
                container,
                false
            )

        // Must be set before setupViews, which reads the cached assets through it.
        viewModel = ViewModelProvider(requireActivity()).get(DWSMainViewModel::class.java)
        // Back presses and outside touches cannot close the dialog; only the buttons and the
        // status callbacks do.
        isCancelable = false
        setupViews()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

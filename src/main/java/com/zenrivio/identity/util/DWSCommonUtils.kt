/*
 * Helpers that read cached settings and assets from DWSMainRepository and the OTP timestamp from
 * StateManager. They use these to decide primary-email status, which fragment to open from home,
 * and whether a sent OTP is still within its validity window. The remaining helpers format locale,
 * HTML and error strings and build a neutral-button dialog.
 */
package com.zenrivio.identity.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.zenrivio.app.AlertDialog
import com.zenrivio.identity.R
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.wsstorage.StateManager
import java.util.Locale

object DWSCommonUtils {

    /**
     * A null context or no match gives false, and the comparison is case-sensitive.
     */
    fun isPrimaryEmail(context: Context?, email: String): Boolean {
        val dwsSetting = context?.let { DWSMainRepository.getInstance(it).getDWSSettingFromCache() }
        return dwsSetting?.email.equals(email)
    }

    fun getPrimaryEmailFromCache(context: Context): String {
        return DWSMainRepository.getInstance(context).getDWSSettingFromCache().email
    }

    /**
     * True only while no OTP time has been recorded, meaning latestOtpTime is 0; a missing
     * StateManager gives false.
     */
    fun showDWSFeatureLandingScreen(context: Context): Boolean {
        val stateManager = StateManager.getInstance(context)
        return stateManager?.latestOtpTime == 0L
    }

    /**
     * Joins language and country, so "en" and "US" give "en-US"; returns null when the default
     * locale has no country.
     */
    fun getLocale(): String? {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        return if (!TextUtils.isEmpty(country)) {
            language + "-" + Locale.getDefault().country
        } else null
    }

    fun getFormattedString(originalString: String): Spanned? {
        return HtmlCompat.fromHtml(originalString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun showDialog(context: Context, title: String, message: String,
                   button: Int, onClickListener: DialogInterface.OnClickListener): Dialog {
        val builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setMsgViewGravity(Gravity.CENTER)
        builder.setBtnPaneOrientation(LinearLayout.HORIZONTAL)
        builder.setDescriptionFromHtml(true)
        builder.setNeutralButton(button, 0, onClickListener)
        alertDialog.setAutoDismiss(false)
        alertDialog.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        return alertDialog
    }

    /**
     * Joins code and message with a hyphen, so 404 and "Not found" give "404-Not found".
     */
    fun composeErrorMessage(errorCode: Int, errorMesage: String?): String {
        val resultSS = SpannableStringBuilder("")
        resultSS.append(errorCode.toString())
        resultSS.append("-")
        resultSS.append(errorMesage)
        return resultSS.toString()
    }

    /**
     * No cached assets and no OTP recorded opens the landing fragment, no assets after an OTP
     * opens email entry, and any cached asset opens the main fragment.
     */
    fun getDestinationFragmentFromHomeScreen(context: Context): Int {
        return if (DWSMainRepository.getInstance(context).getAssetListFromCache().isEmpty()){
            if (DWSCommonUtils.showDWSFeatureLandingScreen(context)) {
                R.id.DWSFeatureLandingFragment
            } else {
                R.id.DWSEnterEmailFragment
            }
        } else {
            R.id.DWSMainFragment
        }
    }

    /**
     * True when an OTP time is recorded and less than the expiry limit has passed since it in
     * milliseconds, for example an OTP sent 300000 ms ago with a 600000 limit. An expired or unset
     * time, or a missing StateManager, gives false.
     */
    fun checkConditionForOTP(context: Context): Boolean {
        val stateManager = StateManager.getInstance(context)
        val otpExpiryTime = DWSDateUtility.getOTPExpiryLimitTime(context)
        if (stateManager != null && stateManager.latestOtpTime != 0L) {
            if (System.currentTimeMillis() - stateManager!!.latestOtpTime < otpExpiryTime) {
                return true
            }
        }
        return false
    }


}

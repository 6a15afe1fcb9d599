/*
 * Builds and shows the app's alert dialogs and toasts, highlights invalid input fields, shows or
 * hides the soft keyboard, and converts dp sizes to pixels, all as static helpers. Dialog text
 * comes from a switch over Constants.DialogID. Each case starts from the app name as title and an
 * empty message, then fills them from string resources and from StateManager and ConfigManager
 * values before a shared AlertDialog builder step. Static fields carry state between calls.
 * displayNow and the pending title and message let a caller take a dialog's text without showing
 * it, lastMsgID records the latest dialog ID, and the saved background and text colours let
 * resetFieldToNormal undo highlightErrorField. Because that state is shared, calls that depend on
 * it must not be interleaved.
 */
package com.ixsarix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.ToastUtils;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

public class DisplayUtils {
    /**
     * Holds the message text that the three-argument displayMessage stores instead of showing when
     * displayNow is false; the six-argument displayMessage copies it into the caller's message
     * view.
     */
    private static String pendingMessage;
    private static String pendingTitle;
    /**
     * Read only by the three-argument displayMessage to choose between showing the dialog and
     * storing its text. It starts true and is put back to true after every deferred call.
     */
    private static boolean displayNow;
    /**
     * Holds the background of the last field passed to highlightErrorField, so resetFieldToNormal
     * can put it back. There is one slot, shared by all fields.
     */
    private static Drawable savedBackground;
    private static ColorStateList savedTextColors;
    public static Constants.DialogID lastOpID;
    /**
     * Set to every dialog ID passed to displayOption or to the three-argument displayMessage; the
     * static block starts it at OK.
     */
    public static Constants.DialogID lastMsgID;
    public static final int BRANDING_SPLASH_BOT_LEFT = 1;
    public static final int BRANDING_ENTERPIN_BOT_LEFT = 2;
    /**
     * These resource ids are passed as one array to StringUtils.populateExpiryString for the
     * trial-info message, in this fixed order.
     */
    private static final int[] trialInfoStrings = new int[]{
            R.string.ws_payment_trial_info_days,
            R.string.ws_payment_trial_info_1day,
            R.string.ws_payment_trial_info_today,
            R.string.ws_payment_trial_info_expired
    };

    /**
     * Attached to most dialogs built here, so the search key cannot act on an open dialog.
     */
    public static final DialogInterface.OnKeyListener DISABLE_SEARCH_KEY = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Returning true consumes the search key; false lets every other key, such as back,
            // reach the dialog's default handling.
            if (KeyEvent.KEYCODE_SEARCH == keyCode) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Returns an unshown dialog for a DialogID chosen by its ordinal, with the app name as the
     * default title and an empty default message. An ordinal without a case keeps those defaults.
     * Unlike displayMessage, it sets no key listener and leaves lastMsgID unchanged, so the caller
     * decides when and how to show it.
     */
    public static Dialog createDialog(
            Context context,
            Constants.DialogID msgID,
            DialogInterface.OnClickListener positiveListener) {
        StateManager stateMger = StateManager.getInstance(context);
        String strMsg = "";
        String strTitle = stateMger.getAppName();

        // cases are Constants.DialogID ordinals
        switch (msgID.ordinal()) {
            case 93:
                strTitle = context.getResources().getString(R.string.ws_banner_error_message_plural);
                break;
            case 14:
                strMsg = context.getResources().getString(R.string.ws_msisdn_zero_prefix_error_msg);
                strTitle = context.getResources().getString(R.string.ws_msisdn_format_error_title);
                break;
            case 15:
                strMsg = context.getResources().getString(R.string.ws_msisdn_format_error_msg);
                strTitle = context.getResources().getString(R.string.ws_msisdn_format_error_title);
                break;
            case 2:
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case 90:
                strMsg = context.getString(R.string.ws_activation_error_invalid_country_code);
                break;
            case 39:
                strTitle = stateMger.getAppName();
                strMsg = context.getString(R.string.ws_activation_error_pin_locked_out);
                break;
            case 83:
                // Runs before strTitle is replaced, so the app name, not the disclaimer title, is
                // substituted into the message.
                strMsg = StringUtils.populateResourceString(context.getString(R.string.ws_activation_flex_text1),
                        new String[]{strTitle});
                strTitle = context.getString(R.string.ws_disclaimer);
                break;
            case 5:
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case 7:
                strMsg = context.getResources().getString(R.string.ws_change_pin_new_pins_match_error);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case 8:
                strMsg = context.getResources().getString(R.string.ws_pin_format_error_msg);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case 84:
                strTitle = context.getString(R.string.ws_enter_email_not_valid);
                break;
            case 85:
                strMsg = context.getString(R.string.ws_activation_password_error);
                strTitle = stateMger.getAppName();
                break;
            case 86:
                strMsg = context.getString(R.string.ws_password_mismatch);
                strTitle = stateMger.getAppName();
                break;
        }

        // The only button is a neutral OK, and it reports to positiveListener; a null listener
        // gives a button that simply closes the dialog.
        final AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage(strMsg).setTitle(strTitle)
                .setNeutralButton(R.string.ok_string, 1, positiveListener)
                .create();
        return alert;

    }

    /**
     * Lets a caller put a dialog's text into its own title and message views instead of showing
     * the dialog. With immediateDisplay false, the dialog is built but not shown, and its text
     * lands in titleView and messageView. With immediateDisplay true, this behaves like the
     * three-argument call.
     */
    public static Dialog displayMessage(Context context, Constants.DialogID msgID, DialogInterface.OnClickListener positiveListener, boolean immediateDisplay, TextView titleView, TextView messageView) {

        // The three-argument call below reads this flag; false makes it store the text in
        // pendingTitle and pendingMessage rather than show the dialog.
        DisplayUtils.displayNow = immediateDisplay;
        final Dialog dialog = displayMessage(context, msgID, positiveListener);
        // Set back to true straight away, so later callers that never touch the flag still get
        // shown dialogs.
        DisplayUtils.displayNow = true;
        // When the dialog was already shown, the views are left alone. For DISCLAIMER_0, the inner
        // call returns null before storing anything, so the views get whatever pending text an
        // earlier call left behind.
        if (!immediateDisplay && titleView != null) {
            titleView.setText(pendingTitle);
            if (messageView != null) {
                // An empty or null message hides the message view; any other text makes it visible
                // and sets it.
                if (pendingMessage != null && pendingMessage.length() != 0) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(pendingMessage);
                } else {
                    messageView.setVisibility(View.GONE);
                }
            }
        }
        return dialog;
    }

    /**
     * Shows a two-button dialog and returns it, or returns null if showing it throws. Only
     * PAYMENT_TRIAL_INFO fills in a message; any other ID gives an empty message under the
     * app-name title. Both buttons report to the same listener, which can tell them apart by the
     * button argument it receives.
     */
    public static Dialog displayOption(Context context, Constants.DialogID msgID,
                                       int positiveButton, int neutralButton,
                                       DialogInterface.OnClickListener positiveListener) {

        if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
            Tracer.d("DisplayUtils", "Showing opiton dialog - " + msgID.toString());
        }

        lastMsgID = msgID;
        final ConfigManager configManager = ConfigManager.getInstance(context);
        final StateManager stateMger = StateManager.getInstance(context);
        String strMsg = "";
        String strTitle = stateMger.getAppName();

        switch (msgID) {
            case PAYMENT_TRIAL_INFO:
                final boolean isFree = configManager.isFree();
                // Reads the remaining subscription time in milliseconds; a negative value leaves
                // days at 0.
                long diff = stateMger.subscriptionRemainingTime(false);
                long days = 0;
                if (diff >= 0) {
                    // Rounds up to whole days: 1 ms gives 1, 86,400,000 gives 1, 86,400,001 gives
                    // 2, and 0 gives 0.
                    days = (diff + 86400000L - 1) / 86400000L;
                }
                strMsg = StringUtils.populateExpiryString(context, trialInfoStrings, isFree, days);
                break;
        }

        if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
            Tracer.d("DisplayUtils", "strMsg = " + strMsg);
        }

        final AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage(strMsg).setTitle(strTitle)
                .setPositiveButton(positiveButton, 1, positiveListener)
                .setNegativeButton(neutralButton, 1, positiveListener)
                .create();

        // Set before show() so the search key is blocked from the first frame.
        alert.setOnKeyListener(DISABLE_SEARCH_KEY);

        Dialog dialog = null;
        // If show() throws, for example when the context's window can no longer show dialogs, the
        // error is logged and null is returned instead of a dialog that never appeared.
        try {
            alert.show();
            dialog = alert;
        } catch (Exception e) {
            dialog = null;
            Tracer.e("DisplayUtils", "exception raised ", e);
        }
        return dialog;

    }

    /**
     * Asks the activity to show its managed dialog for this id. Any exception is logged and
     * dropped, so the caller never sees a failure.
     */
    public static void displayShowDialog(final Activity parent, final int id) {
        try {
            parent.showDialog(id);
        } catch (Exception e) {
            Tracer.e("DisplayUtils", "exception raised ", e);

        }
    }

    /**
     * Does nothing but log when either argument is null, so callers may pass fields that have not
     * been set up yet.
     */
    public static void hideKeyboard(final Activity activity, final EditText editText) {
        if (activity == null || editText == null) {
            if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
                Tracer.d("DisplayUtils", "hideKeyboard failed because activity or editText is null");
            }
            return;
        }

        Context appc = activity.getApplicationContext();

        InputMethodManager imm = (InputMethodManager) appc.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() reports whether any view is the current input target. When none is, no
        // keyboard is up for this app, and the hide call is skipped.
        if (imm.isActive()) {
            try {
                // The field's window token tells the input method which window to hide for.
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (final Exception e) {
                if (Tracer.isLoggable("DisplayUtils", Log.ERROR)) {
                    Tracer.e("DisplayUtils", "Error occurred in hideKeyboard", e);
                }
            }

        }
    }

    /**
     * Requests the soft keyboard for editText, and only on a device with no hardware keyboard. A
     * null context returns at once.
     */
    public static void showKeyboard(final Context context, final EditText editText) {
        if (context == null) {
            return;
        }
        Configuration config = context.getResources().getConfiguration();
        // With a physical keyboard present, the configuration is not KEYBOARD_NOKEYS and nothing
        // is requested.
        if (config.keyboard == Configuration.KEYBOARD_NOKEYS) {
            InputMethodManager imf = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the input
            // method may decline it.
            imf.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void displayToast(final Context context, final Constants.ToastID toastID) {
        // Shows the mapped text once, as a long toast. An ID that getToastMessage does not handle
        // gives an empty toast.
        ToastUtils.makeText(context, getToastMessage(context, toastID), Toast.LENGTH_LONG).show();
    }

    public static void displayToast(final Context context, final Constants.ToastID toastID, final int duration) {
        displayToast(context, getToastMessage(context, toastID), duration);
    }

    /**
     * Keeps a toast on screen for about duration milliseconds by showing it once here and then
     * showing it again from a background task until that much time has passed.
     */
    public static void displayToast(Context context, final String strMsg, final int duration) {
        if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
            Tracer.d("DisplayUtils", "Showing a long toast, msg = " + strMsg);
            Tracer.d("DisplayUtils", "Showing a long toast, duration = " + duration);
        }

        // The toast is always created long; duration controls only how long the background loop
        // keeps showing it again.
        final ToastUtils.IToast toast = ToastUtils.makeText(context, strMsg, Toast.LENGTH_LONG);

        toast.show();
        final Runnable toastBackground = new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Example: with duration 5000, the loop shows the toast at about 0, 1850 and 3700
                // ms, then finds 5550 ms elapsed and stops. With duration 0 or less, only the
                // first show above happens.
                while (System.currentTimeMillis() - startTime < duration) {
                    toast.show();
                    try {
                        // If the sleep is interrupted, the loop just checks the elapsed time and
                        // shows the toast again.
                        Thread.sleep(1850);
                    } catch (final InterruptedException e1) {

                    }
                }
            }
        };
        // Runs off the calling thread, so this method returns at once instead of blocking for the
        // whole duration.
        BackgroundWorker.submit(toastBackground);

    }

    /**
     * Maps a ToastID to its text; any ID without a case returns an empty string.
     */
    public static String getToastMessage(final Context aContext, final Constants.ToastID toastID) {
        String strMsg = "";
        final StateManager stateMger = StateManager.getInstance(aContext);
        final String appName = stateMger.getAppName();

        switch (toastID) {
            case PHONE_NUM_VERIFIED:
                strMsg = aContext.getString(R.string.ws_activation_msisdn_verification_success);
                break;
            case USER_BEING_TRACKED:
                strMsg = StringUtils.populateResourceString(aContext.getString(R.string.ws_user_being_tracked_toast), new String[]{appName});
                break;
            case ACENTER_DEVICE_ADMIN:
                final String playStore = aContext.getString(R.string.app_short_name);
                // Filled with String.format rather than StringUtils.populateResourceString, so
                // this resource's placeholder must follow Formatter syntax.
                strMsg = String.format(aContext.getString(R.string.ws_acenter_toast_device_admin), playStore);
                break;
        }
        return strMsg;
    }

    /**
     * Builds the alert for a DialogID and either shows it or, when displayNow is false, stores its
     * title and message in pendingTitle and pendingMessage. In both paths it returns the dialog,
     * unless the ID is DISCLAIMER_0 or showing throws; then it returns null. IDs without a case
     * get the app name as title and an empty message.
     */
    public static  Dialog displayMessage(Context context, Constants.DialogID msgID, DialogInterface.OnClickListener positiveListener) {

        if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
            Tracer.d("DisplayUtils", "Showing dialog - " + msgID.toString());
        }

        lastMsgID = msgID;
        final ConfigManager configManager = ConfigManager.getInstance(context);
        // The RegPolicyManager instance is held as a StateManager, so every stateMger call below
        // goes through it rather than through StateManager.getInstance.
        final StateManager stateMger = RegPolicyManager.getInstance(context);
        String strMsg = "";
        String strTitle = stateMger.getAppName();

        switch (msgID) {
            case PAYMENT_TRIAL_INFO:
                final boolean isFree = configManager.isFree();
                long diff = stateMger.subscriptionRemainingTime(false);
                long days = 0;
                if (diff >= 0) {
                    // Same round-up to whole days as in displayOption; for example, 1.5 days of
                    // remaining time becomes 2.
                    days = (diff + 86400000L - 1) / 86400000L;
                }
                strMsg = StringUtils.populateExpiryString(context, trialInfoStrings, isFree, days);
                break;
            case GENERAL_INPUT_ERROR:
                strTitle = context.getResources().getString(R.string.ws_banner_error_message_plural);
                break;
            case INVALID_PASSWORD:
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case INVALID_EMAIL:
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case PASSWORD_MISMATCH:
                strMsg = context.getString(R.string.ws_password_mismatch);
                strTitle = stateMger.getAppName();
                break;
            case INVALID_DATA_ENTERED:
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case ACTIVATION_ERROR_TIMEOUT:
                strMsg = context.getResources().getString(R.string.ws_activation_error_timeout);
                strTitle = context.getResources().getString(R.string.ws_activation_error_title);
                break;
            case ACTIVATION_SMS_ERROR_TIMEOUT:
                strMsg = context.getResources().getString(R.string.ws_activation_sms_error_timeout);
                strTitle = context.getResources().getString(R.string.ws_activation_error_title);
                break;
            case FORGOT_MFE_PASSWORD:
                strTitle = context.getString(R.string.ws_activation_forgot_email_header);
                strMsg = context.getString(R.string.ws_activation_forgot_password_msg);
                break;
            case ERROR_NO_INTERNET:
                strMsg = context.getResources().getString(R.string.ws_activation_sms_error_timeout);
                strTitle = stateMger.getAppName();
                break;
            case MSISDN_MISMATCH:
                strMsg = context.getResources().getString(R.string.ws_msisdn_mismatch);
                strTitle = "";
                break;
            case MSISDN_ERROR:
                strMsg = context.getResources().getString(R.string.ws_msisdn_format_error_msg);
                strTitle = context.getResources().getString(R.string.ws_msisdn_format_error_title);
                break;
            case MSISDN_ZERO_PREFIX:
                strMsg = context.getResources().getString(R.string.ws_msisdn_zero_prefix_error_msg);
                strTitle = context.getResources().getString(R.string.ws_msisdn_format_error_title);
                break;
            case ACTIVATION_MSISDN_VERIFICATION_ERROR:
                strMsg = context.getResources().getString(R.string.ws_activation_msisdn_verification_error_msg);
                strTitle = context.getResources().getString(R.string.ws_activation_msisdn_verification_error_title);
                break;
            case PIN_SMS_DESCRIPTION:
                strMsg = context.getResources().getString(R.string.ws_pin_sms_description_msg);
                // strTitle still holds the app name here, so the app name is what gets inserted
                // into the message; only after that is the title replaced.
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{strTitle});
                strTitle = context.getResources().getString(R.string.ws_pin_sms_description_title);
                break;
            case PIN_SMS_NOT_ACCEPTED:
                strMsg = context.getResources().getString(R.string.ws_pin_sms_not_accepted_msg);
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{strTitle});
                strTitle = context.getResources().getString(R.string.ws_pin_sms_not_accepted_title);
                break;
            case PIN_FORMAT_ERROR:
                strMsg = context.getResources().getString(R.string.ws_pin_format_error_msg);
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case PIN2_FORMAT_ERROR:
                strMsg = context.getResources().getString(R.string.ws_enter_wrong_pin);
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;
            case PIN_INCORRECT:
                strMsg = context.getResources().getString(R.string.ws_pin_incorrect_msg);
                strTitle = context.getResources().getString(R.string.ws_pin_incorrect_title);
                break;


            case PIN_TEMP_INVALID_SIM:
                strMsg = context.getResources().getString(R.string.ws_pin_temp_invalid_sim);
                strTitle = context.getResources().getString(R.string.ws_pin_temp_error);
                break;
            case PIN_TEMP_SENT:
                // Converts the configured validity from milliseconds to whole minutes by integer
                // division: 900000 gives "15", and 90000 gives "1".
                String nbrMins = "" + configManager.getLongConfig(ConfigManager.Configuration.TEMP_PIN_VALIDITY_PERIOD) / (60 * 1000);
                // These are the names of the contacts the temporary PIN was sent to, joined into
                // one string and put into the message ahead of the minute count.
                String contactedUsers = RegPolicyManager.getInstance(context).getBuddyNamesAsString(true, false);
                strMsg = context.getResources().getString(R.string.ws_pin_temp_sent_msg);
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{contactedUsers, nbrMins});
                strTitle = context.getResources().getString(R.string.ws_pin_temp_sent_title);
                break;
            case PIN_TEMP_EXPIRED:
                strMsg = context.getResources().getString(R.string.ws_pin_temp_expired_msg);
                strTitle = context.getResources().getString(R.string.ws_pin_temp_expired_title);
                break;
            case PIN_CHANGE_MISMATCH:
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case PIN_OLD_INCORRECT:
                strMsg = context.getResources().getString(R.string.ws_change_pin_old_pin_incorrect);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case CHANGE_PIN_MISMATCH:
                strMsg = context.getResources().getString(R.string.ws_change_pin_new_pins_match_error);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case CHANGE_PIN_FORMAT_ERROR:
                strMsg = context.getResources().getString(R.string.ws_pin_format_error_msg);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;
            case ERROR_EXPORT_COMPLIANT_BLOCK:
                // The title stays as the app name and is also inserted into the message.
                strMsg = StringUtils.populateResourceString(context.getResources()
                        .getString(R.string.ws_error_export_compliant_block), new String[]{strTitle});
                break;
            case TELCO_NOT_SUPPORTED:
                String supportedTelcos = "";
                try {
                    // If the config lookup throws UseConfigSpecificMethod, supportedTelcos stays
                    // empty, and the message is filled with an empty telco list.
                    supportedTelcos = configManager.getConfig(ConfigManager.Configuration.ALLOW_TELCO).getValue();
                } catch (final UseConfigSpecificMethod e) {

                }
                strMsg = context.getResources().getString(R.string.ws_telco_not_supported);
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{stateMger.getAppName(), supportedTelcos});
                strTitle = stateMger.getAppName();
                break;
            case DISCLAIMER_0:
                // Returns before any dialog is built and before pendingTitle or pendingMessage are
                // touched.
                return null;
            case FORGOT_WS_PIN:
                strTitle = context.getString(R.string.ws_activation_forgot_email_header);
                strMsg = context.getString(R.string.ws_pinmanager_forgot_pin_msg);
                // The forgot-PIN message names where the reset goes. The reset contacts' numbers
                // are tried first, and the checks below fall back to an e-mail address when that
                // string is empty.
                String receipents = stateMger.getBuddyNumersAsString(true, true);
                // Without buddy numbers, fall back to an e-mail address for the PIN reset
                if (receipents.equals("")) {
                    Tracer.d("DisplayUtils", "buddy numbers are null");
                    final StateManager regPolicyMger = RegPolicyManager.getInstance(context);
                    // The flex reset e-mail is used only when that registration policy is on;
                    // otherwise, or if it is empty, the account-based choice below runs.
                    if (regPolicyMger.isRansomwareFixForRegistration()) {
                        receipents = regPolicyMger.getFlexPinResetEmail();
                    }
                    if (TextUtils.isEmpty(receipents)) {
                        // With an account of either kind, a tablet uses the account e-mail and a
                        // phone uses the phone e-mail. A dummy account of the first kind always
                        // uses the account e-mail.
                        if (RegPolicyManager.getInstance(context).hasMcAfeeAccount()) {
                            if (StateManager.getInstance(context).isDummyMcAfeeAccount()) {
                                receipents = StateManager.getInstance(context).getMcAfeeAccountEmail();
                            } else if (RegPolicyManager.getInstance(context).isTablet()) {
                                receipents = StateManager.getInstance(context).getMcAfeeAccountEmail();
                            } else {
                                receipents = StateManager.getInstance(context).getPhoneEmail();
                            }
                        } else if (RegPolicyManager.getInstance(context).hasIxsaRixAccount()) {
                            if (RegPolicyManager.getInstance(context).isTablet()) {
                                receipents = StateManager.getInstance(context).getMcAfeeAccountEmail();
                            } else {
                                receipents = StateManager.getInstance(context).getPhoneEmail();
                            }
                        } else {
                            // With no account of either kind, it uses the e-mail address returned
                            // by SDK5Utils.getSetupEmailAddress.
                            receipents = SDK5Utils.getSetupEmailAddress(context);
                        }
                    }
                }
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{receipents});
                break;
            case C2DM_SUCCESS:
                strMsg = context.getString(R.string.ws_c2dm_success);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_SERVICE_NOT_AVAILABLE_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_service_not_available_error);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_ACCOUNT_MISSING_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_account_missing_error);
                // The app name is put into the message while strTitle still holds it, and the
                // title is then set to the app name again.
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{strTitle});
                strTitle = stateMger.getAppName();
                break;
            case C2DM_AUTHENTICATION_FAILED_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_authentication_failed_error);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_TOO_MANY_REGISTRATIONS_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_too_many_registrations_error);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_INVALID_SENDER_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_invalid_sender_error);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_PHONE_REGISTRATION_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_phone_registration_error);
                strTitle = stateMger.getAppName();
                break;
            case C2DM_TIMEOUT_ERROR:
                strMsg = context.getString(R.string.ws_c2dm_timeout_error);
                strTitle = stateMger.getAppName();
                break;

            case BETA_WELCOME_PROMPT:
                strMsg = context.getString(R.string.ws_beta_welcome_prompt);
                strTitle = stateMger.getAppName();
                break;
            case INVALID_COUNTRY_CODE:
                strMsg = context.getString(R.string.ws_activation_error_invalid_country_code);
                break;
            case INVALID_COUNTRY_CODE_FORMAT:
                final String countryCode = stateMger.getActivationCountryCode();
                final Resources countryCodResources = context.getResources();
                final String countryCodePattern = countryCodResources.getString(R.string.ws_activation_error_invalid_country_code_format);
                // Ten sample digits are appended to the activation country code, so the error
                // shows the expected format with a real prefix, formatted by PhoneNumberUtils.
                final String cCodePlusSampleNum = countryCode + "5555555555";
                strMsg = StringUtils.populateResourceString(countryCodePattern,
                        new String[]{PhoneNumberUtils.formatNumber(cCodePlusSampleNum)});
                break;
            case EMPTY_DEVICE_NAME:
                strMsg = context.getString(R.string.ws_activation_error_empty_device_friendly_name);
                break;

            case ANDROID_VERSION_NOT_SUPPORTED:
                strMsg = context.getString(R.string.ws_android_version_not_supported);
                strMsg = StringUtils.populateResourceString(strMsg, new String[]{stateMger.getAppName()});
                break;
            case DISCLAIMER_SE:
                strMsg = context.getString(R.string.ws_disclaimer_se);
                strTitle = context.getString(R.string.ws_disclaimer);
                break;
            case ERROR_INVALID_SIM_STATE:
                strMsg = context.getResources().getString(R.string.ws_error_invalid_sim_state);
                strTitle = context.getResources().getString(R.string.ws_activation_error_title);
                break;

            case ACTIVATION_ERROR_DATA_LOSS:
                strTitle = context.getResources().getString(R.string.ws_activation_warning_title);
                strMsg = context.getString(R.string.ws_activation_data_loss_msg);
                break;

            case ACTIVATION_ERROR_J_AUTHENTICATION_FAILED:
                strTitle = stateMger.getAppName();
                strMsg = context.getString(R.string.ws_activation_authentication_failed);
                break;
            case ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT:
                strTitle = stateMger.getAppName();
                strMsg = context.getString(R.string.ws_activation_error_account_locked);
                break;
            case ACTIVATION_ERROR_M_PIN_LOCKED_OUT:
                strTitle = stateMger.getAppName();
                strMsg = context.getString(R.string.ws_activation_error_pin_locked_out);
                break;
            case ACTIVATION_ERROR_L_DUPLICATE_IMEI:
                // The app name is inserted into the message first; the title is then set to the
                // app name too.
                strMsg = StringUtils.populateResourceString(context.getString(R.string.ws_tablet_activation_error_4_duplicate_imei),
                        new String[]{strTitle});
                strTitle = stateMger.getAppName();
                break;
            case ACTIVATION_ERROR_GET_LICENSE_FAILED_AUTHENTICATION:
                strTitle = stateMger.getAppName();
                strMsg = context.getString(R.string.ws_activation_authentication_failed);
                break;
            case ACTIVATION_ERROR_GET_LICENSE_INVALID_ASP:
                strTitle = stateMger.getAppName();
                // Fills the message with the company name and service URL taken from string
                // resources.
                strMsg = StringUtils.populateResourceString(context.getString(R.string.ws_activation_invalid_asp),
                        new String[]{context.getString(R.string.company_name), context.getString(R.string.service_url)});
                break;
            case VERIFY_PHONE_ERROR_FLIGHT_MODE:
                strTitle = context.getResources().getString(R.string.ws_activation_error_title);
                strMsg = context.getString(R.string.ws_activation_error_flight_mode);
                break;
        }

        if (Tracer.isLoggable("DisplayUtils", Log.DEBUG)) {
            Tracer.d("DisplayUtils", "strMsg = " + strMsg);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(strMsg).setTitle(strTitle)
                .setNeutralButton(R.string.ok_string, 1, positiveListener)
                .create();
        // Set before showing, so the search key is ignored while the dialog is up.
        alertDialog.setOnKeyListener(DISABLE_SEARCH_KEY);
        Dialog dialog = null;
        try {
            // When displayNow is false, the dialog is built but never shown, and only its text is
            // kept for the six-argument displayMessage to copy into views.
            if (displayNow) {
                alertDialog.show();
            } else {
                pendingTitle = strTitle;
                pendingMessage = strMsg;
            }
            // Returned in both paths, so a deferred caller can still show the dialog later itself.
            dialog = alertDialog;

        } catch (final Exception e) {
            // An exception from show() leaves dialog null, and the caller gets null.
            Tracer.e("DisplayUtils", "exception raised ", e);
        }
        return dialog;
    }

    /**
     * Marks a field as invalid with a red border, black text and a right-side exclamation icon,
     * and makes errorText visible in red. activity must be non-null whenever edit is. Either view
     * may be null, and then only the other one is changed.
     */
    public static void highlightErrorField(final Activity activity, final EditText edit, final TextView errorText) {
        if (edit != null) {
            // The original background and colours are saved before they are replaced. Calling this
            // twice on the same field before reset saves the red border and black text as the
            // values to restore.
            savedBackground = edit.getBackground();
            edit.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ws_border_red));
            savedTextColors = edit.getTextColors();
            edit.setTextColor(activity.getResources().getColor(R.color.black));
            edit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_exclamation, 0);

        }
        if (errorText != null) {
            errorText.setTextColor(Color.RED);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes highlightErrorField using the saved static values. edit must be non-null. A
     * background or colour that was never saved is left as it is.
     */
    public static void resetFieldToNormal(final EditText edit, final TextView errorText) {
        // Clearing every compound drawable removes the exclamation icon, and also any other icons
        // the field had.
        edit.setCompoundDrawables(null, null, null, null);
        if (DisplayUtils.savedBackground != null) {
            edit.setBackgroundDrawable(DisplayUtils.savedBackground);
        }
        if (DisplayUtils.savedTextColors != null) {
            edit.setTextColor(DisplayUtils.savedTextColors);
        }

        if (errorText != null) {
            // Hides the error text and sets its colour back to white for its next use.
            errorText.setTextColor(Color.WHITE);
            errorText.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a dialog whose body is the given view, with an OK button that only closes it. There is
     * no try/catch here, so an exception from show() reaches the caller.
     */
    public static AlertDialog displayMessage(final Context Context, final TextView textView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(Context);
        builder.setView(textView);
        builder.setNeutralButton(R.string.ok_string, 1, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(DISABLE_SEARCH_KEY);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a dialog with a caller-supplied title and message and a single OK button. It returns
     * null if show() throws.
     */
    public static Dialog displayMessage(Context context, String title, String msg, DialogInterface.OnClickListener listener) {


        final AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage(msg).setTitle(title)
                .setNeutralButton(R.string.ok_string, 1, listener)
                .create();
        alert.setOnKeyListener(DISABLE_SEARCH_KEY);
        Dialog dialog = null;
        try {
            alert.show();
            dialog = alert;
        } catch (Exception e) {
            dialog = null;
            Tracer.e("DisplayUtils", "exception raised ", e);
        }
        return dialog;

    }

    /**
     * Returns true only when the top activity of the first running task belongs to this app's
     * package. A null context returns false.
     */
    public static boolean isAppInForeground(final Context aContext) {
        if (aContext == null) {
            return false;
        }
        final ActivityManager am = (ActivityManager) aContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        final ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
        // The task's top activity gives the package name that is compared with this app's own.
        final String foregroundTaskPackageName = foregroundTaskInfo
                .topActivity.getPackageName();
        if (foregroundTaskPackageName.equals(aContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Both side paddings are 10 dp converted to pixels for the current screen;
     * paddingRightWithCloseButton uses 40 dp to make room for a close button.
     */
    public static int paddingLeft(Context context) {
        return pxForDp(context, 10);
    }

    public static int paddingRight(Context context) {
        return pxForDp(context, 10);
    }

    public static int paddingRightWithCloseButton(Context context) {
        return pxForDp(context, 40);
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero. Examples: 10 dp
     * at density 2.0 gives 20, at 1.5 gives 15, and at 1.33 gives 13. A null context gives 0.
     */
    public static int pxForDp(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Picks a drawable resource from aspId alone. BRANDING_SPLASH_BOT_LEFT gives the splash
     * bottom-left image, BRANDING_ENTERPIN_BOT_LEFT gives the enter-PIN bottom image, and any
     * other value returns 0.
     */
    public static int getBrandingElements(int brandType, int carrierId, int aspId) {
        int brandIds = 0;

        switch (aspId) {
            case BRANDING_SPLASH_BOT_LEFT:
                brandIds = R.drawable.ws_splash_bottom_left;
                break;
            case BRANDING_ENTERPIN_BOT_LEFT:
                brandIds = R.drawable.ws_enter_pin_bottom;
                break;
        }

        return brandIds;
    }


    static {
        // Empty pending text and displayNow true mean dialogs are shown by default until a caller
        // asks to defer one.
        pendingMessage = "";
        pendingTitle = "";
        displayNow = true;
        lastMsgID = lastOpID = Constants.DialogID.OK;
    }

    /**
     * Returns the display name of the user's current tier, looked up as a string resource named
     * "tier_name_" plus the tier value. Example: tier "3" reads tier_name_3. The tier "10000", or
     * any tier with no matching resource, returns defaultValue.
     */
    public static String getTierName(Context context, String defaultValue) {
        String tierName;
        StateManager stateManager = StateManager.getInstance(context);
        final String tier = stateManager.getUserCurrentTier();
        if (!"10000".equals(tier)) {
            // getIdentifier searches by name at runtime and returns 0 when no such resource
            // exists, which sends the method to defaultValue.
            int resId = context.getResources().getIdentifier(
                    "tier_name_" + tier, "string", context.getPackageName());
            if (resId != 0) {
                tierName = context.getResources().getString(resId);
            } else {
                tierName = defaultValue;
            }
        } else {
            tierName = defaultValue;
        }
        return tierName;
    }
}

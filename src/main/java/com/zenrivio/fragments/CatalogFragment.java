/*
 * Presents a subscription catalog with a premium and a free plan, lets the user pick one, and then
 * either declines the upsell or runs an add-service request for the premium plan. onCreateView
 * binds the views, fills both lists from CatalogDefaultData and reports a screen view. The
 * subscribe button goes through checkForAuthentication to initiateSubscription, which hands the
 * request to PartnerAddServiceManager with this fragment as its callback. The result arrives in
 * onSuccess or onError, which close the progress dialog and open the activation dialog or the
 * retry dialog; those dialogs' buttons record preferences in ConfigManager or StateManager and
 * finish the host activity with RESULT_OK. The static attempt counter, the retryEnabled flag and
 * the stored trigger point link the retry dialog to later attempts and analytics reports.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.partner.web.WebCommCallback;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommActivity;
import com.zenrivio.partner.web.ui.WebCommFragment;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.sms_otp.manager.OTPStateManager;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.tmobile.catalog.CatalogDefaultData;
import com.zenrivio.tmobile.catalog.CatalogDetails;
import com.zenrivio.tmobile.catalog.CatalogObject;
import com.zenrivio.tmobile.catalog.CatalogRecyclerDataAdapter;
import com.zenrivio.tmobile.otp.AuthVerifyDialog;
import com.zenrivio.tmobile.registration.PartnerAddServiceManager;
import com.zenrivio.tmobile.web.models.AddServiceResponse;
import com.zenrivio.tmobile.web.models.TMobileErrorCodes;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.activities.ProgressDialog;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements View.OnClickListener so the two plan containers share one onClick; every other button
 * uses its own anonymous listener.
 */
public class CatalogFragment extends WebCommFragment implements
        View.OnClickListener {

    /**
     * Extra key under which the privacy link is passed to the web view activity opened from the
     * privacy notice text.
     */
    public static final String LAUNCHING_URL = "launch_url";
    private static final String TAG = CatalogFragment.class.getSimpleName();

    private TextView topHeader;
    private TextView addServiceText;
    private TextView featuresHeader;
    private TextView whatYouGetText;
    private TextView subscribeButton;
    private TextView noThanksButton;
    private TextView privacyNoticeText;

    private RelativeLayout premiumLayout;
    private RelativeLayout freeLayout;
    private RelativeLayout premiumDataLayout;
    private RelativeLayout freeDataLayout;

    private ImageView premiumSelectionImage;
    private ImageView freeSelectionImage;

    /**
     * Set by onError and onSuccess just before showRetryDialog. When true, the dialog's button
     * retries until the attempt limit is reached; when false, it marks the upsell as postponed and
     * finishes the activity.
     */
    private boolean retryEnabled = false;

    /**
     * Static, so every instance in the process shares this count. onCreateView resets it to zero,
     * and initiateSubscription adds one per attempt, including an attempt that finds a request
     * already running.
     */
    private static int subscriptionAttempts = 0;
    private AlertDialog dialog = null;
    /**
     * Fixed request code for the reminder PendingIntent. Because it never changes, a repeated
     * schedule with a matching intent refers to the same PendingIntent, and AlarmManager replaces
     * the earlier alarm instead of adding a second one.
     */
    private int requestCode = 100;
    private ConfigManager configManager;
    private Context context;
    private RecyclerView premiumRecycler;
    private RecyclerView freeRecycler;
    /**
     * Plan code set by the plan containers: "MMA" for premium, which is also the default, and
     * "MMS" for free. The subscribe button declines the upsell for "MMS" and starts a subscription
     * for anything else, then stores the value.
     */
    private String selectedPlan = "MMA";
    /**
     * Host activity as cast in onAttach. It stays null when the cast fails, and processRequest
     * then forwards nothing.
     */
    private WebCommCallback callback;

    /**
     * The two highlight methods mirror each other. Each gives its own plan the selected border,
     * the catalog background and the selected image, and gives the other plan the unselected
     * border, a transparent background and the unselected image, so exactly one plan looks
     * selected after either call.
     */
    private void highlightFreePlan() {
        freeDataLayout.setBackgroundResource(R.drawable.subscriber_border);
        freeLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.catalog_bg));
        freeSelectionImage.setImageResource(R.drawable.selected);

        premiumDataLayout.setBackgroundResource(R.drawable.subscriber_border_unselected);
        premiumLayout.setBackgroundColor(Color.TRANSPARENT);
        premiumSelectionImage.setImageResource(R.drawable.unselected);
    }

    private void highlightPremiumPlan() {
        premiumDataLayout.setBackgroundResource(R.drawable.subscriber_border);
        premiumLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.catalog_bg));
        premiumSelectionImage.setImageResource(R.drawable.selected);

        freeDataLayout.setBackgroundResource(R.drawable.subscriber_border_unselected);
        freeLayout.setBackgroundColor(Color.TRANSPARENT);
        freeSelectionImage.setImageResource(R.drawable.unselected);
    }

    /**
     * Trigger point attached to every upsell and screen report. It reads the value stored in
     * TMobileStateManager, which the retry dialog overwrites with the retry trigger before
     * resubscribing, and falls back to the launch trigger string when the stored value is null or
     * empty.
     */
    private String getTriggerPoint() {
        String trigger = TMobileStateManager.getInstance(context)
                .getTriggerPointForCatalogScreen();
        if (TextUtils.isEmpty(trigger)) {
            trigger = context
                    .getString(R.string.event_sub_upsell_trigger_launch);
        }
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Carrier : Trigger -> " + trigger);
        }
        return trigger;
    }

    /**
     * Shared by the no-thanks button and by subscribing with the free plan selected. It reports
     * the no-thanks action with an empty label, marks the upsell as postponed and the catalog as
     * visited, then finishes the host with RESULT_OK.
     */
    private void declineUpsell() {
        reportUpsellEvent(getString(R.string.event_sub_upsell_action_nothanks), "");
        configManager.setUpsellLaterStatus(true);
        configManager.setCatalogVisited(true);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

    }

    /**
     * Reports an account-setup event with the given action; both activation-dialog buttons use it,
     * and only the action tells the setup choice apart from the later choice.
     */
    private void reportAccountSetup(String action) {
        TMOGAReporting.CSPEventReport(context,
                getString(R.string.event_account_setup), action, "",
                getString(R.string.event_account_setup_trigger),
                getString(R.string.event_account_setup_screen),
                getString(R.string.event_account_setup_feature),
                getString(R.string.event_account_setup_category), "true",
                "true");
    }

    /**
     * Reports the catalog screen view with the trigger returned by getTriggerPoint, so the report
     * carries the trigger stored before this screen opened, or the launch trigger.
     */
    private void reportScreenView() {
        TMOGAReporting.CSPScreenEventsReport(getActivity(),
                getString(R.string.screen_catalog_screen), getTriggerPoint(),
                getString(R.string.screen_catalog_screen_feature), "");
    }

    /**
     * Reports a generic subscribe error. A null response is still reported, with empty code and
     * message strings.
     */
    private void reportSubscribeError(WebCommResponse response) {
        String code = "", message = "";
        if (response != null) {
            code = String.valueOf(response.getResponseCode());
            message = response.toString();
        }
        TMOGAReporting.CSPEventReport(context,
                getString(R.string.event_sub_upsell),
                getString(R.string.event_sub_upsell_action_subscribe),
                getString(R.string.event_sub_upsell_label_generic_error), code,
                message, "", getTriggerPoint(),
                getString(R.string.event_sub_upsell_screen),
                getString(R.string.event_sub_upsell_feature),
                getString(R.string.event_sub_upsell_category), "true",
                "true", true);
    }

    /**
     * Receives the attempt count before the retry's own increment, so the first retry from the
     * dialog reports 1 and the second reports 2.
     */
    private void reportRetry(int subscriptionAttempts) {
        TMOGAReporting.CSPEventReport(context,
                getString(R.string.event_sub_retry),
                getString(R.string.event_sub_retry_action),
                getString(R.string.event_sub_retry_label),
                String.valueOf(subscriptionAttempts),
                getString(R.string.event_sub_retry_screen),
                getString(R.string.event_sub_retry_feature),
                getString(R.string.event_sub_retry_category), "true", "true");
    }

    private void reportUpsellEvent(String action, String label) {
        TMOGAReporting.CSPEventReport(context,
                getString(R.string.event_sub_upsell), action, label,
                getTriggerPoint(), getString(R.string.event_sub_upsell_screen),
                getString(R.string.event_sub_upsell_feature),
                getString(R.string.event_sub_upsell_category), "true", "true");
    }

    private void setNoThanksVisible(boolean isVisible) {
        if (isVisible) {
            noThanksButton.setVisibility(View.GONE);
        } else {
            noThanksButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable dialog with one neutral button whose action depends on retryEnabled
     * and the static attempt counter. The message goes into a TextView rather than setMessage so
     * that setClickableString can turn the portal text into a link.
     */
    private void showRetryDialog(String title, String Message, String buttonText) {

        // Replaces the caller's title, message and button text once more than two attempts have
        // been made with retry allowed. Trace: the first subscribe sets the count to 1, and two
        // retries from this dialog raise it to 2 and then 3. If the third attempt also fails, this
        // branch shows the final message, and its button finishes the activity instead of
        // retrying.
        if (retryEnabled && subscriptionAttempts > 2) {
            title = getActivity().getString(R.string.catalog_third_retry_header);
            Message = StringUtils.populateResourceString(getString(R.string.catalog_third_retry_message),
                    new String[]{getString(R.string.carrier_name), getString(R.string.carrier_web)});
            buttonText = getActivity().getString(R.string.catalog_ok);
        }
        TextView tv = new TextView(getActivity());
        // Only text matching this literal becomes a link, so the dialog offers one only when the
        // message contains it.
        setClickableString("carrier-portal.example", Message, tv);

        dialog = new AlertDialog.Builder(context).setView(tv)
                .setCancelable(false).setBtnPaneOrientation(0)
                .setTitle(title)
                .setNeutralButton(buttonText, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // With retry allowed and at most two attempts made, the trigger is
                                // switched to retry so the following reports carry it, the retry
                                // is reported, and another subscription starts. In every other
                                // case the upsell is marked postponed and the activity finishes
                                // with RESULT_OK.
                                if (retryEnabled) {
                                    if (subscriptionAttempts <= 2) {
                                        TMobileStateManager
                                                .getInstance(getActivity())
                                                .setTriggerPointForCatalogScreen(
                                                        getActivity()
                                                                .getString(
                                                                        R.string.event_sub_upsell_trigger_retry));

                                        reportRetry(subscriptionAttempts);
                                        initiateSubscription();
                                    } else {
                                        ConfigManager.getInstance(getActivity())
                                                .setUpsellLaterStatus(true);
                                        getActivity().setResult(
                                                Activity.RESULT_OK);
                                        getActivity().finish();
                                    }

                                } else {
                                    ConfigManager.getInstance(getActivity())
                                            .setUpsellLaterStatus(true);
                                    getActivity()
                                            .setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }

                            }
                        }).create();
        // Together with setCancelable(false), a tap outside or the back key does not dismiss the
        // dialog, so the user leaves it through the button handler above.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Shown after a successful subscription when the phone is not activated. The positive button
     * returns RESULT_OK and reports the setup choice; only when registration was skipped earlier
     * does it also open phone activation, and it finishes the activity either way. The negative
     * button records the later choice in both ConfigManager and StateManager before finishing.
     */
    private void showActivationDialog(String title, String Message,
                                      String buttonText) {

        dialog = new AlertDialog.Builder(context).setMessage(Message)
                .setCancelable(false).setBtnPaneOrientation(0)
                .setTitle(title)
                .setPositiveButton(buttonText, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                String intentAction = "";
                                getActivity().setResult(Activity.RESULT_OK);
                                reportAccountSetup(getActivity()
                                        .getString(
                                                R.string.event_account_setup_action_setup));

                                /* starting activate activity */
                                if (StateManager.getInstance(getActivity())
                                        .isRegistratonSkipped()) {
                                    intentAction = QuaveVexIntents.ACTIVATE_PHONE
                                            .toString();

                                    if (!TextUtils.isEmpty(intentAction)) {
                                        Intent activatePhoneIntent = InternalIntent
                                                .get(context, intentAction);
                                        Bundle b = new Bundle();
                                        // These extras tell the activation screen which trigger
                                        // started it and which action to run after activation,
                                        // here the action of the purchase page intent.
                                        b.putInt("trigger_id", 4);

                                        b.putString(
                                                "action_after_activation",
                                                CommonPhoneUtils
                                                        .getPurchasePageIntent(
                                                                CatalogFragment.this.context)
                                                        .getAction());

                                        activatePhoneIntent.putExtras(b);
                                        startActivity(activatePhoneIntent);
                                    }
                                }
                                getActivity().finish();
                            }

                        })
                .setNegativeButton(
                        getActivity().getString(R.string.catalog_setup_later),
                        3,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                reportAccountSetup(getActivity()
                                        .getString(
                                                R.string.event_account_setup_action_later));
                                // Marking registration as skipped means that if a later successful
                                // subscription reaches this dialog again, its positive button will
                                // start phone activation.
                                ConfigManager.getInstance(getActivity())
                                        .setUpsellLaterStatus(true);
                                StateManager.getInstance(getActivity())
                                        .setRegistrationSkipped(true);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Schedules a one-shot broadcast of the license-change intent, tagged with CALL=Scheduler,
     * 300000 ms (5 × 60 × 1000) after the current time. RTC_WAKEUP fires on wall-clock time and
     * can wake the device. onSuccess calls it only when the phone is not activated.
     */
    private void scheduleReminderAlarm() {

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG,
                    "Carrier : Starting scheduler for 5 minutes for unregisterd user");
        }
        Calendar updatedTime = Calendar.getInstance();

        Intent intent1 = QuaveVexIntents.LICENSE_CHANGE_CALL
                .getIntentObj(context);
        intent1.putExtra("CALL", "Scheduler");

        PendingIntent operation = PendingIntent.getBroadcast(getActivity(),
                requestCode, intent1, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) getActivity().getSystemService(
                Context.ALARM_SERVICE);
        long timeToSet = updatedTime.getTimeInMillis();

        // remind again after 5 minutes
        timeToSet += 300000L;
        // set registers a single alarm, not a repeating one.
        am.set(AlarmManager.RTC_WAKEUP, timeToSet, operation);
    }

    /**
     * Check for authentication
     */
    public void checkForAuthentication() {
        // Gate before subscribing. The verification dialog appears only when OTP is enabled
        // overall, enabled for the current feature, and not yet done; if any of the three checks
        // fails, the subscription starts immediately.
        boolean isAuthenticationDone = OTPStateManager.getInstance(getActivity())
                .isAuthenticationDone();
        boolean isOTPFeatureEnabled = OTPStateManager.getInstance(getActivity())
                .isOTPFeatureEnabled();

        boolean isOTPEnabledForCurrentFeature = TMobileStateManager.getInstance(getActivity())
                .isOTPEnabledForCurrentFeature();

        Tracer.d(TAG, "is AuthenticationDone : " + isAuthenticationDone + " isOTPEnabled : " +
                isOTPFeatureEnabled + " isOTPEnabledForCurrentFeature : " + isOTPEnabledForCurrentFeature);
        if (isOTPFeatureEnabled && isOTPEnabledForCurrentFeature && !isAuthenticationDone) {
            Dialog authDialog = new AuthVerifyDialog(getActivity());
            authDialog.setCancelable(false);
            authDialog.show();
        } else {
            initiateSubscription();
        }
    }

    /**
     * Counts the attempt and shows the progress dialog before checking the manager. An attempt
     * that finds a request already running therefore still raises the counter and leaves the
     * dialog to be closed by that request's result. Registering this fragment as the callback each
     * time sends the result to onSuccess or onError here.
     */
    protected void initiateSubscription() {
        subscriptionAttempts++;
        showProgressDialog();
        PartnerAddServiceManager manager = PartnerAddServiceManager.getInstance(getActivity());
        manager.setWebCommCallback(this);
        if (!manager.isInProgress()) {
            Tracer.d(TAG, "Initiate subscription");
            // Sends the MDN stored in ConfigManager to the add-service call.
            manager.initiateAddService(ConfigManager
                    .getInstance(getActivity()).getMDN(), 1);

        } else {
            Tracer.d(TAG, "subscription call already in progress");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity as the context that the view setup, reports and dialogs read after
        // attach.
        this.context=activity;
        try {
            // A host that is not a WebCommActivity only causes an error log here; the fragment
            // keeps working with callback left null.
            callback = (WebCommActivity) activity;
            Tracer.d(TAG,"WebCommCallback: "+callback.getClass().getSimpleName()+" attached to this: "+this);
        } catch (ClassCastException e) {
            Tracer.e(TAG, activity.getClass().getSimpleName() + " must implement WebCommCallback");
        }

    }

    /**
     * Handles clicks on the two plan containers registered in onCreateView. Choosing premium hides
     * the no-thanks button if it is showing. Choosing free shows it again only when it is hidden
     * and a current upsell plan has been stored. Each branch also sets selectedPlan for the
     * subscribe button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recycler_premium:
                highlightPremiumPlan();
                if(noThanksButton.getVisibility() == View.VISIBLE)
                    setNoThanksVisible(true);
                selectedPlan = "MMA";
                break;
            case R.id.recycler_free:
                highlightFreePlan();
                String upsellplan = TMobileStateManager.getInstance(getActivity()).getUpsellCurrentPlan();
                if(noThanksButton.getVisibility() == View.GONE && upsellplan != null)
                    setNoThanksVisible(false);
                selectedPlan = "MMS";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The views are bound first because the listeners and adapters below use them.
        View view = inflater.inflate(R.layout.main_catalog, container, false);

        topHeader = view.findViewById(R.id.top_header);
        addServiceText = view.findViewById(R.id.add_service);
        addServiceText.setText(StringUtils
                .populateResourceString(getString(R.string.catalog_added_services),
                        new String[]{getString(R.string.carrier_name)}));

        whatYouGetText = view.findViewById(R.id.what_you_get);

        premiumDataLayout = view
                .findViewById(R.id.recycler_data_premium);
        freeDataLayout = view.findViewById(R.id.recycler_data_free);
        premiumLayout = view.findViewById(R.id.recycler_premium);
        freeLayout = view.findViewById(R.id.recycler_free);
        premiumLayout.setOnClickListener(this);
        freeLayout.setOnClickListener(this);

        premiumSelectionImage = view
                .findViewById(R.id.img_selection_premium);
        freeSelectionImage = view.findViewById(R.id.img_selection_free);

        premiumRecycler = view.findViewById(R.id.recyclerView_catalog);
        freeRecycler = view.findViewById(R.id.recyclerView_catalog_free);

        // Must be assigned before any button listener can fire, because declineUpsell and the
        // subscribe path both use it.
        configManager = ConfigManager.getInstance(context);

        subscribeButton = view.findViewById(R.id.subscribe);
        subscribeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The free plan declines the upsell; the premium plan needs a network connection
                // first. When offline, the return skips both the catalog-visited flag and storing
                // the plan, so the user can press again once connected.
                if (selectedPlan == "MMS") {
                    declineUpsell();
                } else {
                    if(!NetworkMgr.isConnected(context)){
                        showNetworkErrorDialog();
                        return;
                    }
                    configManager.setCatalogVisited(true);
                    checkForAuthentication();
                }
                // Runs after both branches, even after declineUpsell has called finish, so the
                // stored plan is the last one chosen on this screen.
                TMobileStateManager.getInstance(getActivity()).upsellCurrentPlan(selectedPlan);
            }
        });

        noThanksButton = view.findViewById(R.id.no_thanks);
        noThanksButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                declineUpsell();

            }
        });

        privacyNoticeText = view.findViewById(R.id.privacy_notice);

        // Opens the privacy link from StateManager in the EULA web view. The activity is started
        // from the application context, which requires a new-task flag.
        privacyNoticeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = "";
                url = StateManager.getInstance(getActivity())
                        .getPrivacyLink();
                Intent intent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY
                        .getIntentObj(
                                getActivity().getApplicationContext());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(LAUNCHING_URL, url);
                getActivity().getApplicationContext().getApplicationContext()
                        .startActivity(intent);

            }
        });

        // Both lists come from the same CatalogDefaultData, which also receives this fragment.
        // Each RecyclerView gets its own vertical LinearLayoutManager and adapter, and
        // setHasFixedSize declares that adapter changes do not change the view's own size.
        CatalogDefaultData data = new CatalogDefaultData(getActivity(), this);
        ArrayList<CatalogDetails> list = data.getIntialDataToPassForPremium();
        CatalogRecyclerDataAdapter adapter = new CatalogRecyclerDataAdapter(list, context);
        premiumRecycler.setLayoutManager(new LinearLayoutManager(context));
        premiumRecycler.setAdapter(adapter);
        premiumRecycler.setHasFixedSize(true);

        ArrayList<CatalogDetails> freeList = data.getIntialDataToPassForFree();
        CatalogRecyclerDataAdapter freeAdapter = new CatalogRecyclerDataAdapter(freeList,context);
        freeRecycler.setLayoutManager(new LinearLayoutManager(context));
        freeRecycler.setAdapter(freeAdapter);
        freeRecycler.setHasFixedSize(true);
        /** Reset number of subscription attempts */
        subscriptionAttempts = 0;

        /** Report upsell catalog screen */
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Carrier : start reporting catalog screen");
        }
        reportScreenView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Object arg0, WebCommResponse arg1) {

        // The progress dialog is closed before any of the branches below opens its dialog.
        dismissProgressDialog();

        AddServiceResponse serviceResponse = (AddServiceResponse) arg1;
        // Three outcomes, all ending in showRetryDialog. An invalid account or SOC failure turns
        // retry off, so the button postpones the upsell and finishes, and the event is reported as
        // cannot-upgrade. Unexpected or server errors, any other code, and a null response turn
        // retry on and are reported as generic errors; the last two branches show the same dialog.
        if (serviceResponse != null
                && (serviceResponse.getResponseCode() == TMobileErrorCodes.ERROR_UPSELL_INVALID_ACCOUNT
                .getCode() || serviceResponse.getResponseCode() == TMobileErrorCodes.ERROR_UPSELL_SOC_FAILED
                .getCode())) {
            retryEnabled = false;
            String message = StringUtils.populateResourceString(getString(R.string.catalog_not_autorized),
                    new String[]{getString(R.string.carrier_name), getString(R.string.carrier_web)});
            showRetryDialog(getActivity().getString(R.string.catalog_can_not_upgrade),
                    message, getActivity().getString(R.string.catalog_ok));
            reportUpsellEvent(getString(R.string.event_sub_upsell_action_subscribe),
                    getString(R.string.event_sub_upsell_label_cant_upgrade));
        } else if (serviceResponse != null
                && (serviceResponse.getResponseCode() == TMobileErrorCodes.ERROR_UPSELL_UNEXPECTED_ERROR
                .getCode() || serviceResponse.getResponseCode() == TMobileErrorCodes.ERROR_UPSELL_SERVER
                .getCode())) {
            retryEnabled = true;
            String message = StringUtils.populateResourceString(getString(R.string.catalog_try_plan_update),
                    new String[]{getString(R.string.carrier_name), getString(R.string.carrier_web)});
            showRetryDialog(getActivity().getString(R.string.catalog_went_wrong), message, getActivity().getString(R.string.catalog_try_again));
            reportSubscribeError(arg1);
        } else {
            retryEnabled = true;
            String message = StringUtils.populateResourceString(getString(R.string.catalog_try_plan_update),
                    new String[]{getString(R.string.carrier_name), getString(R.string.carrier_web)});
            showRetryDialog(
                    getActivity().getString(R.string.catalog_went_wrong),
                    message,
                    getActivity().getString(R.string.catalog_try_again));
            reportSubscribeError(arg1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(Object arg0, WebCommResponse arg1) {
        // Only a non-null response with a successful transaction goes further. Otherwise this
        // method closes the progress dialog and does nothing else: no dialog and no report.
        dismissProgressDialog();
        AddServiceResponse serviceResponse = (AddServiceResponse) arg1;
        if (serviceResponse != null && serviceResponse.isTransactionSuccessful()) {
            Tracer.d(TAG, " AddService successful. Carrier user, so returning RESULT_OK to caller");
            // Sets the upgrade-scheduler flag and the upsell-upgraded status before choosing which
            // dialog to show.
            ConfigManager.getInstance(getActivity())
                    .setUpgradeSchedulerFlag(true);
            ConfigManager.getInstance(getActivity()).setUpsellUpgradationStatus(
                    true);

            // A phone that is not activated gets the reminder alarm and the activation dialog,
            // whose message inserts part B between parts A and C. An activated phone gets the
            // retry dialog with retry off, so its continue button also marks the upsell as
            // postponed and finishes with RESULT_OK.
            if (!StateManager.getInstance(getActivity()).isActivated()) {
                scheduleReminderAlarm();
                showActivationDialog(getActivity().
                                getString(R.string.catalog_great_chocice),
                        getActivity().getString(R.string.catalog_choice_parta)
                                + "\n\n"
                                + getActivity().getString(R.string.catalog_choice_partb)
                                + getActivity().getString(R.string.catalog_choice_partc),
                        getActivity().getString(R.string.catalog_setup));
            } else {
                retryEnabled = false;
                showRetryDialog(getActivity().getString(R.string.catalog_great_chocice),
                        getActivity().getString(R.string.catalog_choice_parta) + "\n\n"
                                + getActivity().getString(R.string.catalog_choice_partc),
                        getActivity().getString(R.string.catalog_continue));
            }
            reportUpsellEvent(
                    getString(R.string.event_sub_upsell_action_subscribe),
                    getString(R.string.event_sub_upsell_label_success));
        }
    }

    @Override
    public WebCommResponse processRequest(Object request) throws Exception {
        // Forwards the request to the host when one was attached as a WebCommActivity; the method
        // returns null whether or not it forwarded the request.
        if(callback!=null) {
               callback.processRequest(request);
        }
        return null;
    }


    /**
     * Links the first occurrence of clickable inside the text. Example: the 22-character portal
     * text found at index 10 gives a span from 10 to 32, end exclusive. When the text is absent,
     * indexOf returns -1 and the contains check skips the span, so the text appears without a
     * link.
     */
    public void setClickableString(String clickable,
            String stringtoBeTitleseparate, TextView tv) {

        SpannableString spannableString = new SpannableString(
                stringtoBeTitleseparate);
        int startIndex = stringtoBeTitleseparate.indexOf(clickable);
        int endIndex = (clickable.length() + startIndex);

        if(stringtoBeTitleseparate.contains(clickable)) {
            ClickableSpan readPolicyClickableSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    // Draws the link underlined in a fixed color instead of the theme's link
                    // color.
                    int textcolor = Color.parseColor("#FF00AEEF");
                    ds.setColor(textcolor);
                }

                @Override
                public void onClick(View widget) {
                    /* launch carrier application */
                    if(TMobileUtils.appInstalledOrNot(context,
                            getString(R.string.carrier_package))) {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                                getString(R.string.carrier_package));
                        startActivity(intent);
                    }else{
                        /* launch carrier website */
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.carrier_url)));
                        startActivity(launchBrowser);
                    }
                }
            };
            spannableString.setSpan(readPolicyClickableSpan, startIndex,
                    endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // stops a colored box from appearing while the link is pressed.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Uses the inherited showDialog with the app name as the title and the no-internet message;
     * the subscribe button reaches it when NetworkMgr reports no connection.
     */
    public void showNetworkErrorDialog() {
        showDialog(getString(com.zenrivio.csp.R.string.app_name),
                getString(com.zenrivio.sms_otp.R.string.ws_error_no_internet));
    }

    @Override
    public void showProgressDialog() {
        // Creates a dialog only when none is held, so repeated attempts do not stack progress
        // dialogs.
        if (mProgDialog == null) {
            mProgDialog = ProgressDialog.show(getActivity(), "",
                    getString(com.zenrivio.csp.R.string.app_name));
        }
    }

    /**
     * Replaces the header, service text and feature sub-header with values from a catalog object.
     * It writes to the TextViews that onCreateView binds, so it needs that method to have run
     * first.
     */
    public void updateUiWithCatalogData(CatalogObject object) {
        Tracer.d(TAG, "Updating UI with API response");
        topHeader.setText(object.getCatalogHeader());
        addServiceText.setText(object.getCatalogTC());
        // featuresHeader is never assigned in onCreateView, so its text is only set when it has
        // been assigned somewhere else first.
        if (featuresHeader != null) {
            featuresHeader.setText(object.getCatalogFeaturesListHeader());
        }
        whatYouGetText.setText(object.getCatalogFeaturesListSubHeader());
    }

}

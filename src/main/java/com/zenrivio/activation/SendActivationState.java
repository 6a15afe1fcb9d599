/*
 * Finishes device activation and sends the user to the next screen. One shared instance, built
 * around the first ActivationActivity given to getInstance, holds that activity and the config,
 * registration-policy and activation managers. completeActivation picks one launch path from
 * config flags and the activity's intent, marks a GP referrer activation, and posts follow-up
 * broadcasts and service setup to the UI thread before finishing the activity. setInstanceToNull
 * must be called before a later getInstance can bind a new activity.
 */
package com.zenrivio.activation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.notificationtray.NotificationManager;
import com.zenrivio.oobe.OOBEService;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.managers.DeviceManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DeviceIdUtils;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.wearable.utils.WearableCommUtil;

public class SendActivationState {

    private static final String TAG = "SendActivationState";
    /**
     * The activity captured at construction; every later call on the shared instance acts on this
     * one, even when getInstance is passed another.
     */
    final ActivationActivity activity;
    Context context;
    ConfigManager configManager;
    RegPolicyManager regPolicyManager;
    ActivationManager activationManager;
    private MessageHandler messageHandler;
    private static SendActivationState instance;

    private SendActivationState(ActivationActivity activity) {

        this.activity = activity;
        this.context = activity.getApplicationContext();
        configManager = ConfigManager.getInstance(context);
        regPolicyManager = RegPolicyManager.getInstance(context);
        activationManager = ActivationManager.getInstance(context);
        ActivationFlowHelper.getInstance(context,activity);
        messageHandler = MessageHandler.getInstance(context,activity);
    }

    /**
     * True only when the feature named by the feature_sf string is visible and also available for
     * the current user's reputation; an invisible feature gives false without the reputation
     * check.
     */
    private boolean isFeatureSfAvailable(){
        boolean isFeatureAvailable = false;
        String featureName = context.getString(R.string.feature_sf);
        FeaturesUri featureUri = new FeaturesUri(context, featureName);
        if (featureUri.isVisible()){
            isFeatureAvailable = featureUri.isFeatureAvailableWithCurrentUsersReputation(featureName);
        }
        return isFeatureAvailable;
    }

    private void notifyWear() {

        WearableCommUtil.getInstance().sendNotificationToWear(context);
    }

    /**
     * Sends the lifecycle-activated event off the UI thread, then either opens the main menu in a
     * fresh task or broadcasts to the silent-registration receiver with targetAction as its
     * actiontype extra. completeActivation passes its GP referrer flag as startFromNotification,
     * so a referrer flow lands on the main menu.
     */
    private void launchAfterRegistration(boolean startFromNotification, String targetAction)
    {
        BackgroundWorker.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsEventCapture.sendLifeCycleActivatedEvent(context);
            }
        });

        if (startFromNotification) {
            Intent MainInent = QuaveVexIntents.SHOW_MAIN_MENU.getIntentObj(context);
            // NEW_TASK is needed because the start goes through the application context;
            // CLEAR_TASK drops the existing stack.
            MainInent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(MainInent);
        } else {
            Intent intent = QuaveVexIntents.SILENT_REGISTRAION_RECEIVER.getIntentObj(context);
            intent.putExtra("actiontype", targetAction);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Synchronized so two first calls cannot build two instances; once set, the argument is
     * ignored until setInstanceToNull clears it.
     */
    public synchronized static SendActivationState getInstance(ActivationActivity activity) {

        if (instance == null) {
            instance = new SendActivationState(activity);
        }
        return instance;
    }

    public static void setInstanceToNull() {
        instance = null;
    }

    /**
     * The SMS variant of the timeout dialog is shown only when activation is configured to go over
     * SMS.
     */
    void showActivationError() {

        if (!configManager
                .getBooleanConfig(ConfigManager.Configuration.SEND_TACTIVATE_OVER_SMS)) {
            messageHandler.showDialog(activity,
                    Constants.DialogID.ACTIVATION_ERROR_TIMEOUT, false);
        } else {
            messageHandler.showDialog(activity,
                    Constants.DialogID.ACTIVATION_SMS_ERROR_TIMEOUT, false);
        }
    }

    /**
     * Branches are tried in order: forced subscription key for a trial, OOBE activation flagged in
     * the launching intent, then, only when OOBE has not been triggered, the welcome and
     * quick-tour logic. If OOBE was triggered without that intent flag, none of them launches
     * anything; the steps after the branches run in every case.
     */
    void completeActivation(boolean startFromNotification) {

        ActivationManager.setCSPData(context);
        boolean gpReferrerFlow = ConfigManager.getInstance(context).isGPReferrerFlow();
        Tracer.d(TAG,"isGPReferrerFlow : "+gpReferrerFlow);
        if (configManager.getBooleanConfig(ConfigManager.Configuration.FORCE_SUB_KEY_DURING_ACTIVATION) &&
                configManager.getBooleanConfig(ConfigManager.Configuration.SUB_KEY_ENABLED) && configManager.isTrial()) {
            // The sub key screen gets the activity's PIN and a flag saying it came from
            // activation.
            regPolicyManager.setForceSubKey(true);
            Intent intent = QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY.getIntentObj(context);
            intent.putExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_PIN_EXTRA.toString(),
                    activity.pinProvider.getWSPIN());
            intent.putExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA.toString(), true);
            activity.startActivity(intent);
            Tracer.d(TAG, "Starting sub key activity");
        } else if (activity.getIntent().getBooleanExtra("IS_OOBE_ACTIVATION", false)) {
            // OOBE activation unfreezes the status bar and hands control back by broadcast instead
            // of starting a screen.
            regPolicyManager.setShowingWelcomeScreen(true);
            CommonPhoneUtils.freezeUnfreezeStatusBar(context, false);

            Intent intent = new Intent("com.zenrivio.action.LGE_OOBE_EXIT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.sendBroadcast(intent);
            Tracer.d(TAG, "Intent with action com.zenrivio.action.LGE_OOBE_EXIT has been broadcast.");
        } else if (!OOBEService.isOOBETriggerred()) {
            regPolicyManager.setShowingWelcomeScreen(true);
            boolean isForceReg = configManager
                    .getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION);
            boolean shownWelcome = RegPolicyManager.getInstance(context).haveShownWelcomeScreen();
            String targetAction = activationManager.getTargetAction();
            // First-time path: not preinstalled, PIN creation configured or not a reactivation,
            // welcome not yet shown, and registration forced. Example: a reactivation with
            // CREATE_PIN off fails the middle test and takes the else branch.
            if (!regPolicyManager.isPreInstalled()
                && (configManager.getBooleanConfig(ConfigManager.Configuration.CREATE_PIN)
                    || !regPolicyManager.isReactivation())
                    && !shownWelcome && isForceReg) {

                if (configManager.shouldShowMLSQuickTour()) {
                    // Check if the MLS quick tour had been already seen
                    if (StateManager.getInstance(activity).isMLSQuickTourCompleted()) {
                        // With the tour already seen, a notification start opens the main menu;
                        // otherwise the kid profile screen opens only if the feature_sf check
                        // passes, and nothing starts when it fails.
                        if (startFromNotification) {

                            QuaveVexIntents.SHOW_MAIN_MENU.getIntentObj(context).putExtra("registration_hamburger", startFromNotification);
                            activity.startActivity(QuaveVexIntents.SHOW_MAIN_MENU.getIntentObj(context));
                        } else if (isFeatureSfAvailable()) {
                            activity.startActivity(QuaveVexIntents.SF_KID_SELECT_PROFILE.getIntentObj(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    } else {
                        Tracer.d(TAG, "MLS, Showing quick tour...");

                        StateManager.getInstance(activity)
                                .setShowMLSKeycardEmailScreen(true);
                        Intent intent= QuaveVexIntents.SHOW_MLS_QUICKTOUR.getIntentObj(activity);
                        intent.putExtra("INTENT_EXTRA_MLS_TOUR", 2);
                        activity.startActivity(intent);
                    }
                } else {
                    // MLS quick tour not enabled
                    Tracer.d(TAG, "Silent registration process starts");
                    launchAfterRegistration(gpReferrerFlow, targetAction);
                }

            } else {

                // Outside the first-time path the tour is not shown; it is marked completed and
                // the keycard email screen enabled, so later tour checks treat it as done.
                if (configManager.shouldShowMLSQuickTour() && !StateManager.getInstance(activity).isMLSQuickTourCompleted()) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "MLS, enabling the uptrade (provisioning email screen) for MLS quick tour...");
                    }

                    StateManager.getInstance(activity).setMLSQuickTourCompleted(true);
                    StateManager.getInstance(activity).setShowMLSKeycardEmailScreen(true);

                }



                Tracer.d(TAG, "Silent registration process starts - 2");
                launchAfterRegistration(gpReferrerFlow, targetAction);
            }
        }
        Tracer.d(TAG,"setActivated ");

        // Only the GP referrer flow saves its referrer settings and marks registration activated
        // here.
        if (gpReferrerFlow) {
            configManager.setGpReferrerSettings();
            regPolicyManager.setActivated(true);
        }

        notifyWear();
        // The try covers only the post call; the runnable runs later on the UI thread, so
        // exceptions inside it are not caught here.
        try {
            // This work runs after activity.finish() below has been called, yet still uses the
            // activity's serviceInitializer and the activity as a context.
            UIThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    context.sendBroadcast(QuaveVexIntents.REGISTRATION_COMPLETE
                            .getIntentObj(context));
                    context.sendBroadcast(QuaveVexIntents.SCHEDULE_SERVICE
                            .getIntentObj(context));
                    activity.serviceInitializer.setupServiceAfterActivation(context);
                    Tracer.d(TAG, "After setupServiceAfterActivation");
                    if (ConfigManager.getInstance(context).isOldDeviceAdministrator()) {
                        boolean isFreeUnlimitedProduct = configManager.getBooleanConfig(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT);
                        // Device admin is requested only in old administrator mode, on SDK 16 or
                        // later, for a paid or free-unlimited product, when it is off and the EWS
                        // component is enabled; a toast follows if it is still off right after the
                        // request.
                        if ((DeviceIdUtils.getSDKVersion(context) >= 16) && (isFreeUnlimitedProduct || !configManager.isFree())) {
                            if (!DeviceManager.getInstance(activity).isWSAdminEnabled() && MSSComponentConfig.EWS.isEnabled(activity)) {
                                DeviceManager.getInstance(activity).enableWSAdmin(
                                        activity);
                                if (!DeviceManager.getInstance(activity).isWSAdminEnabled()) {
                                    DisplayUtils.displayToast(activity, Constants.ToastID.ACENTER_DEVICE_ADMIN, Toast.LENGTH_LONG);
                                }
                            }
                        }
                    }

                    Tracer.d(TAG, "building third party apps");

                    context.sendBroadcast(QuaveVexIntents.LOAD_THIRD_PARTY_APPS
                            .getIntentObj(context));
                    // Cancel the registration pending notification.
                    Resources res = context.getResources();
                    // The register-now notification id comes from an integer resource and is
                    // cancelled as a string under the System_Notifications tag.
                    int i=res.getInteger(R.integer.ws_ntf_register_now_id);
                    NotificationManager.getInstance(context).cancel("System_Notifications", String.valueOf(i), false);
                }
            }) ;
        }
        catch (Exception e)
        {
            Tracer.d(TAG, "Exception in post activation handler.");
        }
        activity.finish();
    }

    /**
     * Parses the stored monetization value as a decimal int and tests bit 0x4000; true only when
     * that bit is set and ENoAds is off. Example: "16385" gives 16385 & 0x4000 = 0x4000, so true
     * unless ENoAds is enabled. A null or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public boolean isAdVisible() {

        String monetizationString = StateManager.getInstance(activity).getMonetizationConfigValue();
        int monetizationConfig = Integer.parseInt(monetizationString);
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "monetizationConfig " + monetizationConfig);
        }

        boolean isPremiumUser = (monetizationConfig & 0x4000) == 0x4000;
        return !MSSComponentConfig.ENoAds.isEnabled(context) && isPremiumUser;
    }

    /**
     * Destination order: kid profile when feature_sf is available; else, in the onboarding flow,
     * remove-ads or main screen by isAdVisible; else the stored target action, or the main screen
     * when that is null or empty. CLEAR_TOP is added to whichever intent is chosen.
     */
    public void showForceRegistrationPostScreen() {

        BackgroundWorker.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsEventCapture.sendLifeCycleActivatedEvent(context);
            }
        });

         Intent intent;
        if(isFeatureSfAvailable()) {
            intent=QuaveVexIntents.SF_KID_SELECT_PROFILE.getIntentObj(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else {
            boolean onboardingRegFlow = ActivationManager.getInstance(activity).isOnBoardingRegFlow();
            if (onboardingRegFlow) {
                final String action = (isAdVisible()) ? "mcafee.intent.action.removeads"
                        : "mcafee.intent.action.mainscreen";
                intent = InternalIntent.get(activity, action);
            } else {
                String targetAction = activationManager.getTargetAction();
                if (TextUtils.isEmpty(targetAction)) {
                    targetAction = "mcafee.intent.action.mainscreen";
                }
                intent = InternalIntent.get(activity, targetAction);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

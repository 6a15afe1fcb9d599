/*
 * Shows the welcome screen with the licence text and records EULA acceptance. onCreate takes the
 * EULA and privacy addresses from intent extras or defaults, stores the privacy address, and
 * builds styled text whose two links open EULA_WEB_VIEW_ACTIVITY with the chosen address in
 * launch_url. Next calls processEulaAccept, which saves acceptance, answers a running OOBE flow,
 * updates storage and reports in the background before finishing; back instead closes every
 * activity, reports refusal to OOBE and kills the process.
 */
package com.zenrivio.activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmetor.analytics.api.Track;
import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activation.fragments.EulaClient;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.activitystack.ActivitySelectors;
import com.zenrivio.activitystack.ActivityStackDelegate;
import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.dynamicbranding.GPReferrerHandler;
import com.zenrivio.oobe.BackgroundRegistrationError;
import com.zenrivio.oobe.OOBEService;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;

public class WelcomeActivity extends BaseActivity implements
        ActionBarPluginExclusion, NotificationsMenuPluginExclusion,UpgradeMenuPluginExlusion {

    /**
     * Extra key under which a link's address is passed to the EULA web view screen.
     */
    public static final String LAUNCHING_URL = "launch_url";
    /**
     * Link id that selects the privacy address; any other id selects the EULA address.
     */
    private int privacyLinkId = 1;
    private String eulaUrl;
    private String privacyUrl;
    private String licenseAgreementUrl;
    private Button nextButton;

    public class ClickableSpanExt extends ClickableSpan {

        int linkId;

        public ClickableSpanExt(int id) {
            linkId = id;
        }

        /**
         * Example: the span built with id 2 does not match privacyLinkId 1, so it opens eulaUrl.
         */
        private String getLinkUrl(int linkId) {
            String link;
            if (linkId == privacyLinkId) {
                link = privacyUrl;
            } else {
                link = eulaUrl;
            }
            return link;
        }

        @Override
        public void onClick(View widget) {
            String link = getLinkUrl(linkId);
            Intent intent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY
                    .getIntentObj(getApplicationContext());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(LAUNCHING_URL, link);
            getApplicationContext().getApplicationContext().startActivity(intent);
        }

    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            processEulaAccept(v);
        }
    };

    /**
     * start must be the builder length before appending so the span covers exactly the appended
     * text; callers pass builder.length().
     */
    private void appendClickableSpan(SpannableStringBuilder builder, int start, String text,
            int linkId) {

        builder.append(text);
        builder.setSpan(new ClickableSpanExt(linkId), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same start rule as appendClickableSpan, applying bold instead of a link.
     */
    private void appendBoldText(SpannableStringBuilder builder, int start, String text) {

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.append(text);
        builder.setSpan(boldSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // Kill the current process on back
        ActivityStackDelegate stackDelegate = new ActivityStackDelegate(
                getApplicationContext());
        // Every activity in the stack is finished and, when OOBE is running, it gets the
        // EULA-not-accepted result before the process ends.
        stackDelegate.finishActivities(ActivitySelectors.Any);
        if (OOBEService.isOOBETriggerred()) {
            OOBEService.setResultCodeAndWait(BackgroundRegistrationError.ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Sends a lifecycle_eulaAccepted event only when the report manager is available; otherwise
     * nothing is reported.
     */
    private static void reportEulaAccepted(Context context){
        ReportManager reportManager = new ReportManagerDelegate(context);
        if(reportManager.isAvailable()) {
            // Event report.
            Report report = ReportBuilder.build("event");
            report.putField("event", "lifecycle_eulaAccepted");
            report.putField("category", "Lifecycle");
            report.putField("action", "Eula Accepted");
            report.putField("interactive", String.valueOf(true));
            report.putField("feature", "General");
            reportManager.report(report);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle arg0) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.welcome_screen);
        TextView eula = (TextView) findViewById(R.id.eula_text);

        String eulaurl = getIntent().getStringExtra("eulaurl");
        String privacyurl = getIntent().getStringExtra("privacyurl");

        // Both extras must be non-empty to be used; if either is missing, both fall back to the
        // defaults. Either way the license agreement link equals the privacy address.
        if (!TextUtils.isEmpty(eulaurl) && !TextUtils.isEmpty(privacyurl)) {
            eulaUrl = eulaurl;
            privacyUrl = privacyurl;
            licenseAgreementUrl = privacyUrl;
        } else {
            eulaUrl = EulaClient.getDefaultEULAURL(this);
            privacyUrl = EulaClient.getDefaultPrivacyURL(this);
            licenseAgreementUrl = privacyUrl;
        }
        StateManager.getInstance(getApplicationContext()).setPrivacyLink(privacyUrl);
        StateManager.getInstance(getApplicationContext()).setLicenseAgreementLink(licenseAgreementUrl);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        // Devices without telephony hide the data-charge warning.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            findViewById(R.id.data_charge_warn).setVisibility(View.GONE);
        }
        final ScrollView sView = (ScrollView)findViewById( R.id.scrollParent );
        // Posted so the scroll to the top runs after the current UI pass, once the layout exists.
        sView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sView.fullScroll( ScrollView.FOCUS_UP );
            }
        },0);
        // Text order: plain, bold, EULA link (id 2), plain, privacy link (id 1), final dot.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");

        stringBuilder.append(this.getString(R.string.eula_text_second_part_one));

        appendBoldText(stringBuilder, stringBuilder.length(),
                this.getString(R.string.eula_text_second_part_second));

        stringBuilder.append(this.getString(R.string.eula_text_second_part_third));

        appendClickableSpan(stringBuilder, stringBuilder.length(),
                this.getString(R.string.eula_text_second_part_fouth), 2);

        stringBuilder.append(this.getString(R.string.eula_text_second_part_fifth));

        appendClickableSpan(stringBuilder, stringBuilder.length(),
                this.getString(R.string.eula_text_second_part_sixth), 1);

        stringBuilder.append(this.getString(R.string.dot));



        eula.setText(stringBuilder);
        eula.setClickable(true);
        // LinkMovementMethod lets the clickable spans receive taps.
        eula.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Acceptance is saved and RESULT_OK set before finishing, so the caller sees the result; a
     * running OOBE flow gets SUCCESS.
     */
    protected void processEulaAccept(View view) {

        sendBroadcast(QuaveVexIntents.SCHEDULE_EULA.getIntentObj(getApplicationContext()));
        // The application context is kept for the background task, which may run after this
        // activity finishes.
        final Context appContext = view.getContext().getApplicationContext();
        RegPolicyManager.getInstance(this).setEULAAcceptance(true);
        setResult(RESULT_OK);
        if (OOBEService.isOOBETriggerred()) {
            OOBEService.setResultCode(BackgroundRegistrationError.ResultCode.SUCCESS);
        }



        SettingsStorage settings = (SettingsStorage) (new StorageManagerDelegate(
                appContext)).getStorage("datam.cfg");
        // Update the monetization account status
        settings.transaction()
                .putInt("monetization_acc_status", 1).commit();

        BackgroundWorker.submit(new Runnable() {

            @Override
            public void run() {

                reportEulaAccepted(appContext);
                GPReferrerHandler.reportReferalEvents(appContext);
                Track.setAppInstallStatus("INSTALL");

            }
        });

        // Acceptance time is stored in ms since the epoch.
        StateManager.getInstance(this).setEulaAcceptTime(System.currentTimeMillis());
        this.finish();
    }
}

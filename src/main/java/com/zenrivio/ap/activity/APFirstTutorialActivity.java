/*
 * Shows a one-time App Privacy tutorial popup and decides where its "got it" button leads.
 * onCreate reads the launch extras and picks a destination action from the risky-app count and the
 * trigger. It then wires both buttons, and the screen display and each click are sent as analytics
 * reports. When the popup opens without a TRIGGER_SOURCE extra, dismissing it also clears the
 * tutorial flag, resends notifications and opens an App Privacy screen; with that extra it only
 * closes.
 */
package com.zenrivio.ap.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.managers.AppPrivacyScanManager;
import com.zenrivio.ap.managers.NotificationMgr;
import com.zenrivio.ap.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.List;

public class APFirstTutorialActivity extends AppCompatActivity {

    public static final String START_ACTION = "com.zenrivio.ap.activity.APFirstTutorialActivity";
    /**
     * Extra key whose presence with a non-null string value switches the dismiss button to
     * close-only mode.
     */
    public static final String TRIGGER_SOURCE_SCREEN = "TRIGGER_SOURCE";
    public static final String SCREEN_AP_LANDING = "SCREEN_AP_LANDING";


    private List<AppData> riskyApps = new ArrayList<>();
    private List<AppData> highRatedApps = new ArrayList<>();
    private int riskCount;
    private AppPrivacyScanManager scanManager;
    /**
     * Starts as an empty string, so a launch with no extras still passes the null check in
     * getDestinationAction; a launch with extras but no "trigger" string sets it to null, since
     * getStringExtra returns null for a missing key.
     */
    private String trigger = "";

    /**
     * Chooses the app-details action only when a trigger is present, it is not "Hamburger Menu"
     * (case ignored), and exactly one app is counted. For example, one risky and zero high-rated
     * apps give 1 and the details action, while one of each gives 2 and the main action. A null
     * trigger always leads to the main action.
     */
    private String getDestinationAction() {
        if (this.trigger != null &&
                !this.trigger.equalsIgnoreCase("Hamburger Menu") &&
                (countRiskApps() == 1)) {
            return "mcafee.intent.action.ap.appdetails";
        } else {
            return "mcafee.intent.action.main.ap";
        }
    }

    /**
     * Adds the risky-app count to the size of the list the scan manager fills with high-rated
     * apps, caches the sum in riskCount and returns it. scanManager must already be set, so this
     * only works after onCreate assigns it.
     */
    private int countRiskApps() {
        riskCount = scanManager.getRiskAppCount() + scanManager.getAllHighRatedApps(new ArrayList<AppData>()).size();
        return riskCount;
    }

    /**
     * Builds and sends the screen report only when the report manager reports itself available;
     * otherwise nothing is recorded.
     */
    private static void reportScreenShown(Context context) {
        ReportManager manager = new ReportManagerDelegate(context);
        if (manager.isAvailable()) {
            Report report = ReportBuilder.build("screen");
            report.putField("name", "Privacy - App Privacy - Tutorial - Popup");
            report.putField("screen", "Privacy - App Privacy - Tutorial - Popup");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(true));
            manager.report(report);
        }
    }

    private static void reportLearnMoreClick(Context context) {
        ReportManager manager = new ReportManagerDelegate(context);
        if (manager.isAvailable()) {
            Report report = ReportBuilder.build("event");
            report.putField("event", "privacy_ap_tutorial_learn_more_click");
            report.putField("feature", "Privacy");
            report.putField("category", "Data Exposure");
            report.putField("action", "AP Tutorial Learn More Clicked");
            report.putField("screen", "Privacy - App Privacy - Tutorial - Popup");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(true));
            manager.report(report);
        }
    }

    static void reportLearnMore(Context context) {
        reportLearnMoreClick(context);
    }

    /**
     * Public so other code can record the same got-it event; like the other reports, it is dropped
     * when no report manager is available.
     */
    public static void reportTutorialAPGotItClicked(Context context) {
        ReportManager manager = new ReportManagerDelegate(context);
        if (manager.isAvailable()) {
            Report report = ReportBuilder.build("event");
            report.putField("event", "privacy_ap_tutorial_got_it_click");
            report.putField("feature", "Privacy");
            report.putField("category", "Data Exposure");
            report.putField("action", "AP Tutorial Got It Clicked");
            report.putField("screen", "Privacy - App Privacy - Tutorial - Popup");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(true));
            manager.report(report);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apfirst_tutorial);

        // Must be assigned here, before getDestinationAction runs below, because countRiskApps
        // reads it.
        scanManager = AppPrivacyScanManager.getInstance(this);
        scanManager.getRiskyApps(riskyApps);
        scanManager.getAllHighRatedApps(highRatedApps);

        Intent intent = getIntent();
        String triggerSource = null;
        // Extras are read only when a bundle exists; without one, triggerSource stays null and the
        // full dismiss flow is wired.
        if (intent.getExtras() != null) {
            triggerSource = intent.getExtras().getString(TRIGGER_SOURCE_SCREEN);
            trigger = intent.getStringExtra("trigger");
        }

        final Button dismissButton = findViewById(R.id.btn_got_it_thanks);
        final TextView more_details = findViewById(R.id.tv_more_details);

        if (triggerSource == null) {
            // The destination is fixed now, from the counts at creation time, not when the button
            // is clicked; the trigger is copied along so the next screen sees the same source.
            final Intent launchAPActivity = new Intent(getDestinationAction());
            Bundle bundle = new Bundle();
            bundle.putString("trigger", trigger);
            launchAPActivity.putExtras(bundle);
            final Activity activity = this;
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportTutorialAPGotItClicked(APFirstTutorialActivity.this);
                    // Turns the tutorial state flag off and resends notifications before leaving;
                    // setPackage restricts the implicit action to activities in this app.
                    StateManager.getInstance(activity).setShowApFeatureStartTutorial(false);
                    NotificationMgr.getInstance(APFirstTutorialActivity.this).resendNotification();
                    launchAPActivity.setPackage(getPackageName());
                    startActivity(launchAPActivity);
                    finish();
                }
            });
        } else {
            // Opened with a trigger source, the popup only records the click and closes, leaving
            // the tutorial flag and notifications untouched.
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportTutorialAPGotItClicked(APFirstTutorialActivity.this);
                    finish();
                }
            });
        }
        final Activity activity = this;
        more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportLearnMore(APFirstTutorialActivity.this);
                Intent aptutorialmoreDetails = QuaveVexIntents.AP_TUTORIAL_MORE_DETAILS_ACTIVITY
                        .getIntentObj(activity);
                startActivity(aptutorialmoreDetails);
            }
        });
        // Sent on every onCreate, so a recreated activity, such as after a configuration change,
        // reports the screen again.
        reportScreenShown(this);
    }


}

/*
 * Static helpers that derive the scan screen's look from a list of summary rows. countIssues and
 * getThreatState classify the rows, and the update methods set backgrounds, texts and visibility
 * from those results together with the shared stage values in Constants. All state lives in static
 * fields, so every caller in the process sees the same scan type and removal flags. The methods
 * touch views directly, so Android requires them to run on the UI thread.
 */
package com.quavevex.suite.scan;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.Constants;
import com.zenrivio.utils.ThreatPrivacyIssue;
import com.zenrivio.wifi.common.ScanWiFi;
import com.zenrivio.wsstorage.StateManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Draws the home scan screen's shield area from the summary list: the background colour of the
 * threat state (red for a high risk, orange for other issues, green or blue when clean), the
 * threat count and the texts, and the last scan date.
 */
public final class ScanBackgroundAndIssuesUpdateUtil {
    /**
     * Process-wide; stays empty until setScanType is called.
     */
    private static String scanType = "";
    private static int otherThreatCount = 0;
    private static boolean removedForBg;
    private static boolean removedFromWidget;

    private ScanBackgroundAndIssuesUpdateUtil() {
    }

    /** The main screen (not the summary) is shown. */
    public static boolean isHomeScreen() {
        // Reads the shared stage, so the answer changes as soon as another screen sets
        // Constants.screenStage.
        return Constants.screenStage == 8;
    }

    public static void setScanType(String type) {
        scanType = type;
    }

    public static String getScanType() {
        return scanType;
    }

    /** Threats found outside the summary list (other screens' issues); none are counted here. */
    public static int getOtherThreatCount() {
        return otherThreatCount;
    }

    public static void removedThreatForBg(boolean removed) {
        removedForBg = removed;
    }

    public static void removedThreatFromWidget(boolean removed) {
        removedFromWidget = removed;
    }

    /** The issues of the list: threats, risky networks and risky apps (headers are not counted). */
    public static int countIssues(List<ThreatPrivacyIssue> list) {
        // Only three row types count; a header, an empty row or any other ThreatPrivacyIssue adds
        // nothing. A list of only headers gives 0, and so does an empty list.
        int count = 0;
        for (ThreatPrivacyIssue issue : list) {
            if (issue instanceof ThreatInfo || issue instanceof ScanWiFi || issue instanceof AppData) {
                count++;
            }
        }
        return count;
    }

    /** R.color.red with a high-risk threat or a risky network, R.color.orange with other issues, else R.color.green. */
    public static int getThreatState(List<ThreatPrivacyIssue> list, Context context) {
        boolean any = false;
        for (ThreatPrivacyIssue issue : list) {
            // Returns at the first red row, so the order of the list doesn't change the result. A
            // ScanWiFi row is red whatever its contents. Example: [AppData, ThreatInfo with
            // highRisk false] ends as orange, and adding one ScanWiFi row makes it red.
            if ((issue instanceof ThreatInfo && ((ThreatInfo) issue).highRisk) || issue instanceof ScanWiFi) {
                return R.color.red;
            }
            // Records whether any lesser issue was seen; a ScanWiFi row never gets here because it
            // has already returned red.
            any |= issue instanceof ThreatInfo || issue instanceof AppData;
        }
        return any ? R.color.orange : R.color.green;
    }

    public static void bindLastScanDate(TextView view) {
        long date = StateManager.getInstance(view.getContext()).getLastScanDate();
        // A stored date of 0 means no scan has been recorded, so the view is hidden instead of
        // showing the epoch date.
        if (date == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        // Formats with DateFormat's default date-time style in the device's default locale and
        // time zone.
        view.setText(view.getContext().getString(R.string.last_scan_date,
                DateFormat.getDateTimeInstance().format(new Date(date))));
        view.setVisibility(View.VISIBLE);
    }

    /** The shield area is hidden on the summary screen. */
    public static void changeScanLayoutHeight(Context context, List<ThreatPrivacyIssue> list, FrameLayout scanContainer,
            RelativeLayout shieldContainer, LinearLayout scanLayout) {
        if (shieldContainer != null) {
            // Stage 7 hides the shield and any other stage shows it; a null container is skipped.
            shieldContainer.setVisibility(Constants.screenStage == 7 ? View.GONE : View.VISIBLE);
        }
    }

    public static void changeShieldText(Context context, TextView shieldText, List<ThreatPrivacyIssue> list) {
        int count = countIssues(list);
        // Zero issues show the start-scan prompt rather than a "0 threats" plural. Otherwise count
        // both picks the plural form and fills it in; for example, count 3 passes 3 twice.
        shieldText.setText(count == 0 ? context.getString(R.string.start_scan_title)
                : context.getResources().getQuantityString(R.plurals.threat_item, count, count));
    }

    public static void showThreatCountAboveShield(List<ThreatPrivacyIssue> list, TextView view, Context context) {
        int count = countIssues(list);
        view.setText(String.valueOf(count));
        // Hides the badge at zero so that no "0" is shown.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public static void hideThreatCountAboveShield(TextView view) {
        view.setVisibility(View.GONE);
    }

    public static void setShieldUpgradeText(Context context, TextView view) {
        view.setText(R.string.shield_upgrade_text);
    }

    public static void updateScanBackgroundScreen(Context context, List<ThreatPrivacyIssue> list, RelativeLayout bg,
            ImageView logo, boolean isAlignment, TextView scanAgain, TextView threatCount, TextView shieldStatus,
            ImageView shieldPulse, TextView removeAll) {
        // When count is 0, the state is always green and is not used; colorStage then picks the
        // clean background (11 gives green, anything else blue).
        int state = getThreatState(list, context);
        int count = countIssues(list);
        if (count == 0) {
            bg.setBackgroundResource(Constants.colorStage == 11 ? R.drawable.green_bg_color : R.drawable.blue_bg_color);
        } else {
            // Any non-red state here is orange, because count > 0 means at least one issue row; a
            // single AppData row gives orange.
            bg.setBackgroundResource(state == R.color.red ? R.drawable.red_bg_color : R.drawable.orange_bg_color);
        }
        if (threatCount != null) {
            // The badge shows only on the home screen with alignment on; anywhere else it is
            // hidden even when there are issues.
            if (isAlignment && isHomeScreen()) {
                showThreatCountAboveShield(list, threatCount, context);
            } else {
                threatCount.setVisibility(View.GONE);
            }
        }
        if (scanAgain != null) {
            // Scan-again is shown exactly when the home-screen check is false.
            scanAgain.setVisibility(!isHomeScreen() ? View.VISIBLE : View.GONE);
        }
        // removeAll is only ever hidden here. When there are issues and the screen is not the home
        // screen, its visibility is left as it was.
        if (removeAll != null && (count == 0 || isHomeScreen())) {
            removeAll.setVisibility(View.GONE);
        }
    }

    public static void updateScanContentArea(Context context, List<ThreatPrivacyIssue> list, TextView title, TextView status,
            TextView lastScanDate, boolean isBgAnimationOn, boolean isRefresh) {
        int count = countIssues(list);
        // With no issues and neither flag set, the title keeps whatever text it had before.
        if (count > 0) {
            title.setText(context.getResources().getQuantityString(R.plurals.threat_item, count, count));
        } else if (isBgAnimationOn || isRefresh) {
            title.setText(R.string.threat_item_none);
        }
        // The date is refreshed only while the background animation is on.
        if (lastScanDate != null && isBgAnimationOn) {
            bindLastScanDate(lastScanDate);
        }
    }
}

/*
 * Packs a threat's infected object name, virus name and type name into an intent, then starts a
 * screen that shows them in a single text view. The two static entry points differ in how they
 * start that screen. show works from any context. showIgnoreFile needs an activity and also sets
 * the ignored flag.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.common.ThreatParser;
import com.zenrivio.vsm.resources.R;

/**
 * The details of a detection: the infected object, the threat's name and its kind.
 */
public class AlertDetails extends Activity {
    static final String EXTRA_OBJECT = "infected_obj_name";
    static final String EXTRA_THREAT = "threat_name";
    static final String EXTRA_TYPE = "threat_type";
    static final String EXTRA_IGNORED = "ignored_file";

    public static void show(Context context, VSMThreat threat) {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be an application or a
        // service, and those cannot start an activity without it.
        context.startActivity(intent(context, threat).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The details of a file the user ignored. */
    public static void showIgnoreFile(FragmentActivity activity, VSMThreat threat) {
        activity.startActivity(intent(activity, threat).putExtra(EXTRA_IGNORED, true));
    }

    private static Intent intent(Context context, VSMThreat threat) {
        return new Intent(context, AlertDetails.class)
                .putExtra(EXTRA_OBJECT, threat.getInfectedObjName())
                .putExtra(EXTRA_THREAT, ThreatParser.getVirusName(threat))
                .putExtra(EXTRA_TYPE, threat.getType() == null ? null : threat.getType().name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, with no layout; the three extras fill the resource's format
        // arguments in the order object, threat, type.
        TextView view = new TextView(this);
        Intent intent = getIntent();
        view.setText(getString(R.string.vsm_str_alert_details, intent.getStringExtra(EXTRA_OBJECT),
                intent.getStringExtra(EXTRA_THREAT), intent.getStringExtra(EXTRA_TYPE)));
        setContentView(view);
    }
}

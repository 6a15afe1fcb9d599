/*
 * Reports an analytics event when it receives the EULA reminder notification click action, and
 * builds the event's fields mostly from string resources. Any other action, an unmapped action, or
 * a null context is only logged.
 */
package com.zenrivio.tmobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class TMOEulaReportEventReceiver extends BroadcastReceiver {

    String tag = TMOEulaReportEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "NOTI : Intent: " + intent);
        }
        QuaveVexIntents quaveVexIntent = QuaveVexIntents.getIntent(intent.getAction());
        // The null check on quaveVexIntent comes before equals, so an unmapped action falls to the
        // else branch instead of throwing.
        if (context != null && quaveVexIntent!=null && quaveVexIntent.equals(QuaveVexIntents.EULA_REMINDER_NOTIFICATION_CLICK)) {
            Tracer.d(tag, "NOTI : Intent action is listed in QuaveVexIntents, so handle it");
            reportEulaReminderClicked(context);
        }
        else {
            Tracer.d(tag, "NOTI : Intent action is NOT listed in QuaveVexIntents, so ignore it");
        }
    }

    private void reportEulaReminderClicked(Context context) {
        // Six values come from resources and three are literals ("General" and two "true"). Their
        // roles are fixed by the parameter order of CSPEventReport.
        TMOGAReporting.CSPEventReport( context,
                context.getString(R.string.event_eula_reminder_ntf_clicked),
                context.getString(R.string.event_eula_reminder_ntf_clicked_action),
                context.getString(R.string.event_eula_reminder_ntf_clicked_label),
                context.getString(R.string.event_eula_reminder_ntf_clicked_trigger),
                context.getString(R.string.event_eula_reminder_ntf_clicked_screen),
                "General", context.getString(R.string.event_eula_reminder_ntf_clicked_category), "true", "true");
    }

}

/*
 * Extends the EULA check so that, after the base check runs, a reminder notification is scheduled
 * when the EULA is not accepted and its screen has not been launched. The EULA screen is the
 * welcome activity, given the EULA and privacy URLs from the client. The first not-accepted time
 * is recorded once, so later reminders keep the original timestamp.
 */
package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.activation.fragments.EulaCheckTaskFragment;
import com.zenrivio.activation.fragments.EulaClient;
import com.zenrivio.activities.TMobileWelcomeActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.notifications.EULAReminderNotification;
import com.zenrivio.wsstorage.StateManager;

public class TmobileEulaCheckTaskFragment extends EulaCheckTaskFragment {

    @Override
    public void execute() {
        super.execute();

        boolean eulaScreenLaunched = TMobileStateManager.getInstance(getActivity()).isEULAScreenLaunched();
        Tracer.d("TmobileEulaCheckTaskFragment", "NOTI : isEulaScreenLaunched : " + eulaScreenLaunched);

        boolean isEulaAccepted = StateManager.getInstance(getActivity()).hasEULABeenAccepted();
        Tracer.d("TmobileEulaCheckTaskFragment", "NOTI : isEulaAccepted : " + isEulaAccepted);

        // If the EULA is not accepted and the screen was never launched, a reminder is scheduled.
        // Once the screen has been launched, this path schedules none.
        if (!isEulaAccepted && !eulaScreenLaunched) {
            scheduleEulaReminder();
        }
    }

    @Override
    protected void startEULAActivity(EulaClient eulaClient) {

        Intent intent = new Intent(getActivity().getApplicationContext(), TMobileWelcomeActivity.class);
        // SINGLE_TOP reuses the welcome activity when it is already on top instead of stacking
        // another copy, and the result returns with request code 10001.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("eulaurl", eulaClient.getEULA());
        intent.putExtra("privacyurl", eulaClient.getPrivacyNotice());
        startActivityForResult(intent, 10001);

    }

    private void scheduleEulaReminder() {
        Tracer.d("TmobileEulaCheckTaskFragment", "NOTI : Scheduling EULALaunchedNotification");
        recordEulaNotAcceptedTime();
        EULAReminderNotification eULALaunchedNotification = new EULAReminderNotification(getActivity());
        eULALaunchedNotification.scheduleAlarm();
    }

    private void recordEulaNotAcceptedTime() {
        long eulaTime = StateManager.getInstance(getActivity()).getEULANotAcceptedTime();
        // A stored 0 is taken as no time recorded; only then is the current time written, so
        // repeated runs keep the first timestamp.
        if (eulaTime == 0) {
            long currentTime = System.currentTimeMillis();
            StateManager.getInstance(getActivity()).setEULANotAcceptedTime(currentTime);
        }
    }
}

/*
 * Wires the privacy-notice view of the wrapped activity so that a tap opens the EULA web view
 * activity at the privacy link held by StateManager.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;

public class CommonUtilities {

    private Activity activity = null;
  public  CommonUtilities(Activity mActivity) {
        activity = mActivity;

    }

    public void callPrivacyNotice () {
        try {
            Tracer.d("CommonUtilieties", activity + "");
            activity.findViewById(R.id.tv_privacy_notice).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The link is read when the view is tapped, not when the listener is
                            // attached, so a later change in StateManager is picked up.
                            StateManager stateManager = StateManager.getInstance(activity);
                            String privacyLink = stateManager
                                    .getPrivacyLink();
                            Intent intent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY
                                    .getIntentObj(activity
                                            .getApplicationContext());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Starting an activity from the application context rather than from
                            // an activity requires FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("launch_url", privacyLink);
                            activity.getApplicationContext()
                                    .getApplicationContext()
                                    .startActivity(intent);
                        }
                    });
        } catch (Exception e) {
            // A missing tv_privacy_notice view or a null activity throws above and is only
            // printed, leaving the notice without a click handler.
            e.printStackTrace();
        }

    }
}

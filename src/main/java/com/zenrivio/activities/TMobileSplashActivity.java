package com.zenrivio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The carrier screen the carrier flow's entry, opened by the license-agreement reminder. Its own screen is not in the first commit: it hands on to the app's
 * launcher screen (which runs the start flow: license agreement, registration) and closes.
 */
public class TMobileSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}

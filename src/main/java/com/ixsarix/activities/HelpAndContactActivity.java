/*
 * Inflates the screen through view binding and wires each row to an activity started from
 * QuaveVexIntents; the back image just finishes. Both document rows go through openPage and differ
 * only in the URL.
 */
package com.ixsarix.activities;

import android.os.Bundle;

import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.activation.fragments.EulaClient;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.databinding.ActivityHelpAndContactBinding;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Help &amp; Contact, the screen of QuaveVexIntents.HELP_CONTACT (the hamburger menu's item): the
 * license agreement and the privacy notice in the app's web view, and the app's rating pop-up.
 */
public class HelpAndContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpAndContactBinding binding = ActivityHelpAndContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backImage.setOnClickListener(v -> finish());
        binding.licenseLayout.setOnClickListener(v -> openPage(EulaClient.getDefaultEULAURL(this)));
        binding.privacyLayout.setOnClickListener(v -> openPage(EulaClient.getDefaultPrivacyURL(this)));
        binding.rateAppLayout.setOnClickListener(v -> startActivity(QuaveVexIntents.USER_FEEDBACK.getIntentObj(this)));
    }

    private void openPage(String url) {
        // The URL is passed as the LAUNCHING_URL extra, so the same web view intent serves both
        // pages.
        startActivity(QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(this).putExtra(WelcomeActivity.LAUNCHING_URL, url));
    }
}

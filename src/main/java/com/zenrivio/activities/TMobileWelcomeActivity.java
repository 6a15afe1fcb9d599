/*
 * Runs the shared welcome screen unchanged and, after its onCreate, stores in TMobileStateManager
 * that the carrier agreement screen was launched.
 */
package com.zenrivio.activities;

import android.os.Bundle;

import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.registration.storage.TMobileStateManager;

/**
 * The carrier flow's license-agreement screen (opened by the carrier start-up chain's EULA check
 * with the agreement and privacy addresses): the welcome screen, which records that the carrier's
 * agreement screen has been shown (the reminder is scheduled only before that).
 */
public class TMobileWelcomeActivity extends WelcomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set on every creation, including recreations, and this code only ever sets
        // it to true.
        TMobileStateManager.getInstance(this).setEULAScreenLaunched(true);
    }
}

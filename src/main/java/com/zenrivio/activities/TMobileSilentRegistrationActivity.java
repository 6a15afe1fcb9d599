package com.zenrivio.activities;

/**
 * The carrier screen opened by SilentActivationReceiver to offer the carrier plan upgrade. Its own screen is not in
 * the first commit: like TMobileSplashActivity, it hands on to the app's launcher screen and closes.
 */
public class TMobileSilentRegistrationActivity extends TMobileSplashActivity {
}

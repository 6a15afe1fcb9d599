/*
 * Registers itself with a LicenseManagerDelegate in onCreate and unregisters in onDestroy, so it
 * hears licence changes for the activity's whole life. The subscription line is redrawn on every
 * resume and on each change notice, and subclasses may override refreshContent to also fill the
 * registration line.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.quavevex.suite.R;

/**
 * The subscription (payment) screen: shows the subscription the licence holds and a line for the
 * registration site that a product's screen fills in; it shows the licence again each time it
 * changes.
 */
public class PaymentActivity extends BaseActivity implements LicenseObserver {

    protected TextView mRegistrationUrlView;
    private TextView mSubscriptionView;
    private LicenseManager mLicenseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        mRegistrationUrlView = findViewById(R.id.registration_url);
        mSubscriptionView = findViewById(R.id.subscription_status);
        mLicenseManager = new LicenseManagerDelegate(this);
        mLicenseManager.registerLicenseObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances onCreate, so the manager keeps no reference to a destroyed
        // screen.
        mLicenseManager.unregisterLicenseObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLicenseChanged() {
        // The notice may arrive on another thread, and views may only be touched on the UI thread.
        runOnUiThread(this::refreshContent);
    }

    /** Shows the stored subscription type (0 none ... 5 deferred registration). */
    protected void refreshContent() {
        String[] types = getResources().getStringArray(R.array.payment_subscription_types);
        int type = mLicenseManager.getSubscriptionType();
        // Types outside the array fall back to entry 0; for example, with six entries, type 6 or
        // -1 shows types[0].
        mSubscriptionView.setText(type >= 0 && type < types.length ? types[type] : types[0]);
    }
}

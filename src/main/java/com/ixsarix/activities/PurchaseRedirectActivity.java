/*
 * A screen with no content of its own: it launches the purchase flow from onCreate and then
 * usually finishes.
 */
package com.ixsarix.activities;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.ixsarix.utils.ODTUtils;

/**
 * Hands the user on to the purchase screen of the configured payment method (ODTUtils.startODT)
 * and closes; the web purchase closes it itself once its screen has started.
 */
public class PurchaseRedirectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean started = ODTUtils.startODT(this);
        // When the start fails, the activity stays open; with payment method 4 it is left for that
        // purchase screen to close.
        if (started && ODTUtils.getPaymentMethod(this) != 4) {
            finish();
        }
    }
}

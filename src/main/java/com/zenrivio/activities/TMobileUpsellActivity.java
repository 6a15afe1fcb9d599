/*
 * Puts a CatalogFragment in a container built in code and keeps a reference to it.
 * onActivityResult forwards a successful number or OTP result to that fragment's
 * checkForAuthentication. The WebCommActivity callbacks are left empty, so this screen processes
 * no web requests of its own.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragments.CatalogFragment;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommActivity;
import com.zenrivio.widget.FrameLayout;

/**
 * Carrier upsell screen: hosts the catalog (premium or free plan). When the catalog asks to verify
 * the number first (AuthVerifyDialog), the number screen (request 100) or the SMS OTP screen
 * (request 200) reports back here, and a successful result lets the catalog go on with the
 * subscription.
 */
public class TMobileUpsellActivity extends WebCommActivity implements ActionBarPluginExclusion {

    private static final String TAG = TMobileUpsellActivity.class.getSimpleName();
    private static final int REQUEST_MDN = 100;
    private static final int REQUEST_OTP = 200;

    private CatalogFragment catalogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(1);
        setContentView(container);
        // The fragment is created anew in every onCreate. After a recreation, replace swaps out
        // the restored catalog, so the field always points at the fragment shown.
        catalogFragment = new CatalogFragment();
        // commitNow attaches the fragment synchronously, so the field and the shown fragment agree
        // before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), catalogFragment)
                .commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.d(TAG, "Result " + resultCode + " for request " + requestCode);
        // The number screen answers 100 once the number is provisioned; the OTP screen RESULT_OK.
        if ((requestCode == REQUEST_MDN && resultCode == REQUEST_MDN)
                || (requestCode == REQUEST_OTP && resultCode == RESULT_OK)) {
            // Any other pair of codes, such as a cancelled OTP screen, leaves the catalog
            // untouched.
            catalogFragment.checkForAuthentication();
        }
    }

    @Override
    public WebCommResponse processRequest(Object request) throws Exception {
        // Returning a null response means no web request is handled here.
        return null;
    }

    @Override
    public void onSuccess(Object request, WebCommResponse response) {
    }

    @Override
    public void onError(Object request, WebCommResponse response) {
    }
}

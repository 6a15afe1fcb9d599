/*
 * Activity that puts IdentityProtectionMainFragment straight into the window's content view.
 */
package com.zenrivio.identityprotection.activities;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.identityprotection.fragments.IdentityProtectionMainFragment;

/**
 * The screen the identity protection tile opens (its target intent): hosts the identity protection
 * main pane (IdentityProtectionMainFragment, the main entry's feature screen).
 */
public class IdentityProtectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding again would stack a second copy. commitNow attaches it before
        // onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new IdentityProtectionMainFragment())
                    .commitNow();
        }
    }
}

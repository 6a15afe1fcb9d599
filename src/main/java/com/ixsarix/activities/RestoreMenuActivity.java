/*
 * Adds the restore pane as the activity's whole content when the screen is first created.
 */
package com.ixsarix.activities;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.ixsarix.fragments.RestoreMenuFragment;

/**
 * The screen of QuaveVexIntents.SHOW_RESTORE_MENU: hosts the restore pane (RestoreMenuFragment).
 */
public class RestoreMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing pane, so adding again would
        // stack a second copy; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RestoreMenuFragment())
                    .commitNow();
        }
    }
}

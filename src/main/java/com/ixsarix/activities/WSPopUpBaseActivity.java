/*
 * Sets up the pop-up window in onCreate, so each subclass gets it by calling through
 * super.onCreate.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.view.Window;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.app.BaseActivity;

/**
 * Base of the app's pop-up screens: a window with no title bar and no action bar, which a touch
 * outside does not close.
 */
public class WSPopUpBaseActivity extends BaseActivity implements ActionBarPluginExclusion {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the base onCreate sets up the content, so this
        // call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }
}

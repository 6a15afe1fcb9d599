/*
 * Receives the activity callbacks BaseActivity forwards, in list order, with the activity as first
 * argument. The defaults do nothing, let menu items through and allow the menu to show, so a
 * subclass overrides only the hooks it needs.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * A piece of behaviour that {@link BaseActivity} adds to every activity that does not opt out of it
 * (action bar, ...). Each callback follows the activity callback of the same name; the defaults do
 * nothing.
 */
public abstract class BaseActivityPlugin {

    /**
     * BaseActivity calls this after the activity's super.onCreate.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onTitleChanged(Activity activity, CharSequence title, int color) {
    }

    /**
     * @return true when the plugin handled the item
     */
    public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
        return false;
    }

    /**
     * @return false to keep the menu from showing
     */
    public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
        return true;
    }

    /**
     * Brings the plugin's views up to date, e.g. after the activity changed its layout.
     */
    public void refresh(Activity activity) {
    }

    /**
     * BaseActivity calls this before the activity's own super.onDestroy.
     */
    public void onDestroy(Activity activity) {
    }
}

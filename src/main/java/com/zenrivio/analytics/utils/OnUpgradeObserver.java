/*
 * A single callback, given a Context, for work to do after an upgrade.
 */
package com.zenrivio.analytics.utils;

import android.content.Context;

/**
 * Hears that the app was upgraded from an older version.
 */
public interface OnUpgradeObserver {

    void onUpgrade(Context context);
}

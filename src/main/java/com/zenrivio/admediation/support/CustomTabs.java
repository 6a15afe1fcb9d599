/*
 * Opens links in an androidx Custom Tab. The constructor binds to the custom tabs service of the
 * browser package named in the code and builds a single intent that shows the page title and
 * carries the no-history flag. When the service connects, the callback warms up the client and
 * opens a session. openURLOnCustomTab launches a non-empty URL, pinning that package when it is
 * installed, and then unbinds the service.
 */
package com.zenrivio.admediation.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.zenrivio.admediation.utils.Util;

public class CustomTabs {

    public CustomTabsIntent mCustomTabsIntent;
    private final Context context;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    private CustomTabsServiceConnection connection;

    public CustomTabs(Context context) {
        this.context = context;
        initCustomTab();
    }

    public void initCustomTab() {
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                // Warmup and the new session happen only once the asynchronous bind delivers a
                // client.
                customTabsClient.warmup(0L);
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                customTabsClient = null;
            }
        };

        // Bind to the service.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection);
        // The intent is built here, right after the bind call and before the callback can set a
        // session; later calls to getCustomTabIntentInstance return this same cached object, and
        // setFlags replaces any flags it had with only NO_HISTORY.
        mCustomTabsIntent = getCustomTabIntentInstance();

        // Keep the opened tab out of the activity history

        mCustomTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    }

    @NonNull
    public CustomTabsIntent getCustomTabIntentInstance() {

        // Returns the cached intent, so package and flag changes made on it persist across
        // launches.
        if(mCustomTabsIntent!=null) return mCustomTabsIntent;

        return getCustomTabObject();
    }

    @NonNull
    public CustomTabsIntent getCustomTabObject() {
        return new CustomTabsIntent.Builder(customTabsSession)
                .setShowTitle(true)
                .build();
    }

    public void openURLOnCustomTab(Context context, String urlToOpen) {
        try {

            if(urlToOpen != null && !urlToOpen.equals("")) {
                //if not null or empty
                boolean isChromeInstalled = isChromePackageInstalled(context);
                //target Chrome, if it is installed
                if (isChromeInstalled) {
                    // Sets the package on the shared cached intent, so every later launch keeps
                    // it.
                    getCustomTabIntentInstance().intent.setPackage("com.android.chrome");
                }

                // The cast requires the context passed in to be an Activity; any other Context
                // throws ClassCastException, which the catch below does not handle.
                getCustomTabIntentInstance().launchUrl((Activity) context, Uri.parse(urlToOpen));
            };
        } catch (ActivityNotFoundException e) {

        }
        // The opened tab does not need the binding, so it is released once the link is handed on.
        if (connection != null) {
            // Unbinds through the constructor's context, not the parameter, and runs even when the
            // URL was empty or no activity was found; nulling the field makes this happen once,
            // and later calls launch without a bound service.
            this.context.unbindService(connection);
            connection = null;
        }
    }

    /**
     * Checks whether Chrome is installed
     */
    public boolean isChromePackageInstalled(Context context) {
        boolean isPackageInstalled = false;
        String chromePackageName = "com.android.chrome";

        isPackageInstalled = Util.isPackageInstalled(chromePackageName, context.getPackageManager());

        return isPackageInstalled;
    }

}

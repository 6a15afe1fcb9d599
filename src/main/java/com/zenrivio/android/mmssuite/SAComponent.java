/*
 * Keeps the web protection service enabled or torn down to match the SA license feature and the
 * user's SA setting read from SARuntimeConfig. On initialize the component registers for
 * accessibility and license changes, stores the current accessibility flag, starts the network
 * monitor receiver and runs a first sync. Each sync that enables protection registers three static
 * listeners, which forward URL check results, GTI query completions and open-anyway clicks to a
 * shared SiteAdvisorReporter. The static sync, teardown and runtime methods are synchronized on
 * the class, so overlapping license and accessibility callbacks run one at a time.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.mmssuite.shp.SHPNetworkMonitor;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.MMSAccessibilityService;
import com.zenrivio.sa.resources.R;
import com.zenrivio.sdk.wp.WebProtectionManager;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * This class defines methods to pre initialize the webprotection SDK. In this
 * class, all the service listeners and callbacks are registered with
 * webprotection SDK. It also syncs the webprotection state with the license
 * and the accessibility service status.
 */
public class SAComponent implements Component, LicenseObserver, MMSAccessibilityService.AccessibilityServiceListener {

    /**
     * The Constant TAG.
     */
    private static final String TAG = "SAComponenet";
    private final Context appContext;

    /**
     * Static and shared by the three static listeners; each constructor call replaces it, and
     * until one runs the listeners do nothing.
     */
    private static SiteAdvisorReporter reporter;

    /**
     * Forwards the URL of a block page whose open-anyway button was pressed; a null reporter drops
     * the event.
     */
    private static WebProtectionManager.BlockPageOpenAnywayClickListener openAnywayListener = new WebProtectionManager.BlockPageOpenAnywayClickListener() {
        @Override
        public void onOpenAnywayButtonClick(String url) {
            if(reporter != null){
                reporter.sendOpenAnywayButtonClickEvent(url);
            }
        }

    };

    private static WebProtectionManager.UrlCheckListener urlCheckListener = new WebProtectionManager.UrlCheckListener() {

        @Override
        public void onUrlChecked(String url, int status, int contentType) {
            if (reporter != null) {
                // The report is updated with the status and content type before the access event
                // for the same URL is sent.
                reporter.updateReport(status, contentType);
                reporter.sendUrlAccessEvent(url, status);
            }
        }

    };

    private static WebProtectionManager.GtiQueryListener gtiQueryListener = new WebProtectionManager.GtiQueryListener() {

        @Override
        public void onQueryFinish() {
           if(reporter!=null){
               // Runs once per finished GTI query, sending the reporter's aggregated data.
               reporter.reportGA();
           }
        }
    };
    /**
     * SAComponent() constructor.
     * 
     * @param context
     *            from where SAComponent() constructor is called.
     */
    public SAComponent(Context context,AttributeSet attributeSet) {
        this.appContext = context.getApplicationContext();
        // Overwrites the static reporter, so the listeners report through the most recently built
        // component's application context.
        reporter = new SiteAdvisorReporter(appContext);
    }

    /**
     * getRuntime() function will return the SARuntimeConfig.Runtime object,
     * initializing SARuntimeConfig first if needed.
     * 
     * @param appCtx
     *            as parameter.
     */
    static synchronized SARuntimeConfig.Runtime getRuntime(Context appCtx) {
        // Initializes lazily on first use; if initialize still leaves no instance, the method logs
        // and returns null instead of throwing.
        if (SARuntimeConfig.getInstance() == null) {
            SARuntimeConfig.initialize(appCtx);
        }
        SARuntimeConfig.Runtime runtime = null;

        if (SARuntimeConfig.getInstance() != null) {
            runtime = SARuntimeConfig.getInstance().runtime;
        }
        if (runtime == null) {
            Log.e(TAG, "Invalid SA configuration, unable to initialize SA config object");
        }
        return runtime;
    }

    /**
     * syncWebProtection() function will enable or disable the webprotection
     * feature based on the license and the user's SA setting.
     * 
     * @param appCtx
     *            as parameter.
     * @return whether web protection is enabled afterwards.
     */
    static synchronized boolean syncWebProtection(Context appCtx) {
        boolean businessLogicEnabled;
        WebProtectionManager webProtectionManager = (WebProtectionManager) (Framework.getInstance(
                appCtx).getService("mfe.web.protection"));
        LicenseManagerDelegate lDelegate = new LicenseManagerDelegate(appCtx);
        // All three conditions must hold; because of short-circuiting, the runtime is not
        // initialized while the license feature is off. Example: licensed but user setting false
        // leads to teardown.
        if (lDelegate.isFeatureEnabled(appCtx.getString(R.string.feature_sa))
                && getRuntime(appCtx) != null && getRuntime(appCtx).getIsUserSAEnabled()) {
            Tracer.d(TAG, "MMS Licensing indicates SA be enabled as a component.");
            // The listeners are registered each time this branch runs, not only on the first
            // enable.
            webProtectionManager.enableWebProtection();
            webProtectionManager
                    .setAffId(ConfigManager.getInstance(appCtx).getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR));
            webProtectionManager.registerUrlCheckListener(urlCheckListener);
            webProtectionManager.registerGtiQueryListener(gtiQueryListener);
            webProtectionManager.registerBlockPageOpenAnywayClickListener(openAnywayListener);
            businessLogicEnabled = true;
        } else {
            businessLogicEnabled = false;
            Tracer.d(TAG, "MMS Lincensing indicates SA be disabled as a component.");
        }

        // Teardown runs only on the disabled path, so a licensed and enabled state is never
        // disabled here.
        if (!businessLogicEnabled) {
            Log.e(TAG, "Calling teardown for SA.");
            teardownWebProtection(appCtx);
        }

        // Returns the manager's actual state rather than businessLogicEnabled, so a disable that
        // threw during teardown still reports true.
        return webProtectionManager.isWebProtectionEnabled();
    }

    /**
     * teardownWebProtection() function disables web protection if it is enabled.
     *
     * @param appCtx as parameter.
     */
    static synchronized void teardownWebProtection(Context appCtx) {

        WebProtectionManager webProtectionManager = (WebProtectionManager) Framework.getInstance(appCtx).getService("mfe.web.protection");
        // Disables only when currently enabled; any Throwable is logged, so a failing shutdown
        // never escapes to the license or accessibility callback.
        if (webProtectionManager.isWebProtectionEnabled()) {
            try {
                webProtectionManager.disableWebProtection();
            } catch (Throwable t) {
                Log.e(TAG, "Error while shutting down SA", t);
            }
        }
    }

    public static boolean needRuntimePermissionForWIFI(Context context){
        // Returns true exactly when PermissionUtil reports that the permissions from
        // getRuntimePermissionForWIFI are not held.
        if(!PermissionUtil.hasSelfPermission(context, getRuntimePermissionForWIFI()))
            return true;
        return false;
    }

    public static String[] getRuntimePermissionForWIFI(){
        String[] permissions = new String[]{};
        return permissions;
    }

    @Override
    public String getName() {
        // Framework component name for this module.
        return "sa";
    }

    @Override
    public void initialize() {
        MMSAccessibilityManager.getInstance(appContext).registerListener(this);
        // Stores the accessibility state at startup so the saved flag is correct before any change
        // callback arrives.
        SAStorageAgent.getSettings(appContext).transaction().
                putBoolean("accesibility_enabled",
                        MMSAccessibilityManager.getInstance(appContext).isAccessibilityEnabled())
                .commit();
        new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
        SHPNetworkMonitor.getInstance(appContext).registerReceiver();
        // The first sync runs after the observers are registered, so a change that arrives after
        // this point still triggers its own sync.
        onLicenseChanged();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onAccessibilityServiceStatusChanged(boolean isEnabled) {
        // The status is always stored. This path only enables and never disables, and it leaves
        // the user's SA setting check to syncWebProtection.
        SAStorageAgent.getSettings(appContext).transaction().
                putBoolean("accesibility_enabled",
                        isEnabled).commit();
        WebProtectionManager webProtectionManager = (WebProtectionManager) (Framework.getInstance(
                appContext).getService("mfe.web.protection"));
        LicenseManagerDelegate lDelegate = new LicenseManagerDelegate(appContext);
        // Uses the manager's view of the accessibility service, not the isEnabled argument, and
        // calls sync only while protection is off. Example: licensed, service on, protection off
        // leads to a sync.
        if (lDelegate.isFeatureEnabled(appContext.getString(R.string.feature_sa)) && webProtectionManager.isAccessibilityServiceEnabled() && !webProtectionManager.isWebProtectionEnabled()){
            syncWebProtection(appContext);
        }
    }

    @Override
    public void onAccessibilityEventReceived(AccessibilityEvent event) {

    }

    @Override
    public void onLicenseChanged() {
        // Each license change re-runs the full sync, which either enables protection and registers
        // the listeners or tears it down.
        syncWebProtection(appContext);
    }
}

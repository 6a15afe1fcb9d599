/*
 * Sets up dependency injection and the events bus at process start. onCreate builds the root
 * AppComponent by reflection, injects this application's fields from it, registers the injected
 * ActionBinding set through Command.register, and observes the process lifecycle. Only in the main
 * process does it start the background initializer, whose callback reads the AppsFlyer developer
 * key and starts that SDK when the key is not empty. The getter for each module's component
 * delegates to the root component, so it works only after onCreate has built it.
 */
package com.android.mcafee.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.dagger.ActivationComponentProvider;
import com.android.mcafee.app.dagger.AppComponent;
import com.android.mcafee.dagger.FrameworkComponent;
import com.android.mcafee.dagger.FrameworkComponentProvider;
import com.zenrivio.csp.dagger.CSPComponent;
import com.zenrivio.csp.dagger.CSPComponentProvider;
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponent;
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider;
import com.android.mcafee.identity.dagger.IdentityComponent;
import com.android.mcafee.identity.dagger.IdentityComponentProvider;
import com.android.mcafee.usermanagement.dagger.UserManagementComponent;
import com.android.mcafee.usermanagement.dagger.UserManagementProvider;
import com.android.mcafee.eventsbus.ActionBinding;
import com.android.mcafee.eventsbus.Command;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.tmobile.dagger.TMobileComponent;
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider;
import com.zenrivio.android.debug.McLog;

import java.util.Set;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application's base: builds the root Dagger component ({@link #getAppComponents()}), which
 * also serves {@code AndroidInjection}, registers every Action of the component's
 * {@link ActionBinding} set on the events bus, and follows the app going to the foreground
 * ({@link #onStart(LifecycleOwner)}).
 */
public class BaseApplicationWithDagger extends com.zenrivio.app.BaseApplication
        implements HasAndroidInjector, DefaultLifecycleObserver, FrameworkComponentProvider,
        CSPComponentProvider, FTMComponentProvider, UserManagementProvider, IdentityComponentProvider,
        ActivationComponentProvider, TMobileComponentProvider {

    /**
     * setAFDeepLinkAction sets this extra, always to true, on the intent it starts.
     */
    public static final String EXTRA_LAUNCHED_FROM_APPSFLYER = "launched from appsflyer";

    /** ConfigManager key of the AppsFlyer developer key; AppsFlyer starts only when it is set. */
    public static final String CONFIG_APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";

    private static final String TAG = "BaseApplicationWithDagger";

    /**
     * Filled by inject in onCreate; androidInjector returns it, so injection through
     * AndroidInjection works only after onCreate.
     */
    @Inject
    DispatchingAndroidInjector<Object> mAndroidInjector;

    /**
     * Every ActionBinding the component contributes to the set; onCreate registers them all on the
     * events bus in one call.
     */
    @Inject
    Set<ActionBinding> mActionBindings;

    /**
     * Visible to subclasses; onCreate uses it only in the main process.
     */
    @Inject
    protected BackgroundInitializer mBackgroundInitializer;

    /**
     * Read by startSdks for the AppsFlyer developer key.
     */
    @Inject
    ConfigManager mConfigManager;

    /**
     * Null until onCreate runs; every component getter below dereferences it.
     */
    private AppComponent mAppComponents;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponents = createAppComponent();
        // Injection must come before Command.register, since mActionBindings and
        // mBackgroundInitializer stay null until it fills them.
        mAppComponents.inject(this);
        // Done in every process, main or not, unlike the SDK start below.
        Command.register(this, mActionBindings);
        // ProcessLifecycleOwner reports on the whole app, not on one activity, so onStart fires
        // when the first activity of the process becomes visible.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Secondary processes skip the background initializer, and so never start AppsFlyer.
        if (!isBranchedOutProcess()) {
            // The method reference is handed to the initializer to be called later; startSdks does
            // not run here.
            mBackgroundInitializer.initialize(this::startSdks);
        }
    }

    private void startSdks() {
        // The empty default makes a missing key and an empty value behave the same.
        String appsflyerDevKey = mConfigManager.getString(CONFIG_APPSFLYER_DEV_KEY, "");
        if (appsflyerDevKey.isEmpty()) {
            McLog.i(TAG, "No AppsFlyer developer key configured; AppsFlyer not started");
        } else {
            initializeAppsFlyerSDK(appsflyerDevKey);
        }
    }

    /**
     * Builds the root component with the factory that kapt generates (DaggerAppComponent); it is
     * looked up by name so that a compile without kapt does not depend on generated code.
     */
    private AppComponent createAppComponent() {
        try {
            // Builds the generated class name from AppComponent's package, e.g. package p gives
            // p.DaggerAppComponent; invoke(null) works because factory is static.
            Class<?> generated = Class.forName(AppComponent.class.getPackage().getName() + ".DaggerAppComponent");
            AppComponent.Factory factory = (AppComponent.Factory) generated.getMethod("factory").invoke(null);
            return factory.create(this);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing class, no factory method or denied access,
            // ends start-up with an unchecked exception, since nothing can run without the
            // component.
            throw new IllegalStateException("Root Dagger component not generated", e);
        }
    }

    /**
     * The root Dagger component.
     */
    @NonNull
    public AppComponent getAppComponents() {
        // Null if called before onCreate.
        return mAppComponents;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Null until onCreate has injected it.
        return mAndroidInjector;
    }

    /**
     * The app came to the foreground.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    /**
     * Starts the AppsFlyer SDK with the given developer key; the application does it.
     */
    protected void initializeAppsFlyerSDK(@NonNull String appsflyerDevKey) {
    }

    /**
     * Opens an attribution deep link (an mfe-pps URI) in the screen the manifest routes it to.
     */
    protected void setAFDeepLinkAction(@NonNull String afDeepLink) {
        // The intent is bound to this package, so only this app's activities can resolve the link.
        // NEW_TASK is required because startActivity is called from an application context, not
        // from an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(afDeepLink))
                .setPackage(getPackageName())
                .putExtra(EXTRA_LAUNCHED_FROM_APPSFLYER, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True in any process of the app other than its main one.
     */
    protected boolean isBranchedOutProcess() {
        // Application.getProcessName exists only from API 28; below that the name is null and the
        // method answers false, so on older devices every process counts as the main one.
        String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? getProcessName() : null;
        // A secondary process's name differs from the package name, e.g. "pkg:remote" against
        // "pkg" gives true.
        return processName != null && !processName.equals(getPackageName());
    }

    @NonNull
    @Override
    public FrameworkComponent provideFrameworkComponent() {
        // Like every getter below, this delegates to the root component and so needs onCreate to
        // have run first.
        return mAppComponents.frameworkComponent();
    }

    @NonNull
    @Override
    public CSPComponent getCspComponent() {
        return mAppComponents.cspComponent();
    }

    @NonNull
    @Override
    public FTMComponent getFTMComponent() {
        return mAppComponents.ftmComponent();
    }

    @NonNull
    @Override
    public UserManagementComponent getUserManagementComponent() {
        return mAppComponents.userManagementComponent();
    }

    @NonNull
    @Override
    public ActivationComponent getActivationComponent() {
        // The activation actions cast the application to ActivationComponentProvider and reach
        // this getter to inject themselves.
        return mAppComponents.activationComponent();
    }

    @NonNull
    @Override
    public IdentityComponent getIdentityComponent() {
        return mAppComponents.identityComponent();
    }

    @NonNull
    @Override
    public TMobileComponent getTMobileComponent() {
        return mAppComponents.tmobileComponent();
    }
}

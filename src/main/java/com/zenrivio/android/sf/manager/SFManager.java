/*
 * Bridges the app to an enforcement SDK through one shared manager instance. init() starts SDK
 * setup with the configured integration key. onSFInitCompleted then registers the device using the
 * provision, device and affiliate ids. onRegistrationSuccess attaches the SDK callbacks, marks the
 * profile initialised in StateManager and fetches members, and the fetched list reaches
 * InitListeners. SDK events for app blocks, URL blocks, accessibility changes and notifications
 * fan out to per-kind listener lists, and every notify method copies its list before iterating.
 * The selected member is cached in memory and mirrored as JSON under "sf_member", so a new
 * instance can reload it.
 */
package com.zenrivio.android.sf.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.zenrivio.android.R;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.sf.childprofile.ui.notification.ShowNotification;
import com.zenrivio.android.sf.data.LockApp;
import com.zenrivio.android.sf.data.SFDataHandler;
import com.zenrivio.core.items.DeviceDetails;
import com.zenrivio.core.items.Member;
import com.zenrivio.core.items.Notifications;
import com.zenrivio.core.items.UserAccountDetails;
import com.zenrivio.core.storage.ApplicationsSummaryData;
import com.zenrivio.core.wrapper.CommonErrorCodes;
import com.zenrivio.enforcementsdk.EnforcementSDKManager;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.sfsdk.SFSDKManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both SDK callback interfaces so that init() and registerSdk() can pass this instance
 * as the listener, which makes the init and registration steps run one after the other.
 */
public class SFManager implements EnforcementSDKManager.SFInitListener,
        EnforcementSDKManager.OnSFRegistrationListener {

    public static final long DELAY_SYNC_TIME = 3000;
    public static final String LOCK_APP = "lock_app";
    /**
     * Set by the first getInstance call and cleared by deInit, after which the next getInstance
     * call builds a new manager with fresh listener lists and no cached member list.
     */
    private static volatile SFManager instance = null;
    /**
     * Adapter objects created once per instance, so onRegistrationSuccess,
     * registerSDKListenerAfterRestart and deInit all hand the SDK the same references.
     */
    private AppBlockListener appBlockListener = new AppBlockListener();
    private URLBlockNotify urlBlockNotify = new URLBlockNotify();
    /**
     * Static code that onSFInitCompleted(false) forwards through getCode() to every InitListener.
     */
    private static CommonErrorCodes initErrorCode = CommonErrorCodes.AUTH_NOT_INITIALIZED;
    private AccessibilityStatusNotify accessibilityStatusNotify = new AccessibilityStatusNotify();
    private SafeFamilyNotificationListener safeFamilyNotificationListener =
            new SafeFamilyNotificationListener();

    /**
     * Each list is a CopyOnWriteArrayList, and the register, unregister and notify methods also
     * synchronize on the list object itself while checking, adding, removing or copying.
     */
    private volatile List<AppLockListener> appLockListeners = new CopyOnWriteArrayList<>();
    private volatile List<URLBlockListener> urlBlockListeners = new CopyOnWriteArrayList<>();
    private volatile List<AccessibilityListener> accessibilityListeners =
            new CopyOnWriteArrayList<>();
    private volatile List<InitListener> initListeners = new CopyOnWriteArrayList<>();
    private volatile List<NotificationListener> notificationListeners = new CopyOnWriteArrayList<>();
    private volatile List<KidProfileListner> kidProfileListeners = new CopyOnWriteArrayList<>();
    private volatile List<AddDeviceListener> addDeviceListeners = new CopyOnWriteArrayList<>();

    private EnforcementSDKManager sdkManager;
    private Context context;
    /**
     * Set by init(). Cleared when onSFInitCompleted reports false, when registration fails, or
     * when members arrive; a failed member fetch leaves it unchanged.
     */
    private boolean initInProgress;
    /**
     * In-memory copy of the selected member; getProfile fills it lazily from the "sf_member" JSON
     * when it is null.
     */
    private Member profile;
    /**
     * Last list delivered by membersFetchListener, kept as the same reference; it stays null until
     * the first fetch succeeds, and getMemberList then returns an empty list instead.
     */
    private List<Member> members;

    /**
     * Built-in subscriber registered by registerListeners; it posts a notification only when a
     * context exists, the notification is non-null, the SDK reports the kid profile active, and a
     * member profile is stored.
     */
    NotificationListener notificationListener = new NotificationListener() {
        @Override
        public void showNotification(Notifications notifications) {
            if (context == null) {
                return;
            }
            ShowNotification sfNotification = new ShowNotification(context);
            if (notifications != null && isProfileActive() && getProfile() != null) {
                sfNotification.constructNotifcation(notifications);
            }
        }
    };

    /**
     * Throws if an instance already exists, so construction only happens through getInstance.
     */
    private SFManager(Context context) {
        if (instance != null) {
            throw new RuntimeException("Invalid access, use SFManager.getInstance() to access");
        }
        // Keeps the application context rather than the caller's, because the singleton outlives
        // any single Activity that may have created it.
        this.context = context.getApplicationContext();
        sdkManager = SFSDKManager.getInstance(this.context);

    }

    /**
     * Wires the built-in notification subscriber and the SFDataHandler instance into four lists;
     * because the register methods skip duplicates, calling init() again does not double-deliver
     * events.
     */
    private void registerListeners() {
        if (context == null) {
            return;
        }
        registerNotificationListener(notificationListener);
        registerAppLockListener(SFDataHandler.getInstance(context));
        registerURLBlockListener(SFDataHandler.getInstance(context));
        registerAccessibilityListener(SFDataHandler.getInstance(context));
        registerNotificationListener(SFDataHandler.getInstance(context));
    }

    /**
     * Persists the flag under the key "sf_porfile_initialised" as spelled;
     * isInitializedAndRegistered reads the same key with false as default, so both spellings must
     * stay in step.
     */
    private void setProfileInitialised(boolean isInitialized) {
        StateManager.getInstance(context).setBooleanPolicy(
                "sf_porfile_initialised", isInitialized);
    }

    /**
     * Only the first call's context is used; later calls return the existing manager and ignore
     * their argument.
     */
    public static SFManager getInstance(Context context) {
        if (instance == null) {
            if (instance == null) {
                instance = new SFManager(context);
            }

        }
        return instance;
    }

    /**
     * initialze SFSDK
     */
    public void init() {
        // Passing this as the init listener means the SDK's answer arrives in onSFInitCompleted,
        // which continues with registration or reports failure.
        sdkManager.initialize(context, ConfigManager.getInstance(context).getSFIntegrationKey(), this);
        initInProgress = true;

        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SF Initialization started :");
        }
        // Subscribers are attached here, at init, so they are in place before registration
        // succeeds and the SDK adapters start forwarding events.
        registerListeners();
    }

    /**
     * Copies the list under its lock and calls listeners outside it, so a listener that registers
     * or unregisters during the callback does not affect the current round or deadlock on the
     * lock.
     */
    private void notifyAccessibilityStatus(boolean status) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "<<< notifyAccessibilityStatus" + accessibilityListeners.size());
        }
        List<AccessibilityListener> listeners = null;
        synchronized (accessibilityListeners) {
            listeners = new ArrayList<>(accessibilityListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onStatusChange(status);
        }


    }

    /**
     * Each listener receives its own new LockApp built from the same three values, so one listener
     * changing its object cannot affect another.
     */
    private void notifyAppLock(String requestMessage, String ruleId, String tag) {
        List<AppLockListener> listeners = null;
        synchronized (appLockListeners) {
            listeners = new ArrayList<>(appLockListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).doLock(new LockApp(requestMessage, ruleId, tag));
        }
    }

    /**
     * Reached from three paths: init reporting false (with initErrorCode), registration failure,
     * and a failed member fetch, each passing its own error code.
     */
    private void notifyInitFailure(int errorCode) {
        List<InitListener> listeners = null;
        synchronized (initListeners) {
            listeners = new ArrayList<>(initListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onFailure(errorCode);
        }
    }

    /**
     * Uses the same copy-then-call pattern; the built-in notificationListener and SFDataHandler
     * are among the receivers once registerListeners has run.
     */
    private void notifyNotification(Notifications sfNotification) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SelecProfile", "notifyNotification" + notificationListeners.size());
        }
        List<NotificationListener> listeners = null;
        synchronized (notificationListeners) {
            listeners = new ArrayList<>(notificationListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).showNotification(sfNotification);
        }
    }

    /**
     * Fed by deviceAssignListener after addDeviceWithProfile fails on the SDK side.
     */
    private void notifyAddDeviceFailure(int errorCode) {
        List<AddDeviceListener> listeners = null;
        synchronized (addDeviceListeners) {
            listeners = new ArrayList<>(addDeviceListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onDeviceAddedFailure(errorCode);
        }

    }

    /**
     * Fed by deviceAssignListener once the SDK confirms the device was added to the member.
     */
    private void notifyAddDeviceSuccess() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("AddDevice", "SFmanager notifyOnAddDeviceSuccess");
        }
        List<AddDeviceListener> listeners = null;
        synchronized (addDeviceListeners) {
            listeners = new ArrayList<>(addDeviceListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("AddDevice", "SFmanager notifying");
            }

            listeners.get(i).onDeviceAddedSuccess();
        }
    }


    /**
     * Fed by kidProfileAssignListener after setProfile fails; the stored profile may already have
     * been cleared by then.
     */
    private void notifyKidProfileFailure(int errorCode) {
        List<KidProfileListner> listeners = null;
        synchronized (kidProfileListeners) {
            listeners = new ArrayList<>(kidProfileListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onFailure(errorCode);
        }
    }

    /**
     * Fed by kidProfileAssignListener once the SDK confirms the kid profile assignment started by
     * setProfile.
     */
    private void notifyKidProfileSuccess() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("Selectprofile", "SFmanager notifyOnSetKidProfileSuccess");
        }
        List<KidProfileListner> listeners = null;
        synchronized (kidProfileListeners) {
            listeners = new ArrayList<>(kidProfileListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("Selectprofile", "SFmanager notifying");
            }

            listeners.get(i).onSuccess();

        }

    }

    /**
     * Hands every InitListener the same list reference that membersFetchListener also keeps in
     * members.
     */
    private void notifyInitSuccess(List<Member> members) {
        List<InitListener> listeners = null;
        synchronized (initListeners) {
            listeners = new ArrayList<>(initListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onSuccess(members);
        }
    }

    /**
     * The flag passed on is the SDK's forceLock value from hideAppBlockScreen; the tag is not
     * forwarded.
     */
    private void notifyAppUnlock(boolean isForceUnlock) {
        List<AppLockListener> listeners = null;
        synchronized (appLockListeners) {
            listeners = new ArrayList<>(appLockListeners);
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).doUnlock(isForceUnlock);
        }
    }

    /**
     * Listeners always get a zero-length extras array, never null.
     */
    private void notifyUrlBlock(String url) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "<<< notifyUrlBlock" + urlBlockListeners.size());
        }
        List<URLBlockListener> listeners = null;
        synchronized (urlBlockListeners) {
            listeners = new ArrayList<>(urlBlockListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onURLBlock(url, new int[0]);
        }

    }

    /**
     * Called only after SDK init reports success; it builds the account details from the
     * StateManager provision and affiliate ids plus the device id, and passes this as the
     * registration listener so onRegistrationSuccess or onRegistrationFailure follows.
     */
    private void registerSdk() {
        String globalProvisionId = StateManager.getInstance(context).getGlobalProvisionId();
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "registerSDK() globalProvisionId :" + globalProvisionId);
        }
        String affId = StateManager.getInstance(context).getAffiliateId();
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "affiliatedId : " + affId);
        }

        UserAccountDetails profile = new UserAccountDetails.Builder().setProvisionId(globalProvisionId)
                .setDeviceId(CommonPhoneUtils.getDeviceId(context))
                .setAffId(affId)
                .build();
        sdkManager.registerSDK(context, profile, this);
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY: Call initialization()" + CommonPhoneUtils.getDeviceId(context));
        }
    }

    /**
     * Stores the member before the SDK call, so the profile is set even while the assignment is
     * pending; if assignment fails and no profile switch is done, deviceAssignListener clears it
     * again. The member must be non-null because its persistence id is read.
     */
    public void addDeviceWithProfile(Member member) {
        profile = member;
        storeProfile(member);
        sdkManager.addDeviceToMember(context, member.getPersistenceId(), deviceAssignListener);
    }

    /**
     * The package name is sent Base64-encoded with NO_WRAP, meaning one line with no trailing
     * newline, using the platform default charset bytes; the completion code passed to onComplete
     * is ignored.
     */
    public void askPermissionRequest(LockApp lockApp) {
        sdkManager.askPermissionRequest(context, lockApp.getRequestMessage(), lockApp.getRuleId()
                , android.util.Base64.encodeToString(lockApp.getPackageName().getBytes(), android.util.Base64.NO_WRAP)
                , lockApp.getTag(), new EnforcementSDKManager.PermissionRequestListener() {
                    @Override
                    public void onComplete(int i) {

                    }
                });

    }

    /**
     * Clears the persisted initialised flag, hands the four adapters to the SDK through the same
     * calls registration uses, then drops the singleton so the next getInstance builds a new
     * manager.
     */
    public void deInit() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY:Call deInit()");
        }
        setProfileInitialised(false);
        sdkManager.blockScreenListener(appBlockListener);
        sdkManager.registerURLBlockListener(context, urlBlockNotify);
        sdkManager.registerAccessibilityStatusListener(context, accessibilityStatusNotify);
        sdkManager.registerNotificationListener(safeFamilyNotificationListener);
        instance = null;
    }

    /**
     * Blocks the calling thread for the given milliseconds, so passing DELAY_SYNC_TIME waits 3000
     * ms, about three seconds; on interrupt it prints the stack trace and returns early.
     */
    public void deviceSyncDelay(long delay) {

        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always returns true after forwarding the switch to the SDK.
     */
    public boolean disableLogging() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY:Call disableLogging()");
        }
        sdkManager.enableLogs(false);
        return true;
    }

    /**
     * Always returns true after forwarding the switch to the SDK.
     */
    public boolean enableLogging() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY:Call enableLogging()");
        }
        sdkManager.enableLogs(true);
        return true;
    }

    /**
     * Returns a new summary built from two zeros without asking the SDK.
     */
    public ApplicationsSummaryData getApplicationSummary() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY: getApplicationSummary()");
        }
        return new ApplicationsSummaryData(0, 0);
    }

    /**
     * Reads the SDK holder's current value once instead of observing it, so callers see only what
     * has already been loaded.
     */
    public List<DeviceDetails> getDeviceList() {
        return sdkManager.getDeviceList(context).getValue();
    }

    public Member getMemberDetails(String memberId) {
        return sdkManager.getMember(context, memberId);
    }

    /**
     * Returns the live list from the last fetch, not a copy, or an empty list before any fetch;
     * the Gson dump runs only when debug logging is on.
     */
    public List<Member> getMemberList() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Gson gson = new Gson();
            Tracer.d("SFManager", gson.toJson(members == null ? Collections.emptyList() : members));
        }
        return members == null ? Collections.emptyList() : members;
    }

    /*
     * fetches the latest member list from the SDK
     * */
    public void getNewMemberList() {

        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "getNewMemberListAPI - :");
        }
        // The result takes the same route as the fetch after registration: membersFetchListener
        // replaces members, clears initInProgress and notifies InitListeners, or reports failure
        // to them.
        sdkManager.getMembers(context, membersFetchListener);
    }

    /*
     * get parent name from member profile
     * if parent name empty then return the admin label
     * if member profile null then return empty string
     * */

    public String getParentName() {
        // The empty-string result also covers a null context, not only a missing profile.
        Member member = getProfile();
        if (member != null && context != null) {

            return TextUtils.isEmpty(member.getParentName()) ?
                    context.getResources().getString(R.string.admin) : member.getParentName();
        }
        return "";
    }

    /**
     * Loads lazily from "sf_member" while the cache is empty. An empty default means no profile.
     * storeProfile(null) writes Gson's "null", which parses back to null, so in that case the
     * cache stays empty and storage is re-read on each call.
     */
    public Member getProfile() {
        if (profile == null) {
            String profileJson = StateManager.getInstance(context)
                    .getStringPolicy("sf_member", "");
            profile = profileJson == null || profileJson.isEmpty() ?
                    null : new Gson().fromJson(profileJson, Member.class);
        }
        if (Tracer.isLoggable("SFManager", 4) && profile == null) {
            Tracer.i("SFManager", "Profile " +
                    "Member(Child) profile not set yet. set Child profile using " +
                    "method setSelectedMember(Member member)");
        }
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.i("SFManager", "member - " + profile);
        }
        return profile;
    }

    /**
     * Reflects the in-memory flag only, so it resets when a new instance is built.
     */
    public boolean isInitInProgress() {
        return initInProgress;
    }

    /**
     * Reads the flag from StateManager rather than memory: true after onRegistrationSuccess, false
     * after init or registration failure or deInit, and false if never written.
     */
    public boolean isInitializedAndRegistered() {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "isInitializedAndRegistered" + StateManager.getInstance(context).getBooleanPolicy(
                    "sf_porfile_initialised", false));
        }
        return StateManager.getInstance(context).getBooleanPolicy(
                "sf_porfile_initialised", false);
    }

    /**
     * Delegates entirely to the SDK; notificationListener relies on it to decide whether to show a
     * notification.
     */
    public boolean isProfileActive() {
        return sdkManager.isKidActive(context);
    }

    /**
     * Needs the feature visible, the reputation check passed and admin not selected. Example:
     * visible true, reputation false, a stored profile, admin false gives true. The same values
     * with admin selected give false.
     */
    public boolean isSFFeatureAvailable() {
        String feature_sf = context.getString(R.string.feature_sf);
        FeaturesUri featuresUri = new FeaturesUri(context, feature_sf);
        boolean isFeatureAvailable = featuresUri.isVisible();
        boolean isSFCurrentUsersReputation = featuresUri
                .isFeatureAvailableWithCurrentUsersReputation(feature_sf);
        boolean isAdminSelected = StateManager.getInstance(context).getAdminSelected();

        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.i("SFManager", "isSFFeatureAvailable : " + isFeatureAvailable +
                    " isSFCurrentUsersReputation : " + isSFCurrentUsersReputation +
                    "  isAdminSelected : " + isAdminSelected);
        }

        // A stored member profile overrides a failed reputation check, so a device that already
        // has a profile keeps the feature.
        if (!isSFCurrentUsersReputation && getProfile() != null) {
            isSFCurrentUsersReputation = true;
        }

        return isFeatureAvailable && isSFCurrentUsersReputation && !isAdminSelected;
    }

    /**
     * Unlike isSFFeatureAvailable, it ignores both the stored profile and the admin selection, and
     * only queries reputation when the feature is visible, because of the short-circuiting &&.
     */
    public boolean isSfFeatureEnabled() {
        String feature_sf = context.getString(R.string.feature_sf);
        FeaturesUri featuresUri = new FeaturesUri(context, feature_sf);
        boolean isFeatureAvailable = featuresUri.isVisible();
        boolean isSFCurrentUsersReputation = isFeatureAvailable && featuresUri
                .isFeatureAvailableWithCurrentUsersReputation(feature_sf);

        boolean isSFFeatureEnable = false;
        isSFFeatureEnable = isFeatureAvailable && isSFCurrentUsersReputation;

        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.i("SFManager", "isSFFeatureEnable : " + isSFFeatureEnable);
        }
        return isSFFeatureEnable;
    }

    /**
     * Resets both the persisted flag and initInProgress before notifying, so listeners that query
     * state see the failure; msg is only logged.
     */
    @Override
    public void onRegistrationFailure(int errorCode, String msg) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY: onInitializationFaliure()" + msg);
        }
        setProfileInitialised(false);
        initInProgress = false;
        notifyInitFailure(errorCode);
    }

    /**
     * The adapters are attached before the member fetch so SDK events after registration reach
     * subscribers. The flag is set before fetching, so isInitializedAndRegistered is true even if
     * the fetch later fails.
     */
    @Override
    public void onRegistrationSuccess() {
        sdkManager.blockScreenListener(appBlockListener);
        sdkManager.registerURLBlockListener(context, urlBlockNotify);
        sdkManager.registerAccessibilityStatusListener(context, accessibilityStatusNotify);
        sdkManager.registerNotificationListener(safeFamilyNotificationListener);
        String appName = StateManager.getInstance(context).getAppName();
        setAppName(appName);
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "SAFE FAMILY:Called RegistrationSuccess()");
        }
        setProfileInitialised(true);
        sdkManager.getMembers(context, membersFetchListener);
    }

    /**
     * True continues to device registration; false ends the chain with the code from initErrorCode
     * and clears both progress flags.
     */
    @Override
    public void onSFInitCompleted(boolean initialisationCompleted) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "CSPDiscoveryAPI - :" + initialisationCompleted);
        }
        if (initialisationCompleted) {
            registerSdk();
        } else {
            setProfileInitialised(false);
            initInProgress = false;
            notifyInitFailure(initErrorCode.getCode());
        }
    }

    /**
     * Forwards SDK accessibility changes to the registered AccessibilityListeners.
     */
    public class AccessibilityStatusNotify implements EnforcementSDKManager.AccessibilityStatusListener {

        @Override
        public void onAccessibilityStatusChanged(boolean status) {
            notifyAccessibilityStatus(status);
        }

    }

    /**
     * Maps the SDK's show and hide block-screen calls to doLock and doUnlock on every
     * AppLockListener.
     */
    public class AppBlockListener implements EnforcementSDKManager.AppBlockListener {
        @Override
        public void hideAppBlockScreen(String tag, boolean forceLock) {
            notifyAppUnlock(forceLock);
        }

        @Override
        public void showAppBlockScreen(String requestMessage, String ruleId, String tag) {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("SFManager", " rule TAG " + tag);
            }
            notifyAppLock(requestMessage, ruleId, tag);
        }

    }

    /**
     * Null notifications are dropped; the debug line here is written without the isLoggable check
     * used elsewhere.
     */
    public class SafeFamilyNotificationListener implements EnforcementSDKManager.SFNotificationListener {

        @Override
        public void displayNotification(Notifications sfNotifications) {
            if (sfNotifications != null) {
                Tracer.d("SelecProfile", "SafeFamilyNotificationListener");
                notifyNotification(sfNotifications);
            }
        }
    }

    /**
     * Null is ignored and an already-present listener, by equals, is skipped, so each listener is
     * called at most once per event.
     */
    public void registerAccessibilityListener(AccessibilityListener accessibilityListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAccessibilityListener +++ total:" + accessibilityListeners.size());
        }
        synchronized (accessibilityListeners) {
            if (accessibilityListener != null) {
                if (!accessibilityListeners.contains(accessibilityListener)) {
                    accessibilityListeners.add(accessibilityListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAccessibilityListener --- total:" + accessibilityListeners.size());
        }
    }

    /**
     * Same null and duplicate rules as the other register methods.
     */
    public void registerAddDeviceListener(AddDeviceListener addProfileListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAddDeviceListener +++ total:" + addDeviceListeners.size());
        }
        synchronized (addDeviceListeners) {
            if (addProfileListener != null) {
                if (!addDeviceListeners.contains(addProfileListener)) {
                    addDeviceListeners.add(addProfileListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAddDeviceListener --- total:" + addDeviceListeners.size());
        }
    }


    /**
     * Same null and duplicate rules as the other register methods.
     */
    public void registerAppLockListener(AppLockListener appLockListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAppLockListener +++ total:" + appLockListeners.size());
        }
        synchronized (appLockListeners) {
            if (appLockListener != null) {
                if (!appLockListeners.contains(appLockListener)) {
                    appLockListeners.add(appLockListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAppLockListener --- total:" + appLockListeners.size());
        }
    }

    /**
     * Same null and duplicate rules; InitListeners hear both init outcomes and every later member
     * fetch.
     */
    public void registerInitListener(InitListener initListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerInitListener +++ total:" + initListeners.size());
        }
        synchronized (initListeners) {
            if (initListener != null) {
                if (!initListeners.contains(initListener)) {
                    initListeners.add(initListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerInitListener --- total:" + initListeners.size());
        }
    }

    /**
     * Same null and duplicate rules as the other register methods.
     */
    public void registerKidProfileListener(KidProfileListner kidProfileListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerInitListener +++ total:" + kidProfileListeners.size());
        }
        synchronized (kidProfileListeners) {
            if (kidProfileListener != null) {
                if (!kidProfileListeners.contains(kidProfileListener)) {
                    kidProfileListeners.add(kidProfileListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerInitListener --- total:" + kidProfileListeners.size());
        }
    }

    /**
     * Same null and duplicate rules as the other register methods.
     */
    public void registerNotificationListener(NotificationListener notificationListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAppLockListener +++ total:" + notificationListeners.size());
        }
        synchronized (notificationListeners) {
            if (notificationListener != null) {
                if (!notificationListeners.contains(notificationListener)) {
                    notificationListeners.add(notificationListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerAppLockListener --- total:" + notificationListeners.size());
        }
    }

    /*
     * called after device restart
     * */
    public void registerSDKListenerAfterRestart() {
        // Re-attaches the same four adapters that onRegistrationSuccess attaches, without
        // registering again, setting the flag or fetching members.
        sdkManager.blockScreenListener(appBlockListener);
        sdkManager.registerURLBlockListener(context, urlBlockNotify);
        sdkManager.registerAccessibilityStatusListener(context, accessibilityStatusNotify);
        sdkManager.registerNotificationListener(safeFamilyNotificationListener);

    }

    /**
     * Same null and duplicate rules as the other register methods.
     */
    public void registerURLBlockListener(URLBlockListener urlBlockListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerUrlblockListener +++ total:" + urlBlockListeners.size());
        }
        synchronized (urlBlockListeners) {
            if (urlBlockListener != null) {
                if (!urlBlockListeners.contains(urlBlockListener)) {
                    urlBlockListeners.add(urlBlockListener);
                }
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "registerUrlBlockListener--- total:" + urlBlockListeners.size());
        }
    }

    /**
     * Changes only the in-memory cache; "sf_member" keeps its old value, so a new instance reloads
     * whatever was last stored.
     */
    public void resetMemberProfile(Member member) {
        profile = member;
    }

    public void sendNotificationAck(ArrayList<String> notificationIds) {
        sdkManager.sendNotificationAcknowledgement(context, notificationIds);
    }

    /**
     * Goes straight to the SDK; registerSdk still reads the affiliate id from StateManager, which
     * this call does not update.
     */
    public void setAffiliatedId(String affiliatedId) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "affiliatedId : " + affiliatedId);
        }
        sdkManager.setAffId(affiliatedId);

    }

    /**
     * onRegistrationSuccess calls this with the app name held in StateManager.
     */
    public void setAppName(String appName) {
        if (Tracer.isLoggable("SFManager", 3)) {
            Tracer.d("SFManager", "appName : " + appName);
        }
        sdkManager.setAppName(appName);


    }

    /**
     * The observer receives the SDK's allowed-apps count and follows the owner's lifecycle.
     */
    public void setApplicationsChangeObserver(LifecycleOwner onchange, Observer<Integer> sfApplicationListener) {
        sdkManager.getAllowedAppsCount(context).observe(onchange, sfApplicationListener);
    }

    /*
     * send details for device admin status
     * */

    public void setDeviceAdminAction(boolean isActive) {
        // Maps the flag to the standard DeviceAdminReceiver enabled and disabled action strings.
        if (isActive) {
            sdkManager.setDeviceAdminAction(context, "android.app.action.DEVICE_ADMIN_ENABLED");
        } else {
            sdkManager.setDeviceAdminAction(context, "android.app.action.DEVICE_ADMIN_DISABLED");
        }
    }

    /**
     * Persists the member before asking the SDK to assign it by persistence id and role; the
     * outcome arrives in kidProfileAssignListener. The member must be non-null.
     */
    public void setProfile(Member member) {
        profile = member;
        storeProfile(member);
        sdkManager.setKidProfile(context, member.getPersistenceId(), profile.getRole(), kidProfileAssignListener);
    }

    /**
     * Writes Gson JSON under "sf_member"; a null member is stored as "null", which getProfile
     * treats as no profile.
     */
    public void storeProfile(Member member) {
        profile = member;
        String profileJson = new Gson().toJson(profile);
        StateManager.getInstance(context).setStringPolicy("sf_member", profileJson);
    }

    public void syncMember(String memberId) {
        sdkManager.syncMember(context, memberId);
    }

    /**
     * Null is ignored and removing an absent listener changes nothing.
     */
    public void unRegisterAddDeviceListener(AddDeviceListener addDeviceListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterAddDeviceListener +++ total:" + addDeviceListeners.size());
        }
        synchronized (addDeviceListeners) {
            if (addDeviceListener != null) {
                addDeviceListeners.remove(addDeviceListener);
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterAddDeviceListener --- total:" + addDeviceListeners.size());
        }
    }


    /**
     * Null is ignored and removing an absent listener changes nothing.
     */
    public void unRegisterAppLockListener(AppLockListener appLockListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterAppLockListener +++ total:" + appLockListeners.size());
        }
        synchronized (appLockListeners) {
            if (appLockListener != null) {
                appLockListeners.remove(appLockListener);
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterAppLockListener --- total:" + appLockListeners.size());
        }
    }

    /**
     * Null is ignored and removing an absent listener changes nothing.
     */
    public void unRegisterInitListener(InitListener initListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterInitListener +++ total:" + initListeners.size());
        }
        synchronized (initListeners) {
            if (initListener != null) {
                initListeners.remove(initListener);
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterInitListener --- total:" + initListeners.size());
        }
    }

    /**
     * Null is ignored and removing an absent listener changes nothing.
     */
    public void unRegisterKidProfileListener(KidProfileListner kidProfileListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterInitListener +++ total:" + kidProfileListeners.size());
        }
        synchronized (kidProfileListeners) {
            if (kidProfileListener != null) {
                kidProfileListeners.remove(kidProfileListener);
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterInitListener --- total:" + kidProfileListeners.size());
        }
    }


    /**
     * Null is ignored and removing an absent listener changes nothing.
     */
    public void unRegisterNotificationListener(NotificationListener notificationListener) {
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterNotification +++ total:" + notificationListeners.size());
        }
        synchronized (notificationListeners) {
            if (notificationListener != null) {
                notificationListeners.remove(notificationListener);
            }
        }
        if (Tracer.isLoggable("SFManager", 4)) {
            Tracer.i("SFManager", "unRegisterNotification --- total:" + notificationListeners.size());
        }
    }


    /**
     * Forwards each blocked URL from the SDK to every URLBlockListener.
     */
    public class URLBlockNotify implements EnforcementSDKManager.SFURLBlockListener {

        @Override
        public void onBlock(String URL) {
            notifyUrlBlock(URL);
        }
    }

    public interface AccessibilityListener {
        void onStatusChange(boolean status);
    }

    public interface URLBlockListener {
        /**
         * extras is always a zero-length array when delivered by notifyUrlBlock.
         */
        void onURLBlock(String url, int[] extras);
    }

    public interface AppLockListener {
        void doLock(LockApp apps);

        /**
         * isForceUnlock carries the SDK's forceLock value from hideAppBlockScreen.
         */
        void doUnlock(boolean isForceUnlock);
    }

    public interface InitListener {
        void onFailure(int errorCode);

        /**
         * members is the same list stored in the manager, not a copy.
         */
        void onSuccess(List<Member> members);
    }

    public interface KidProfileListner {
        void onFailure(int errorCode);

        void onSuccess();
    }

    public interface AddDeviceListener {
        void onDeviceAddedFailure(int errorCode);

        void onDeviceAddedSuccess();
    }

    public interface NotificationListener {
        void showNotification(Notifications sfNotification);
    }

    /**
     * On failure it clears the stored profile unless StateManager reports a profile switch done;
     * subscribers get the error code in either case, and the message is not forwarded.
     */
    EnforcementSDKManager.onAssignKidProfileListener kidProfileAssignListener = new EnforcementSDKManager.onAssignKidProfileListener() {
        @Override
        public void onAssignMemberCompleted() {
            notifyKidProfileSuccess();
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("Selectprofile", "SFmanager OnSuccess");
            }
        }

        @Override
        public void onAssignedProfileFailure(int error, String message) {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("Selectprofile", "SFmanager onAssignedProfileFailure");
            }
            if (!StateManager.getInstance(context).isProfileSwitchDone()) {
                storeProfile(null);
            }
            notifyKidProfileFailure(error);
        }
    };

    /**
     * Mirrors kidProfileAssignListener for device assignment: it clears the stored profile on
     * failure unless a profile switch is done, and passes only the error code to subscribers.
     */
    EnforcementSDKManager.onDeviceAssignListener deviceAssignListener = new EnforcementSDKManager.onDeviceAssignListener() {
        @Override
        public void onDeviceAssignCompleted() {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("SelectProfile", "SFManager DeviceAssign OnSuccess");
            }
            notifyAddDeviceSuccess();
        }

        @Override
        public void onDeviceAssignProfileFailure(int error, String message) {
            if (Tracer.isLoggable("SFManager", 3)) {
                Tracer.d("SelectProfile", "SFManager DeviceAssign ProfileFailure");
            }
            if (!StateManager.getInstance(context).isProfileSwitchDone()) {
                storeProfile(null);
            }
            notifyAddDeviceFailure(error);
        }
    };

    /**
     * A failure is reported to InitListeners but leaves members and initInProgress unchanged;
     * success replaces members with the SDK's list and clears initInProgress before notifying.
     */
    EnforcementSDKManager.onMembersFetchListener membersFetchListener = new EnforcementSDKManager.onMembersFetchListener() {
        @Override
        public void onFailure(int i, String s) {
            notifyInitFailure(i);
        }

        @Override
        public void onMembersFetched(List<Member> list) {
            initInProgress = false;
            members = list;
            notifyInitSuccess(list);
        }
    };


}

/*
 * Runs the home security scan screen: shield and background animations, live scan title and
 * percentage, and a summary list that mixes engine threats, risky Wi-Fi and risky apps under
 * section headers. Issues sit in the static mThreatInfoList, and the static stage fields in
 * Constants record screen and scan state, so most refresh methods branch on them. Engine, Wi-Fi,
 * VPN and app-privacy callbacks are posted to the UI thread, edit the list and redraw through
 * updateScanBackground, updateScanContent and refreshSummaryAdapter. Views must be bound in
 * onCreateView and onActivityCreated before onResume restores or resumes a scan; bulk actions run
 * one issue at a time in ThreatActionHandler.
 */
package com.quavevex.suite.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.VSMSummaryHeader;
import com.zenrivio.actionbar.ActionBarActivityPluginBase;
import com.zenrivio.activity.MainActivity;
import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppPrivacyOSSConfig;
import com.zenrivio.ap.data.Utils;
import com.zenrivio.ap.fragments.TutorialDialogFactory;
import com.zenrivio.ap.managers.AppPrivacyCfgManager;
import com.zenrivio.ap.managers.AppPrivacyScanManager;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.ToastUtils;
import com.zenrivio.assistant.AssistantManager;
import com.zenrivio.billingui.offer.constraint.OfferConstraintUtils;
import com.zenrivio.data.sdk.DmUtils;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.navigation.NavigationMenuFragment;
import com.zenrivio.provider.Product;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.Constants;
import com.zenrivio.utils.IssuesOperations;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.utils.ScanAnimation;
import com.zenrivio.utils.ScanUtil;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.ThreatPrivacyIssue;
import com.zenrivio.utils.UpSellTriggerUtility;
import com.zenrivio.utils.VSMUtils;
import com.zenrivio.vpn.vpn.service.VPNLifecycleBinderService;
import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;
import com.zenrivio.vsm.VSMGlobalObserver;
import com.zenrivio.vsm.common.ThreatParser;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.config.VsmGlobal;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;
import com.zenrivio.vsmandroid.HandleReadOnlyThreatUtils;
import com.zenrivio.vsmandroid.InfectedObjActionListener;
import com.zenrivio.vsmandroid.VSMSharePopup;
import com.zenrivio.wifi.OpenWifiThreatHandler;
import com.zenrivio.wifi.WiFiStateDispatcher;
import com.zenrivio.wifi.common.ScanWiFi;
import com.zenrivio.wifi.common.WiFiUtils;
import com.zenrivio.wifi.storage.WiFiProtectionStorage;
import com.zenrivio.wifi.telemetry.database.WiFiTelemetryDBManager;
import com.zenrivio.wifi.ui.UserListDataSource;
import com.zenrivio.wifi.ui.data.APConnectionInfo;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.fragments.LogInActionBarFragment;
import com.ixsarix.fragments.NewTooltipFragment;
import com.ixsarix.utils.BSErrorHandler;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.FeatureTileUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.analytics.ScanAnalyticsEventCapture;
import com.quavevex.suite.devicescan.stratergies.ScanStratergies;
import com.quavevex.suite.scan.AutoQuickScan;
import com.quavevex.suite.scan.ScanBackgroundAndIssuesUpdateUtil;
import com.quavevex.suite.scan.ThreatInfo;
import com.quavevex.suite.scan.UIHandlers.ScanUIHandler;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Implements the adapter's TrustClickListener so per-row buttons in the summary list land in
 * TrustClickListener below; premium checks such as isVSMPremium, showDialog and the mAttr fields
 * are inherited rather than defined here.
 */
public class MainScanFragment extends ScanFragment implements TaskStatusListAdapter.TrustClickListener {
    private static final String LOG_TAG = MainScanFragment.class.getSimpleName();
    /**
     * Set in onResume when the activity intent carries TRIGGER equal to MESSAGING;
     * vsmFullScanFinish then reports the finished scan as DeviceScanMessaging rather than
     * DeviceScanManual, which also picks the analytics label in sendScanCompleteAnalytics. Nothing
     * here sets it back to false, so it stays set for the fragment's life.
     */
    public boolean mIsLaunchedFromMessaging = false;
    /**
     * Action of the local broadcast that starts a deep scan from elsewhere in the app;
     * scanTriggerReceiver listens for it only between onStart and onStop, so a broadcast sent
     * while the fragment is stopped is not seen.
     */
    public static final String SCAN_TRIGGER = "com.quavevex.suite.fragments.SCAN_TRIGGER";
    private TextView lastScanDateView;
    private TextView titleView, statusView, shieldStatusView, shieldUpgradeView, threatCountView;
    private LinearLayout shieldTextBlock;
    private ImageView logoImage, wifiConnectingImage, shieldPulseImage;
    private TutorialDialogFactory tutorialDialogFactory;
    private FrameLayout scanFrame;
    private FrameLayout scanContainer, monetizationContainer, monetizationSecondContainer, removeAdsContainer, webBlogContainer, widgetContainer,
            featuresContainer, safeFamilyContainer, safeWebContainer, kidsModeContainer, dataUsageContainer, captureCamContainer, vpnContainer, appPrivacyContainer, discountContainer;
    private View movementView;
    private RelativeLayout scanBgLayout, shieldContainer;
    private LinearLayout scanLayout;
    private TextView removeAllButton, scanAgainButton;
    private HomeScreenAdFragment homeAdFragment;
    private HomeScreenSecondAdFragment homeSecondAdFragment;
    private RecyclerView taskList;
    private TaskStatusListAdapter taskAdapter;
    private NewTooltipFragment tooltipFragment;
    private Animation shieldAnimation;
    private ImageView cancelImage;
    protected String mBSSID;
    protected String mSSID;
    protected WifiRisk.RiskType mThreatType;
    private VSMManagerDelegate vsmManagerDelegate;
    public static final String IS_SHOW_IGNORE_FILE = "is_show_ignore_file";
    public static final String LAUNCHED_FROM_MESSAGING = "launched from messaging";
    /**
     * Static, so every instance of the fragment and every later view share one list of issues. The
     * placement code keeps the order threat header, Wi-Fi and engine threats, recommendation
     * header, then AppData entries, and the indexes passed to add and get depend on that order.
     * onInitializeAttributes replaces it with a new empty list.
     */
    public static ArrayList<ThreatPrivacyIssue> mThreatInfoList = new ArrayList<>();
    public static ArrayList<ThreatPrivacyIssue> mThreatInfoListLocal = new ArrayList<>();
    /**
     * Action names for the open-Wi-Fi confirmation: getActionKey folds them into the preference
     * key and showConfirmationDialog picks its text from them.
     */
    protected static final String VALUE_UNCHECKED_DISCONNECT = "unchecked_disconnect_counter";
    protected static final String VALUE_UNCHECKED_CONNECT = "unchecked_connect_counter";
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the L on the last factor makes the final multiply
     * use long arithmetic.
     */
    protected static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;
    /**
     * Labels written to the Wi-Fi telemetry database by handleUserAction as the action the user
     * took on the threat.
     */
    public static final String DISCONNECT_WI_FI = "Disconnect Wi-Fi";
    public static final String REMAIN_ON_WI_FI = "Remain On Wi-Fi";
    private VSMThreatManager threatManager;
    private ScanUIHandler scanUiHandler;
    private Dialog scanRunningDialog;
    private Fragment navigationMenuFragment, postboardFragment, bottomBannerFragment;
    private Dialog currentDialog;
    private List<String> infectedObjIds = null;
    private boolean scanStopped = false;
    private String selectedPackage;
    /**
     * Set in initManagers; supplies the connected access point and its remembered risk for
     * checkConnectedWifi and the Wi-Fi scan callbacks, so those cannot run before onCreateView.
     */
    WiFiStateDispatcher wifiStateDispatcher;
    /**
     * Strategy handed to the scan handler by beginScanAnimation; triggerVsmFullScan passes
     * DEEP_SCAN itself and ignores this field.
     */
    private ScanStratergies scanStrategy = ScanStratergies.DEEP_SCAN;
    /**
     * Commands handled by handleUserAction; UNKNOWN and DISABLE_ALERT reach its default branch and
     * only open the telemetry database.
     */
    protected enum QueryResult {
        UNKNOWN,
        REMAIN_CONNECTED,
        DISCONNECT_CURRENT,
        BLACKLIST_IT,
        DISABLE_ALERT,
        WHITELIST_IT
    }
    /**
     * Shield pulse scale when the pulse is stopped with issues listed; full scale is used while
     * the pulse runs or when the list is empty on the finished main screen.
     */
    public static final float SHIELD_SCALE_IDLE = 0.75f;
    public static final float SHIELD_SCALE_ANIMATION = 1.0f;
    public static final String STACKNAME_MD_APP_PRIVACY_REPORT_PAGE = "md_entry_ap_app_privacy_report_details";
    private Context appContext;
    private View rootView;
    /**
     * Read only by canAddThreat: while true, new engine threats are not added and pendingAdd is
     * raised instead.
     */
    private AtomicBoolean scanInProgress = new AtomicBoolean(false);
    private AtomicBoolean pendingAdd = new AtomicBoolean(false);
    /**
     * Raised by canAddThreat when a threat event arrives during a batch action; processNextIssue
     * clears it when the batch queue runs dry.
     */
    private AtomicBoolean pendingAction = new AtomicBoolean(false);
    /**
     * Runs bulk actions; onDestroy clears its listener and then sets this field to null, so
     * nothing may use it after the fragment is destroyed.
     */
    private ThreatActionHandler threatActionHandler = new ThreatActionHandler();
    /**
     * Pixel paddings under the shield text, read from dimensions on first use in
     * updateShieldLayout; zero means not yet read.
     */
    private int smallMargin = 0, largeMargin = 0;
    /**
     * Side result of hasActionableThreats, rewritten on each call.
     */
    private boolean hasThreatCard;
    /**
     * Set when an engine threat or a non-open Wi-Fi issue is removed; refreshSummaryScreen
     * consumes it once no actionable issue is left, sending the discount broadcast and showing the
     * rating dialog, and then clears it.
     */
    private boolean hasRemovedThreat = false;
    /**
     * Engine threat chosen by the last row click; dialog 0, ignoreThreat and the removing-threat
     * bookkeeping all read this field rather than a passed argument.
     */
    private VSMThreat selectedThreat;
    /**
     * Row whose action buttons deleteThreat hides after a successful delete; set from the clicked
     * row in the app and engine-threat branches of TrustClickListener.
     */
    private TaskStatusListAdapter.TaskResultsViewHolder pendingViewHolder = null;
    private VPNLifecycleBinderService vpnService;
    /**
     * Set from the disconnect confirmation dialog; handleUserAction calls WiFiUtils.disconnectWiFi
     * only when it is true and the device runs below Android O.
     */
    private boolean shouldDisconnectWifi = false;
    /**
     * Heights for the moving wave animation, computed by initAnimationHeights and cached in
     * screenDimensionPrefs so later views reuse them; zero means not known yet.
     */
    private int animatedViewHeight = 0, waveImageHeight = 0;
    private SharedPreferences screenDimensionPrefs;
    /**
     * Bound to the action_storage preferences in checkRememberConfirmationPopup, which must run
     * before isRecentAction or recordActionTime touch it.
     */
    private SharedPreferences actionPrefs;
    /**
     * Local copy of risky apps filled by AppPrivacyScanManager.getRiskyApps; its size compared
     * with the manager's count decides whether loadRiskyApps and onAPStatusChanged fetch again.
     */
    private ArrayList<AppData> riskyApps;
    private int riskAppCount;
    private int highRatedAppCount;
    /**
     * Sum of risky and high-rated apps from updateRiskAppCounts; checkAppPrivacy opens the detail
     * screen when it is exactly 1.
     */
    private int totalRiskAppCount = 0;
    private AppPrivacyScanManager appPrivacyScanManager;
    private ScanAnalyticsEventCapture analyticsCapture;
    /**
     * Remove-all button: sets mIsRemoveAll so handleUserAction and onActivityResult keep the batch
     * moving after Wi-Fi and uninstall steps, reports analytics only when the adapter holds more
     * than one row, then starts a DELETE batch.
     */
    private View.OnClickListener removeAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_remove_all_threats) {
                taskAdapter.mIsRemoveAll = true;
                if (taskAdapter.getItemCount() > 1) {
                    getAnalyticsCapture().reportRemoveManyClickEvent(taskAdapter.getItemCount(), getContext());
                }

                handleBulkAction(VSMActionType.DELETE);
            }
        }
    };

    /**
     * Tapping the scan background cancels a pending automatic first scan before startScanIfNeeded
     * chooses between a quick scan and the full-scan or summary path.
     */
    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            abortFirstScan();
            startScanIfNeeded();
        }
    };

    /**
     * Scan again: when any feature is unavailable for the user, it shows the main screen and runs
     * the quick-scan prerequisite instead. If a foreground scan already runs, an info dialog
     * appears; otherwise texts, shield, frame and button are reset to the scanning look before the
     * permission check starts the scan.
     */
    private View.OnClickListener scanAgainClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            getAnalyticsCapture().sendQuickScanInitiateEvent(getActivity().getApplicationContext(), "Security Scan - Scan Summary");
            if (hasUnavailableFeatures(getAppContext())) {
                showMainScreen();
                runQuickScan();
                return;
            }
            if (ScanUtil.isForegroundScanRunning(appContext)) {
                scanRunningDialog = scanRunningInfoDialog();
                scanRunningDialog.show();
            } else {
                Tracer.i("Notable Apps", "OnClickListener");
                titleView.setText("");
                statusView.setText("");
                showMainScreen();
                stopShieldAnimation();
                shieldStatusView.setVisibility(View.GONE);
                wifiConnectingImage.setVisibility(View.GONE);
                scanFrame.setVisibility(View.VISIBLE);
                scanAgainButton.setVisibility(View.GONE);
                checkPermissionsThenInitialize();
            }

        }
    };

    /**
     * Only a manual device scan can be stopped from the cancel icon; it opens dialog 103, whose
     * stop button ends the engine and app-privacy scans.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getRunningScanTaskName().equalsIgnoreCase("DeviceScanManual")) {
                showDialog(103);
            }
        }
    };

    /**
     * Taps on the action bar logo or partner area start the debug-logging operation;
     * showMainScreen attaches this listener to both views.
     */
    private final View.OnClickListener actionBarClickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("InlinedApi")
        public void onClick(View v) {
            ActionBarActivityPluginBase.startDebugLoggingOpearion(getAppContext());
        }
    };

    /**
     * Starts an automatic quick scan when another app comes to the foreground, but only while
     * neither the auto scan nor the first scan has been recorded as done, and not for this app
     * itself or the system package installer. It always returns false.
     */
    public TopAppMonitor.OnTopAppChangedListener onTopAppChangedListener = new TopAppMonitor.OnTopAppChangedListener() {
        @Override
        public boolean onTopAppChanged(TopAppMonitor.TopAppInfo appInfo) {
            if (!StateManager.getInstance(getAppContext()).getAutoScanDone() &&
                    !StateManager.getInstance(getAppContext()).getFirstScanDone() &&
                    !appInfo.packageName.equals(getAppContext().getPackageName()) &&
                    !appInfo.packageName.equalsIgnoreCase("com.google.android.packageinstaller")) {
                AutoQuickScan autoScan = new AutoQuickScan(getAppContext());
                autoScan.start();
            }

            return false;
        }
    };

    /**
     * Only SCAN_TRIGGER starts triggerVsmFullScan; any other action is logged and ignored.
     */
    private BroadcastReceiver scanTriggerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "Local Receiver receive :"+intent.getAction());
            }
            if(SCAN_TRIGGER.equals(intent.getAction())) {
                triggerVsmFullScan();
            }
        }
    };

    /**
     * Clears the cancelled flag, then starts the scan through initialize when permissions are
     * held. When they are missing and the main-screen permission dialog status is still false, it
     * marks the first scan done and opens the permission activity tagged FROM_MAINSCAN without
     * scanning here; once that status is set, missing permissions no longer block initialize.
     */
    private void checkPermissionsThenInitialize() {
        Tracer.i("Notable Apps", "checkForPermissionsThenInitialize");
        Constants.isScanCancelled = false;
        if (!checkScanPermissions()) {
            if (!StateManager.getInstance(appContext).getMainScreenVSMPermissionDialogStatus()) {
                StateManager.getInstance(getActivity()).setFirstScanDone(true);
                Tracer.i("Notable Apps", "Launching Permission");
                Intent intent = QuaveVexIntents.VSM_PERMISSION_ACTIVITY.getIntentObj(appContext)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("location_info_trigger", "Security Scan");
                intent.putExtra("start_trigger", "FROM_MAINSCAN");
                startActivity(intent);
            } else {
                initialize();

            }
        } else {
            initialize();

        }
    }


    /**
     * Task name also compared in cancelClickListener, resumeRunningScan and
     * sendScanCompleteAnalytics; the strings must stay identical.
     */
    private String getManualScanType() {
        return "DeviceScanManual";
    }

    private void setRepeatingBackground() {

        movementView.setBackgroundResource(R.drawable.repeating_bg);

    }

    /**
     * Storage read and write are required only when isVSMPremium is false and the user turned file
     * scanning on; in every other case the check passes.
     */
    private boolean hasVsmPermissions() {
        if (!isVSMPremium(getActivity()) && isFileScanEnabled()) {
            return PermissionUtil.hasSelfPermission(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return true;
    }

    /**
     * On Android O and later, with Wi-Fi not premium-gated and protection active on a Wi-Fi
     * connection, both location permissions are required; the Q branch asks for the same pair.
     * Older releases and all other cases pass.
     */
    private boolean hasWifiLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isWifiPremium(getActivity()) && isWifiProtectionActive()) {
            return PermissionUtil.hasSelfPermission(getActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isWifiPremium(getActivity()) && isWifiProtectionActive()) {
            return PermissionUtil.hasSelfPermission(getActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"});
        } else {
            return true;
        }
    }

    private boolean checkScanPermissions() {
        // syncing scan setting in case file scan setting is disabled while the permissions are already granted
        syncFilesScanSetting();

        // Both parts must hold; syncFilesScanSetting runs first so an already granted storage
        // permission switches the engine's file-scan setting on before the checks.
        return hasWifiLocationPermission() && hasVsmPermissions();
    }

    // sync file scan setting.
    private void syncFilesScanSetting() {
        // The engine setting only moves from false to true here: it is switched on when the
        // user-level flag is on, the engine flag is off and storage permissions are held, and this
        // method never turns it off.
        boolean isFilesScanEnabled = VsmConfig.getInstance(appContext).getBoolValue("SETTINGS", "FilesScan", false);
        if (isFileScanEnabled() && !isFilesScanEnabled && hasVsmPermissions()) {
            VsmConfig.getInstance(getActivity().getApplicationContext()).setValue("SETTINGS", "FilesScan", "true");
        }
    }

    /**
     * The observer is bound to this fragment's lifecycle. CONNECTED removes an open-Wi-Fi card
     * through handleVpnConnected; disconnected, connecting, error and no-network states only
     * redraw the summary rows, and a null status is ignored.
     */
    private void observeVpnStatus() {
        vpnService.getCurrentLiveStatus().observe(this, new Observer<VPNLifecycleBinderService.VPNConnectionStatus>() {
            @Override
            public void onChanged(@Nullable VPNLifecycleBinderService.VPNConnectionStatus vpnConnectionStatus) {
                if(vpnConnectionStatus == null) return;

                switch (vpnConnectionStatus) {
                    case CONNECTED:
                        handleVpnConnected();
                        break;
                    case DISCONNECTED:
                    case CONNECTING:
                    case ERROR:
                    case NONETWORK:
                        taskAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Empties the list when it holds neither an APP, FILE or Wi-Fi issue nor an app entry, so
     * leftover headers and threat entries of other types do not linger; addThreatToList calls it
     * before inserting so headers are rebuilt around the new item. Example: [threat header] is
     * cleared, [threat header, AppData] is kept.
     */
    private void clearThreatList() {
        if (!hasActionableThreats() && countAppThreats() == 0) {
            Tracer.d("MainScan", "clearThreatList !!!!!");
            mThreatInfoList.clear();
        }
    }

    /**
     * Focus is taken so the key listener sees Back. On release, Back on the summary screen
     * (screenStage 7) returns to the main screen and is consumed; elsewhere it only marks
     * onboarding finished and returns false so the activity handles Back as usual.
     */
    private void setupBackKey() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (Constants.screenStage == 7) {
                            showMainScreen();
                            return true;
                        } else {
                            markOnBoardingFinished();
                        }

                    }
                }
                return false;
            }
        });
    }

    /**
     * Supplies the layout and the extras used when the user reaches a premium gate, with
     * start_initial_scan as the post-purchase action. It also replaces the static issue list and
     * riskyApps with fresh empty lists, so issues kept by an earlier instance are dropped here.
     */
    @Override
    protected void onInitializeAttributes(Context ctx) {
        super.onInitializeAttributes(ctx);
        mAttrLayout = R.layout.main_scan_layout;

        Bundle args = new Bundle();
        args.putString("action_after_purchase", "start_initial_scan");
        args.putString("premium_feature_uri", getDeepScanFeatureUri());
        args.putString("target_action", "mcafee.intent.action.Vsm.PremiumUnlockFeatureAction");
        args.putString("trigger_name", getName());
        mThreatInfoList = new ArrayList<>();
        riskyApps = new ArrayList<>();
        appPrivacyScanManager = AppPrivacyScanManager.getInstance(ctx);
        mAttrExtras = args;
    }

    private String getDeepScanFeatureUri() {
        return "deep.scan";
    }

    /**
     * The positive button is labelled continue and runs cancelListener; the negative one is
     * labelled stop and runs listener. The dialog is kept in currentDialog so scan completion and
     * the summary screen can dismiss it.
     */
    private Dialog createConfirmDialog(String title, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.continue_scan, 0, cancelListener);
        builder.setNegativeButton(R.string.stop_scan, 1, listener);

        currentDialog = builder.create();
        currentDialog.setCancelable(true);
        return currentDialog;
    }

    /**
     * Posted to the UI thread. Headers are rebuilt while holding the list's lock; then, with no
     * actionable issue left, a recorded removal triggers the discount broadcast and rating dialog
     * once, and feature cards show unless other threats counted by the util remain. With
     * actionable issues, cards are hidden so the task list shows.
     */
    private void refreshSummaryScreen() {
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                synchronized (mThreatInfoList) {
                    addSummaryHeader();

                }
                int count = countActionableThreats();
                if (count == 0) {
                    if(hasRemovedThreat) {
                        hasRemovedThreat = false;
                        sendDiscountBroadcast("Threat Removal");
                        showRatingDialog();
                    }
                    if (ScanBackgroundAndIssuesUpdateUtil.getOtherThreatCount() > 0) {
                        hideAllCards();
                    } else {
                        showAllCards();
                    }
                } else {
                    hideAllCards();
                }
            }
        });

    }

    /**
     * Yes runs listener; No only dismisses. Cancelable, so Back also closes it without any action.
     */
    private Dialog createYesNoDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vsm_str_yes, 0, listener);
        builder.setNegativeButton(R.string.vsm_str_no, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Inspects only the first ScanWiFi entry: an open-network risk is removed, the leading header
     * dropped if nothing actionable is left, the UI refreshed and the Wi-Fi card flag cleared; any
     * other risk type stops the search without change.
     */
    private void handleVpnConnected() {
        Context appContext = getAppContext();
        if (appContext == null) {
            return;
        }

        if (mThreatInfoList.size() > 0) {
            Iterator<ThreatPrivacyIssue> iter = mThreatInfoList.iterator();
            while (iter.hasNext()) {
                ThreatPrivacyIssue issue = iter.next();
                if (issue instanceof ScanWiFi) {
                    ScanWiFi threatWifiInfo = (ScanWiFi) issue;
                    if (!threatWifiInfo.getWifiRiskType().equals(WifiRisk.RiskType.OpenWifi)) {
                        break;
                    }
                    iter.remove();
                    dropFirstThreatAndRefresh();
                    refreshThreatUi(true);
                    StateManager.getInstance(this.appContext).setIsWiFiThreatCardExist(false);
                    break;
                }
            }
        }
    }

    /**
     * Runs the quick scan only when no issue is listed, no foreground scan runs and some feature
     * is unavailable; otherwise startFullScan shows the summary for existing issues or starts a
     * scan from the main screen.
     */
    private void startScanIfNeeded() {
        if ((MainScanFragment.mThreatInfoList != null) && (MainScanFragment.mThreatInfoList.size() == 0) && (!ScanUtil.isForegroundScanRunning(getAppContext()))
                && (hasUnavailableFeatures(getAppContext()))) {
            runQuickScan();
        } else {
            startFullScan();
        }
    }

    /**
     * A premium-gated issue anywhere in the adapter's list sends the user to purchase and nothing
     * is acted on. Otherwise, on the UI thread and only if no batch is running, the Wi-Fi and
     * engine-threat entries are collected, leaving headers and apps out, and a batch of actionType
     * starts.
     */
    private void handleBulkAction(final VSMActionType actionType) {
        final List<ThreatPrivacyIssue> threats = taskAdapter.getThreatsList();
        if (hasPremiumThreat(getAppContext(), threats)) {
            startPremiumPurchase();
        }else {
            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(threatActionHandler.isBusy()) {
                        return;
                    }

                    List<ThreatPrivacyIssue> selectedThreats = new ArrayList<>();
                    for(ThreatPrivacyIssue issue : taskAdapter.getThreatsList()) {
                        if ((issue instanceof ScanWiFi) || (issue instanceof ThreatInfo)) {
                            selectedThreats.add(issue);
                        }
                    }

                    threatActionHandler.startBatch(selectedThreats, actionType);
                }
            });
        }
    }

    /**
     * Clears the wave drawable as well as hiding the frame; startBackgroundAnimation sets the
     * repeating background again when the wave restarts.
     */
    private void hideScanFrame() {
        movementView.setBackgroundResource(0);
        scanFrame.setVisibility(View.GONE);


    }

    /**
     * Dialog 0 confirms trusting selectedThreat and yields null when none is selected; dialog 1 is
     * the app-privacy trust alert, whose confirm turns future alerts off and keeps the app; dialog
     * 103 confirms stopping a manual scan. Any other id yields null. The tutorial factory is
     * created on the first request.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (tutorialDialogFactory == null) {
            tutorialDialogFactory = TutorialDialogFactory.create(getActivity());
        }
        if (id == 0) {
            if (selectedThreat != null) {
                return createYesNoDialog(getString(R.string.vsm_str_trust_application_warning, selectedThreat.getInfectedObjName()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VSMThreatManager threatManager = vsmManagerDelegate.getThreatManager();
                        if (selectedThreat != null) {
                            final String name = selectedThreat.getInfectedObjName();
                            // Trust runs through the engine; the name is read before the call so a
                            // failure toast names the threat that was trusted.
                            threatManager.processThreat(VSMActionType.TRUST, selectedThreat, getActivity(), new InfectedObjActionListener(getActivity().getApplicationContext(),
                                    selectedThreat) {
                                @Override
                                public void onActionFinished(VSMActionType actionType, final boolean success) {
                                    super.onActionFinished(actionType, success);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!success) {
                                                ToastUtils.makeText(getActivity(), getActivity().getResources().getString(
                                                        R.string.vsm_str_keep_infected_fail, name), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                });
            }
        } else if (id == 1) {

            return this.tutorialDialogFactory.createTustAlertDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppPrivacyCfgManager.getInstance(getActivity()).setShowTrustAlert(false);
                    keepSelectedApp();
                    dialog.dismiss();
                }
            });
        } else if (103 == id) {
            return createConfirmDialog(getString(R.string.stop_deep_scan_title), getString(R.string.stop_deep_scan_desc), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Set before vsmFullScanFinish so that path skips saving the initial scan time
                    // and later status updates stop rewriting the text; Constants.isScanCancelled
                    // also suppresses the completion analytics in onScanFinished.
                    scanStopped = true;
                    Constants.isScanCancelled = true;
                    hideScanFrame();
                    wifiConnectingImage.setVisibility(View.GONE);
            		shieldStatusView.setVisibility(View.GONE);
                    scanUiHandler.stopScan();
                    AppPrivacyScanManager.getInstance(getActivity()).cancelManualScan();
                    vsmFullScanFinish();
                }
            });
        }
        return null;
    }

    /**
     * keepApp takes a list, so the single selected package is wrapped in one.
     */
    private void keepSelectedApp() {
        ArrayList<String> appList = new ArrayList<String>();
        appList.add(selectedPackage);
        AppPrivacyScanManager.getInstance(getActivity()).keepApp(appList);
    }

    /**
     * Acts only while a foreground scan runs. On the home screen the engine's title and status are
     * shown; elsewhere, unless the scan was stopped, the status falls back to the generic
     * in-progress text.
     */
    private void updateScanTitleAndStatus(String title, String status) {
        if (ScanUtil.isForegroundScanRunning(appContext)) {
            if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
            	wifiConnectingImage.setVisibility(View.GONE);
                titleView.setText(title);
                statusView.setText(status);
                statusView.setVisibility(View.VISIBLE);
            } else if (!scanStopped) {
                statusView.setText(getAppContext().getString(R.string.scan_in_progress));
            }
        }
    }
    
    /**
     * Same as updateScanTitleAndStatus but without requiring a running foreground scan, so
     * app-privacy progress shows even after the device scan ended.
     */
    private void updateAppPrivacyTitle(String title, String status) { 
            if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
            	wifiConnectingImage.setVisibility(View.GONE);
                titleView.setText(title);
                statusView.setText(status);
                statusView.setVisibility(View.VISIBLE);
            } else if (!scanStopped) {
                statusView.setText(getAppContext().getString(R.string.scan_in_progress));
            }
        
    }
    

    private boolean shouldShowOfferCard() {
        return OfferConstraintUtils.shouldShowCard(getActivity().getApplicationContext(), true, false, false);
    }

    /**
     * Posted to the UI thread. mStage 6, which vsmFullScanFinish sets, with no scan running stops
     * the background animation and shows the aligned result, the shield at idle scale when issues
     * exist and full scale otherwise. mStage 1 or 9 restarts the pulse with the shield text.
     * Otherwise a running, uncancelled scan keeps the unaligned scanning layout.
     */
    private void refreshMainScreen() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
            	
            	ScanBackgroundAndIssuesUpdateUtil.bindLastScanDate(lastScanDateView);
            	if(ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
            		scanAgainButton.setVisibility(View.GONE);
            		removeAllButton.setVisibility(View.GONE);
            	}
                if (Constants.mStage == 6 && !ScanUtil.isForegroundScanRunning(appContext)) {
                    stopBackgroundAnimation();
                    if (mThreatInfoList != null && mThreatInfoList.size() > 0) {
                    	if(!ScanUtil.isForegroundScanRunning(appContext)) {
                    		shieldPulseImage.setScaleX(SHIELD_SCALE_IDLE);
                            shieldPulseImage.setScaleY(SHIELD_SCALE_IDLE);
                    	}
                        
                    } else {
                        shieldPulseImage.setScaleX(SHIELD_SCALE_ANIMATION);
                        shieldPulseImage.setScaleY(SHIELD_SCALE_ANIMATION);
                    }
                    updateScanBackground(true);
                    updateScanContent(true, false);
                } else if (Constants.mStage == 1 || Constants.mStage == 9) {
                    updateScanBackground(false);
                    updateScanContent(false, false);
                    startShieldAnimation();
                    ScanBackgroundAndIssuesUpdateUtil.changeShieldText(getAppContext(), shieldStatusView, mThreatInfoList);
                } else if (ScanUtil.isForegroundScanRunning(appContext) && !Constants.isScanCancelled) {
                    updateScanBackground(false);
                    updateScanContent(false, false);
                }
            }

        });
    }

    /**
     * Called when the countdown ends: moves mStage 9 back to 1 with colorStage 10 and the blue
     * background; if mStage changed meanwhile, nothing happens.
     */
    private void resetIdleState() {
        if (Constants.mStage == 9) {
            Constants.mStage = 1;
            Constants.colorStage = 10;
            scanBgLayout.setBackgroundResource(R.drawable.blue_bg_color);
            shieldStatusView.setTextColor(ContextCompat.getColor(getAppContext(), R.color.primary_button_bg_color));
        }
    }

    /**
     * Ticks every second but only onFinish does work. Example: showMainScreen passes 2000, so
     * about two seconds after reaching an empty main screen the state resets.
     */
    private void startCountdown(long milliSecondsInFuture) {
        new CountDownTimer(milliSecondsInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                resetIdleState();
            }
        }.start();
    }

    /**
     * commitAllowingStateLoss lets this run after the activity saved its state without the
     * IllegalStateException a plain commit would throw; the change is then not kept across a state
     * restore.
     */
    private void showPostboardFragments() {
        FragmentTransaction rt = getFragmentManager().beginTransaction();
        rt.show(postboardFragment);
        rt.show(bottomBannerFragment);
        rt.commitAllowingStateLoss();
    }

    /**
     * Same commit choice as showPostboardFragments; both fragments must have been found in
     * initViews.
     */
    private void hidePostboardFragments() {
        FragmentTransaction rt = getFragmentManager().beginTransaction();
        rt.hide(postboardFragment);
        rt.hide(bottomBannerFragment);
        rt.commitAllowingStateLoss();
    }

    /**
     * Sets screenStage 8 first, because the app-privacy card check, showAllCards and
     * startShieldAnimation read it. A running scan gets the scanning visuals. With an action bar
     * and nothing listed or scanning, mStage becomes 9 with a two-second reset when a first scan
     * finished uncancelled, else 1. Then cards, menu and the home action bar with logo or product
     * title are restored.
     */
    private void showMainScreen() {
        Constants.screenStage = 8;
        showAppPrivacyCardOnceScanIsDone();
        if (ScanUtil.isForegroundScanRunning(appContext)) {
        	setShieldProgressImage();
            showScanningState();
            titleView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            shieldPulseImage.setVisibility(View.VISIBLE);
        }
        updateShieldLayout();
        scanContainer.getParent().requestChildFocus(scanContainer, scanContainer);
        LogInActionBarFragment.isSummaryScreen = false;
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">>  screen state : main screen");
        }
        showPostboardFragments();
        if (Build.VERSION.SDK_INT >= 11) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                ScanBackgroundAndIssuesUpdateUtil.removedThreatForBg(false);
                if (mThreatInfoList.size() == 0 && !ScanUtil.isForegroundScanRunning(appContext)) {
                    if (StateManager.getInstance(getAppContext()).getFirstScanDone() && !Constants.isScanCancelled) {
                        Constants.mStage = 9;
                        Constants.colorStage = 11;
                        startCountdown(2000);
                    } else {
                        Constants.mStage = 1;
                    }
                }
                hideAdContainers();
                ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
                refreshMainScreen();
                showAllCards();
                navigationMenuFragment.setMenuVisibility(true);
                getActivity().overridePendingTransition(R.layout.slidein_right, R.layout.slideout_right);
                actionBar.setCustomView(R.layout.actionbar);
                View customview = actionBar.getCustomView();
                if (customview != null) {
                    // The config flag chooses between the brand logo alone and the app icon with
                    // the product title beside it.
                    boolean show_toolbar_home_image = ConfigManager.getInstance(getActivity()).getBooleanConfig(ConfigManager.Configuration.USE_TOOLBAR_IMAGE);
                    ImageView partnerLogo = customview.findViewById(R.id.img_actionbar_home);
                    LinearLayout partnerContainer = customview.findViewById(R.id.partner_container);
                    partnerLogo.setOnClickListener(actionBarClickListener);
                    partnerContainer.setOnClickListener(actionBarClickListener);

                    if (show_toolbar_home_image) {
                        partnerLogo.setImageResource(R.drawable.logo_brand_name);
                        partnerContainer.setVisibility(View.GONE);
                    } else {
                        TextView titleView = customview.findViewById(R.id.actionbar_title);
                        if (titleView != null) {
                            titleView.setText(Product.getString(getActivity(), "product_name"));
                        }
                        partnerLogo.setImageResource(R.drawable.action_bar_app_icon);
                        partnerContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Shows the upgrade text under the shield only on the home screen with no scan running and
     * some feature unavailable, tightening the bottom padding from 25dp to 10dp to make room.
     */
    private void updateShieldLayout() {
        if (smallMargin <= 0) {
            smallMargin = getResources().getDimensionPixelOffset(R.dimen.margin_10dp);
            largeMargin = getResources().getDimensionPixelOffset(R.dimen.margin_25dp);
        }
        if (hasUnavailableFeatures(getAppContext()) && (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) && !ScanUtil.isForegroundScanRunning(getAppContext())) {
            shieldUpgradeView.setVisibility(View.VISIBLE);
            shieldTextBlock.setPadding(0, 0, 0, smallMargin);
            ScanBackgroundAndIssuesUpdateUtil.setShieldUpgradeText(getAppContext(), shieldUpgradeView);
        } else {
            shieldUpgradeView.setVisibility(View.GONE);
            shieldTextBlock.setPadding(0, 0, 0, largeMargin);
        }
    }

    /**
     * Posted to the UI thread. It dismisses open dialogs and sets screenStage 7; refreshMainScreen
     * and refreshSummaryScreen post their own work, so they run after this runnable. The action
     * bar becomes a title bar whose back arrow returns to the main screen, and analytics get the
     * threat colour and the list size, headers included.
     */
    private void showSummaryScreen() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                LogInActionBarFragment.isSummaryScreen = true;
                scanContainer.getParent().requestChildFocus(scanContainer, scanContainer);
                dismissDialogs();

                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, ">>  screen state : summary screen");
                }

                Constants.screenStage = 7;
                hideAdContainers();
                ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
                refreshMainScreen();
                refreshSummaryScreen();
                hidePostboardFragments();
                showScanningSummaryScreen();
                updateShieldLayout();
                if (Build.VERSION.SDK_INT >= 11) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    if (actionBar != null) {
                        navigationMenuFragment.setMenuVisibility(false);
                        actionBar.setHomeButtonEnabled(true);
                        actionBar.setDisplayShowHomeEnabled(false);
                        actionBar.setDisplayShowTitleEnabled(false);
                        actionBar.setCustomView(R.layout.on_boarding_permission_title);
                        actionBar.setDisplayShowCustomEnabled(true);
                        TextView toolbarTitle = actionBar.getCustomView().findViewById(R.id.toolbar_title);
                        toolbarTitle.setText(R.string.post_task_summary_title);
                        ImageView imageView = actionBar.getCustomView().findViewById(R.id.img_actionbar_back);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMainScreen();
                            }
                        });

                    }
                }

                getAnalyticsCapture().sendScanSummaryScreen(getActivity().getApplicationContext(), "From Home screen", getThreatStateName(), "" + mThreatInfoList.size());
            }
        });
    }

    /**
     * Opens the telemetry database on each call. WHITELIST_IT stores the access point in the user
     * list with value 2, records remaining connected and advances the batch; REMAIN_CONNECTED only
     * records. BLACKLIST_IT stores it with value 1, records disconnecting and falls into
     * DISCONNECT_CURRENT, which below Android O disconnects when confirmed and, during remove-all,
     * drops the current issue and moves on. It uses mSSID, mBSSID and mThreatType set by
     * TrustClickListener.
     */
    protected void handleUserAction(QueryResult command) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "user selection is [" + command.toString() + "]");
        }
        WiFiTelemetryDBManager mDb = new WiFiTelemetryDBManager(appContext);
        mDb.createOrOpenDB();
        switch (command) {
            case WHITELIST_IT:

                APConnectionInfo connectionInfo = new APConnectionInfo(mSSID, mBSSID, 0L, "0", mThreatType, 2, System.currentTimeMillis());
                UserListDataSource userListData = UserListDataSource.getInstance(getActivity());
                userListData.addToList(connectionInfo);
                mDb.updateActionTakenOnThreat(REMAIN_ON_WI_FI);
                threatActionHandler.processNextIssue();
                break;
            case REMAIN_CONNECTED:
                mDb.updateActionTakenOnThreat(REMAIN_ON_WI_FI);
                break;
            case BLACKLIST_IT:

                APConnectionInfo blockedInfo = new APConnectionInfo(mSSID, mBSSID, 0L, "0", mThreatType, 1, System.currentTimeMillis());
                UserListDataSource blockListData = UserListDataSource.getInstance(getActivity());
                blockListData.addToList(blockedInfo);
                mDb.updateActionTakenOnThreat(DISCONNECT_WI_FI);
                // falls through to disconnect the current network
            case DISCONNECT_CURRENT:
            	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                if (shouldDisconnectWifi) {
                    WiFiUtils.disconnectWiFi(getActivity().getApplicationContext());
                    UIThreadHandler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taskAdapter.mIsRemoveAll) {
                                threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                                threatActionHandler.processNextIssue();
                            }
                            ToastUtils.makeText(
                                    getActivity().getApplicationContext(),
                                    getResources().getString(
                                            R.string.open_wifi_disconnect_confirmation,
                                            mSSID), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    if (taskAdapter.mIsRemoveAll) {
                        threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                        threatActionHandler.processNextIssue();
                    }
                }
            	}
                mDb.updateActionTakenOnThreat(DISCONNECT_WI_FI);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the colour resource chosen by the update util to an analytics label; anything not red
     * or orange is reported as Green.
     */
    private String getThreatStateName() {
        int drawableBg = ScanBackgroundAndIssuesUpdateUtil.getThreatState(mThreatInfoList, getActivity());

        if (drawableBg == R.color.red) {
            return "red";
        }
        if (drawableBg == R.color.orange) {
            return "orange";
        }
        return "Green";
    }

    /**
     * Looks only at the first ScanWiFi entry and stops there. It is removed when
     * shouldCheckIfTrusted is false or its SSID and risk are whitelisted, and removing a non-open
     * risk sets hasRemovedThreat for the rating flow. onDisconnect and onResume pass false to drop
     * it outright; onChange passes true so only a newly trusted network disappears.
     */
    private void removeWifiThreat(boolean shouldCheckIfTrusted) {
        Context appContext = getAppContext();
        if (appContext == null) {
            return;
        }

        if (mThreatInfoList.size() > 0) {
            Iterator<ThreatPrivacyIssue> iter = mThreatInfoList.iterator();
            while (iter.hasNext()) {
                ThreatPrivacyIssue issue = iter.next();
                if (issue instanceof ScanWiFi) {
                    ScanWiFi threatWifiInfo = (ScanWiFi) issue;
                    UserListDataSource cache = UserListDataSource.getInstance(this.appContext);
                    if (cache.isWhiteList(threatWifiInfo.getmSSID(), threatWifiInfo.getWifiRiskType()) || !shouldCheckIfTrusted) {
                        if (!threatWifiInfo.getWifiRiskType().equals(WifiRisk.RiskType.OpenWifi)) {
                            hasRemovedThreat = true;
                        }
                        iter.remove();
                        dropFirstThreatAndRefresh();
                        refreshThreatUi(true);
                        StateManager.getInstance(this.appContext).setIsWiFiThreatCardExist(false);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs off the UI thread and removes just the first riskyApps entry whose package matches,
     * ignoring case, the first name in pkgNames; later names are not looked at.
     */
    private void removeAppDataByPkg(final List<String> pkgNames) {

        BackgroundWorker.submit(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < riskyApps.size(); i++) {
                    AppData app = riskyApps.get(i);
                    if (app.pkgName.equalsIgnoreCase(pkgNames.get(0).toString())) {
                        riskyApps.remove(app);
                        break;
                    }

                }

            }
        });
    }

    /**
     * Non-app threats always rate 4. For apps, a stored rating of 3 or 4 is returned as is; any
     * other rating, or none, falls back to 3 when the parser marks medium risk, else 4. Example:
     * rating "2" on a medium-risk app gives 3; rating "4" gives 4. A non-numeric rating makes
     * parseInt throw NumberFormatException.
     */
    private int getThreatRiskLevel(final VSMThreat infectdObj) {

        VSMContentType type = infectdObj.getInfectedObjType();
        // 4 marks a high risk, 3 a medium risk
        int riskLevel = 4;
        if (VSMContentType.APP == type) {
        	int defaultRisk = ThreatParser.isMcsMediumRisk(infectdObj) ? 3 : 4;

            String riskStr = (String) infectdObj
                    .getMeta("ThreatMeta.MCRepRating");

            if (null != riskStr) {
                riskLevel = Integer.parseInt(riskStr);
                if (riskLevel == 4 || riskLevel == 3) {
                    return riskLevel;
                }
            }
            riskLevel = defaultRisk;

        }
        return riskLevel;
    }

    /**
     * Any leftover logo animation is cancelled before the wave starts. The start time stored here
     * is what sendScanCompleteAnalytics subtracts to get the scan duration, and first-scan-done is
     * set so onTopAppChanged no longer starts the automatic scan. The layout height is
     * recalculated after setScanType, just before the scan handler starts the chosen strategy.
     */
    private void beginScanAnimation() {
        ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
        if (null != logoImage && logoImage.getAnimation() != null) {
            logoImage.getAnimation().cancel();
            logoImage.clearAnimation();
        }

        StateManager.getInstance(appContext).setQuickScanStartTime(System.currentTimeMillis());
        startBackgroundAnimation();
        Tracer.i("Notable Apps", "Setting First scan Done from beginAnimation ");
        StateManager.getInstance(getActivity()).setFirstScanDone(true);
        cancelImage.setVisibility(View.VISIBLE);
        lastScanDateView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        ScanBackgroundAndIssuesUpdateUtil.setScanType(getManualScanType());
        ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
        shieldStatusView.setText("");
        statusView.setText("");
        scanUiHandler.onScanClicked(scanStrategy);
    }

    public boolean isWifiSettingOn(Context ctx) {
        return StateManager.getInstance(ctx).getWiFiProtectionOn();
    }

    /**
     * Posted to the UI thread. The threat is matched by infected-object ID, ignoring case, and
     * hasRemovedThreat is set whenever the list is non-empty, even without a match. A match is
     * removed and the leading header dropped when nothing actionable remains; the UI refreshes
     * with isRefresh true in every case.
     */
    public void removed(final VSMThreat infectedObj) {
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
            	if (mThreatInfoList.size() > 0) {
                    hasRemovedThreat = true;
                    Iterator<ThreatPrivacyIssue> iter = mThreatInfoList.iterator();
                    boolean found = false;
                    while (iter.hasNext()) {
                        ThreatPrivacyIssue obj = iter.next();
                        if (obj instanceof ThreatInfo) {
                            ThreatInfo info = (ThreatInfo) obj;

                            if (info.threat.getInfectedObjID().equalsIgnoreCase(infectedObj.getInfectedObjID().toString())) {
                                iter.remove();
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        refreshThreatUi(true);
                        return;
                    }
                    dropFirstThreat();
                }

                refreshThreatUi(true);
            }
        });
    }

    public void onWidgetScanFinish() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                dismissDialogs();
            }
        });
    }

    private void runQuickScan() {
        quickScanPrerequisiteAction();
    }

    /**
     * Posted to the UI thread. Moves mStage to 6, the finished state the refresh methods test,
     * stores the initial scan time only for scans that were not stopped, and saves the same
     * timestamp as last scan date in StateManager and in the engine config before finishing under
     * the messaging or manual task name.
     */
    public void vsmFullScanFinish() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    Constants.mStage = 6;
                    if (!scanStopped) {
                        StateManager.getInstance(appContext).setInitialScanTime(System.currentTimeMillis());
                    }

                    long date = System.currentTimeMillis();
                    StateManager.getInstance(appContext).setLastScanDate(date);
                    saveLastScanDate(date);
                    if (mIsLaunchedFromMessaging)
                        onScanFinished("DeviceScanMessaging");
                    else
                        onScanFinished("DeviceScanManual");


                }
            }
        });
    }

    /**
     * The engine config stores strings, so the millisecond timestamp is written as text, and
     * listeners are told the scan status changed.
     */
    private void saveLastScanDate(long date) {
        VsmConfig.getInstance(appContext).setValue("SCAN", "LastScanDate", String.valueOf(date));
        VsmGlobal.notifyVsmScanStatusChange();
    }

    /**
     * Posted to the UI thread. Cancelled scans skip the completion analytics but still clear the
     * scan-started flag and hide the cancel icon before the completion UI runs.
     */
    private void onScanFinished(final String scanType) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "scanFinish() : " + scanType);
                }
                if (!Constants.isScanCancelled) {
                    sendScanCompleteAnalytics(scanType);
                }
                StateManager.getInstance(appContext).setIsScanStarted(false);
                cancelImage.setVisibility(View.GONE);
                handleScanCompleted(scanType);
            }
        });
    }

    /**
     * Stops both animations and dismisses any confirm dialog. When the scan screen is visible,
     * which onResume sets and onPause clears, inside MainActivity, the shield and count hide and
     * the summary opens. Otherwise an empty list with colorStage not 10 moves to mStage 9 and
     * colorStage 11, and content refreshes only if mStage stayed 6 and the main screen is not
     * showing.
     */
    private void handleScanCompleted(String scanType) {
        ScanBackgroundAndIssuesUpdateUtil.setScanType(scanType);

        stopBackgroundAnimation();
        stopShieldAnimation();

        Dialog popupDialog = currentDialog;
        if (popupDialog != null) {
            popupDialog.dismiss();
        }

        scanFrame.setVisibility(View.GONE);

        if (ScanUtil.isMainScanVisible) {
            if(getActivity() instanceof MainActivity) {
                shieldPulseImage.setVisibility(View.GONE);
                ScanBackgroundAndIssuesUpdateUtil.hideThreatCountAboveShield(threatCountView);
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "ScanUtil.isMainScanVisible :" + ScanUtil.isMainScanVisible + " scanCompleted() : " + scanType + " Calling changeTopActionBar() ");
                }
                showSummaryScreen();
                getActivity().overridePendingTransition(R.layout.slideinleft, R.layout.slideoutleft);
            }
        } else {
            if (mThreatInfoList.size() == 0 && (Constants.colorStage != 10)) {
                Constants.mStage = 9;
                Constants.colorStage = 11;
            }
            if (Constants.mStage == 6 && (Constants.screenStage != 8)) {
                updateScanContent(true, false);
            }
        }

        shieldStatusView.setVisibility(View.GONE);
        dismissDialogs();
        setSafeFamilyVisibility(View.GONE);
    }

    /**
     * Clears the cancelled flag and shows the Wi-Fi scanning title with the connected SSID; mSSID
     * keeps that SSID, or an empty string with no connection, for updateWifiScanResult.
     */
    public void updateWiFiScanUI() {
        Constants.isScanCancelled = false;
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {

                AccessPoint info = wifiStateDispatcher.getConnectedAP();
                titleView.setText(appContext.getString(R.string.start_wifi_scanning_title));
                mSSID = (info != null) ? info.getSSID() : "";
                statusView.setText(WiFiUtils.removeSSIDQuotes(mSSID));
                shieldStatusView.setVisibility(View.GONE);
                shieldStatusView.setText("");
                wifiConnectingImage.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Uses post, so the update is queued even when called on the UI thread, and a cancelled scan
     * shows nothing. For a nonzero risk the title reads secure for a whitelisted network, not
     * secure for open Wi-Fi and unsafe for other risks. A new ScanWiFi is added only when none is
     * listed yet and the network is not whitelisted; the background and content are then redrawn.
     */
    public void updateWifiScanResult(final WifiRisk wifi) {
        UIThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                AccessPoint info = wifiStateDispatcher.getConnectedAP();
                int riskLevel;
                if (!Constants.isScanCancelled) {
                    riskLevel = wifiStateDispatcher.getRiskLevel().toInteger();

                    // a risk level of 0 is shown as secure
                    if (riskLevel == 0) {
                        titleView.setText(appContext.getString(R.string.wifi_secure_text));
                        statusView.setText(WiFiUtils.removeSSIDQuotes(mSSID));
                    } else {
                        statusView.setText(WiFiUtils.removeSSIDQuotes(mSSID));
                        if (info != null && wifi != null) {
                            UserListDataSource cache = UserListDataSource.getInstance(appContext);
                            if (cache.isWhiteList(info.getSSID(), wifi.getRiskType())) {
                                titleView.setText(appContext.getString(R.string.wifi_secure_text));
                            } else if (wifi.getRiskType().equals(WifiRisk.RiskType.OpenWifi)) {

                                titleView.setText(appContext.getString(R.string.wifi_not_secure_text));
                            } else {
                                titleView.setText(appContext.getString(R.string.wifi_unsafe_text));
                            }

                            ScanWiFi threatWifiInfo = new ScanWiFi();

                            threatWifiInfo.setmSSID(info.getSSID());
                            threatWifiInfo.setmBSSID(info.getBSSID());
                            threatWifiInfo.setWifiRiskLevel(wifi.getRiskLevel());
                            threatWifiInfo.setWifiRiskType(wifi.getRiskType());
                            boolean found = false;
                            for (int i = 0; i < mThreatInfoList.size(); i++) {
                                ThreatPrivacyIssue issue = mThreatInfoList.get(i);
                                if (issue instanceof ScanWiFi) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                UserListDataSource listCache = UserListDataSource.getInstance(appContext);
                                if (!listCache.isWhiteList(threatWifiInfo.getmSSID(), threatWifiInfo.getWifiRiskType())) {
                                    addWifiThreat(threatWifiInfo);
                                    addSummaryHeader();

                                }
                            }
                            if (mThreatInfoList.size() > 0) {
                                ScanBackgroundAndIssuesUpdateUtil.updateScanBackgroundScreen(appContext, mThreatInfoList, scanBgLayout, logoImage,
                                        false, null, threatCountView, shieldStatusView, shieldPulseImage, removeAllButton);
                                ScanBackgroundAndIssuesUpdateUtil.updateScanContentArea(appContext, mThreatInfoList, titleView, statusView, null, false, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted to the UI thread. With a header on top, a threat header is added first if no
     * actionable issue exists, and the Wi-Fi entry goes to index 1, right under it. Without a
     * header it is appended, or inserted before the apps at countActionableThreats(). Example:
     * [ThreatInfo, AppData] gives index 1 and [ThreatInfo, Wi-Fi, AppData]. An empty list gets the
     * entry and then its headers.
     */
    private void addWifiThreat(final ScanWiFi threatwifiInfo) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mThreatInfoList.size() != 0) {
                    ThreatPrivacyIssue topIssue = mThreatInfoList.get(0);
                    if (topIssue instanceof VSMSummaryHeader) {
                        int count = countActionableThreats();
                        if (count == 0) {
                            addThreatHeader();
                        }
                        mThreatInfoList.add(1, threatwifiInfo);
                    } else {
                        int appCount = countAppThreats();

                        if (appCount == 0) {
                            mThreatInfoList.add(threatwifiInfo);
                        } else {
                            mThreatInfoList.add(countActionableThreats(), threatwifiInfo);
                        }
                    }
                    refreshSummaryAdapter(false);

                } else {
                    mThreatInfoList.add(threatwifiInfo);
                    addSummaryHeader();
                }
            }
        });
    }

    /**
     * Same placement rules as addWifiThreat but run synchronously and, on an empty list, without
     * building headers; addSummaryHeader adds them when the summary screen refreshes.
     */
    private void addThreatInfo(ThreatInfo info) {
        if (mThreatInfoList.size() > 0) {
            if (mThreatInfoList.get(0) instanceof VSMSummaryHeader) {
                if (countActionableThreats() == 0) {
                    addThreatHeader();
                }
                mThreatInfoList.add(1, info);
            } else if (countAppThreats() == 0) {
                mThreatInfoList.add(info);
            } else {
                mThreatInfoList.add(countActionableThreats(), info);
            }
        } else {
            mThreatInfoList.add(info);
        }
    }

    /**
     * The single-thread executor only hops back to the UI thread, so the animation starts on a
     * later UI turn. Nothing happens while the summary screen (screenStage 7) shows; otherwise the
     * pulse hides, the frame shows and the wave runs over the heights from initAnimationHeights.
     */
    private void startBackgroundAnimation() {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                UIThreadHandler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.screenStage != 7) {
                            shieldPulseImage.setVisibility(View.GONE);
                            scanFrame.setVisibility(View.VISIBLE);
                            movementView.startAnimation(new ScanAnimation().getBgMoveAnimation(getAnimatedViewHeight(), getWaveImageHeight(), movementView));
                            setShieldProgressImage();
                            ScanBackgroundAndIssuesUpdateUtil.removedThreatFromWidget(false);
                            setRepeatingBackground();
                        }
                    }
                });
            }
        });

    }

    private void updateScanContent(boolean isBgAnimationOn, boolean isRefresh) {
        ScanBackgroundAndIssuesUpdateUtil.updateScanContentArea(getAppContext(), mThreatInfoList, titleView, statusView, lastScanDateView, isBgAnimationOn, isRefresh);
    }

    /**
     * Inverse of showAllCards: every feature and ad card is hidden and the task list made visible,
     * so the summary rows take the space.
     */
    private void hideAllCards() {
        monetizationContainer.setVisibility(View.GONE);
        monetizationSecondContainer.setVisibility(View.GONE);
        removeAdsContainer.setVisibility(View.GONE);
        webBlogContainer.setVisibility(View.GONE);
        featuresContainer.setVisibility(View.GONE);
        taskList.setVisibility(View.VISIBLE);
        widgetContainer.setVisibility(View.GONE);
        safeFamilyContainer.setVisibility(View.GONE);
        safeWebContainer.setVisibility(View.GONE);
        kidsModeContainer.setVisibility(View.GONE);
        captureCamContainer.setVisibility(View.GONE);
        dataUsageContainer.setVisibility(View.GONE);
        vpnContainer.setVisibility(View.GONE);
        discountContainer.setVisibility(View.GONE);
        appPrivacyContainer.setVisibility(View.GONE);
        setSafeFamilyVisibility(View.GONE);
    }

    /**
     * Needs a context and returns early without one. clearThreatList runs first so a header-only
     * list is emptied. Off the main screen, ad cards are hidden again while threats exist. The
     * blog shows only when loaded without error, feature tiles never on the summary screen, and
     * the task list is hidden. Any exception is logged and swallowed, leaving visibility partly
     * updated.
     */
    private void showAllCards() {
        try {
            if (getAppContext() == null) {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "getAppContext() is null");
                }
                return;
            }
            clearThreatList();

            if (Constants.screenStage == 8) {
                updateAdVisibility();
            } else {
                updateAdVisibility();
                int count = countActionableThreats();

                if (count > 0 || ScanBackgroundAndIssuesUpdateUtil.getOtherThreatCount() > 0) {
                    monetizationContainer.setVisibility(View.GONE);
                    monetizationSecondContainer.setVisibility(View.GONE);
                    removeAdsContainer.setVisibility(View.GONE);
                }
            }
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "ad loaded from adcontainer 1 - " + HomeScreenAdFragment.fbLoaded + " adcontainer 2 - " + HomeScreenSecondAdFragment.fbLoaded);
            }
            if (!(WebBlogContainerFragment.isPageLoadError || !WebBlogContainerFragment.isBlogPageLoaded)) {
                webBlogContainer.setVisibility(View.VISIBLE);
            }
            if (isAssistantFeatureVisible()) {
                widgetContainer.setVisibility(View.VISIBLE);
            }
            kidsModeContainer.setVisibility(View.VISIBLE);

            if (captureCamCardFragmentShouldShow(getAppContext()) && isFeatureVisibleCard(getAppContext(), getAppContext().getString(R.string.feature_mugshot))) {
                captureCamContainer.setVisibility(View.VISIBLE);
            }
            vpnContainer.setVisibility(View.VISIBLE);
            if (shouldShowOfferCard() && StateManager.getInstance(getAppContext()).isEnableDiscountOffer()) {
                discountContainer.setVisibility(View.VISIBLE);
            }
            if (!hasUsageAndPhonePermission() && isFeatureVisibleCard(getAppContext(), getAppContext().getString(R.string.feature_dm))) {
                dataUsageContainer.setVisibility(View.VISIBLE);
            }

            updateSafeAppVisibility();
            setSafeFamilyVisibility(View.VISIBLE);

            if (Constants.screenStage == 7) {
                featuresContainer.setVisibility(View.GONE);
            } else {
                if (!FeatureTileUtils.getFeatureTileEnum(appContext).equalsIgnoreCase("0") && featuresContainer != null) {
                    featuresContainer.setVisibility(View.VISIBLE);

                }
            }
            taskList.setVisibility(View.GONE);

        } catch (Exception e) {
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "Exception while show all card " + e.getMessage());
            }
        }
    }

    /**
     * Safe Family shows only when enabled; passing VISIBLE while it is disabled still hides it.
     */
    private void setSafeFamilyVisibility(int visible) {
        if (isSFEnabled()) {
            safeFamilyContainer.setVisibility(visible);
        } else {
            safeFamilyContainer.setVisibility(View.GONE);
        }
    }

    private boolean isFileScanEnabled() {
        return StateManager.getInstance(appContext).getUserActionOnFileScanSetting();
    }

    /**
     * Only ever makes the two ad slots visible and never hides them; callers hide them beforehand
     * with hideAdContainers or hideAllCards. The remove-ads card shows for users who have not paid
     * when at least one slot has a loaded, enabled ad, and hides otherwise.
     */
    private void updateAdVisibility() {

        if (HomeScreenAdFragment.fbLoaded && homeAdFragment.isAdsEnabled(getAppContext())) {
            monetizationContainer.setVisibility(View.VISIBLE);
        }
        if (HomeScreenSecondAdFragment.fbLoaded && homeSecondAdFragment.isAdsEnabled(getAppContext())) {
            monetizationSecondContainer.setVisibility(View.VISIBLE);
        }

        final boolean anyAdLoaded = (HomeScreenAdFragment.fbLoaded && homeAdFragment.isAdsEnabled(getAppContext())) ||
                (HomeScreenSecondAdFragment.fbLoaded && homeSecondAdFragment.isAdsEnabled(getAppContext()));
        if (!ODTUtils.isPaidUser(getActivity()) && anyAdLoaded) {
            removeAdsContainer.setVisibility(View.VISIBLE);
        } else {
            removeAdsContainer.setVisibility(View.GONE);
        }

    }

    /**
     * The safe-web card needs the feature visible and premium-gated and a subscription type other
     * than 1, 3 or 4; otherwise it is hidden.
     */
    private void updateSafeAppVisibility() {
        LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
        final int subType = licenseManager.getSubscriptionType();

        if (isFeatureVisibleCard(getAppContext(), getAppContext().getString(R.string.feature_sa))
                && licenseManager.isFeaturePremium(getAppContext().getString(R.string.feature_sa))
                && 1 != subType && 3 != subType && 4 != subType) {
            safeWebContainer.setVisibility(View.VISIBLE);
        } else {
            safeWebContainer.setVisibility(View.GONE);
        }
    }

    /** The first ad slot's ad loaded after the cards were laid out: its container shows as the cards' rules say. */
    void onHomeAdLoaded() {
        // Same no-threat condition as the card branch of refreshSummaryScreen, so a late ad never
        // shows over the threat list or while the fragment is not resumed.
        if (isResumed() && countActionableThreats() == 0 && ScanBackgroundAndIssuesUpdateUtil.getOtherThreatCount() == 0) {
            updateAdVisibility();
        }
    }

    /**
     * Also clears the first slot's loaded flag, so updateAdVisibility and onHomeAdLoaded ignore
     * that slot until the flag is set true again.
     */
    private void hideAdContainers() {
        monetizationContainer.setVisibility(View.GONE);
        monetizationSecondContainer.setVisibility(View.GONE);
        removeAdsContainer.setVisibility(View.GONE);
        HomeScreenAdFragment.fbLoaded = false;
    }

    /**
     * Title and status from the engine are logged and then posted to the UI thread before any view
     * is touched.
     */
    public void getVsmFullScanUiUpdate(final String title, final String status) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">>  scan title : " + title);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {

                updateScanTitleAndStatus(title, status);
            }
        });
    }
    
    public void getAppPrivacyScanUiUpdate(final String title, final String status) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">> app privacy scan title : " + title);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {

                updateAppPrivacyTitle(title, status);
            }
        });
    }
    

    /**
     * The title goes to the title view only while a foreground scan runs on the home screen;
     * otherwise the status shows the generic in-progress text.
     */
    public void getVsmQuickScanTitleUpdate(final String title) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">>  scan title : " + title);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (ScanUtil.isForegroundScanRunning(appContext) && ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                    titleView.setText(title);
                } else {
                    statusView.setText(getAppContext().getString(R.string.scan_in_progress));
                }
            }

        });
    }

    /**
     * Same gating as getVsmQuickScanTitleUpdate, but outside the home screen the title is also
     * hidden.
     */
    public void getVsmQuickScanUiUpdate(final String status) {
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (ScanUtil.isForegroundScanRunning(appContext) && ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                	
                    statusView.setText(status);
                } else {
                    titleView.setVisibility(View.GONE);
                    statusView.setText(getAppContext().getString(R.string.scan_in_progress));
                }
            }

        });
    }

    /**
     * Like getVsmScanProgress but shown on the home screen even with no foreground scan. 0 is
     * displayed as 1 so the counter never reads 0%; example: 0 shows "1%", 57 shows "57%".
     */
    public void getAppPrivacyScanProgress(final int progress) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">> App privacy scan progress : " + progress);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                int progressInt = progress;

                setShieldProgressImage();

                if (progressInt == 0) {
                    progressInt = 1;
                }

                if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                    shieldStatusView.setText(progressInt + "%");
                    shieldStatusView.setVisibility(View.VISIBLE);
                } else {
                    shieldStatusView.setVisibility(View.GONE);
                }
                shieldStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        shieldStatusView.getContext().getResources().
                                getDimension(R.dimen.scanning_progress_text_size));
                shieldStatusView.setTextColor(ContextCompat.getColor(appContext, R.color.white));
            }
        });
    }

    /**
     * Posted to the UI thread; the percentage shows only while a foreground scan runs on the home
     * screen and is hidden otherwise, with 0 raised to 1 before display. Text size and white
     * colour are reapplied on each update.
     */
    public void getVsmScanProgress(final int progress) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, ">>  scan progress : " + progress);
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                int progressInt = progress;

                setShieldProgressImage();

                if (progressInt == 0) {
                    progressInt = 1;
                }

                if (ScanUtil.isForegroundScanRunning(appContext) && ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                    shieldStatusView.setText(progressInt + "%");
                    shieldStatusView.setVisibility(View.VISIBLE);
                } else {
                    shieldStatusView.setVisibility(View.GONE);
                }
                shieldStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        shieldStatusView.getContext().getResources().
                                getDimension(R.dimen.scanning_progress_text_size));
                shieldStatusView.setTextColor(ContextCompat.getColor(appContext, R.color.white));
            }
        });
    }

    /**
     * Swaps in the progress shield only on the home screen; setIdleShieldImage swaps back once no
     * scan runs.
     */
    private void setShieldProgressImage() {
        if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
            logoImage.setImageResource(R.drawable.ic_scan_progress__shield);
        }
    }

    /**
     * Created on first use and reused for this fragment's events; sendScanCompleteAnalytics builds
     * its own instance instead.
     */
    private ScanAnalyticsEventCapture getAnalyticsCapture() {
        if (null == analyticsCapture) {
            analyticsCapture = new ScanAnalyticsEventCapture();
        }
        return analyticsCapture;
    }

    /**
     * Recursively detaches background drawable callbacks and then removes every child of each view
     * group, leaving the tree empty; onDestroy runs it on the scan background layout, which is
     * unusable afterwards.
     */
    public static void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /**
     * With issues listed, jumps to the summary screen and stops the shield and threat-count
     * animations. With none, a scan starts only from the main screen (screenStage 8) while no
     * foreground scan runs, through the permission check; in any other state nothing happens.
     */
    private void startFullScan() {
        Tracer.i("Notable Apps", "startFullScan");
        if (mThreatInfoList.size() > 0) {
            stopShieldAnimation();
            Constants.screenStage = 7;
            showSummaryScreen();
            getActivity().overridePendingTransition(R.layout.slideinleft, R.layout.slideoutleft);
            if (threatCountView.getAnimation() != null) {
                threatCountView.getAnimation().cancel();
                threatCountView.clearAnimation();
            }
        } else if (!ScanUtil.isForegroundScanRunning(appContext) && Constants.screenStage == 8) {
            lastScanDateView.setVisibility(View.GONE);
            stopShieldAnimation();
            checkPermissionsThenInitialize();

        }
    }

    /**
     * Posted to the UI thread. Acts only after startShieldAnimation created an animation and while
     * the image still carries one: the pulse stops and returns to idle scale when no scan runs, or
     * hides while a scan is in progress.
     */
    private void stopShieldAnimation() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (shieldAnimation != null) {
                    shieldAnimation.cancel();
                    if (shieldPulseImage.getAnimation() != null) {
                        shieldPulseImage.getAnimation().cancel();
                        shieldPulseImage.clearAnimation();
                        if (!ScanUtil.isForegroundScanRunning(appContext)) {
                            shieldPulseImage.setScaleX(SHIELD_SCALE_IDLE);
                            shieldPulseImage.setScaleY(SHIELD_SCALE_IDLE);
                        }else {
                           shieldPulseImage.setVisibility(View.GONE);

                        }
                    }
                }
            }
        });
    }

    /**
     * Pulses only on the main screen (screenStage 8), resetting the scale to 1 first so the
     * animation starts from full size.
     */
    public void startShieldAnimation() {
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (Constants.screenStage == 8) {
                    shieldPulseImage.setScaleX(1.0f);
                    shieldPulseImage.setScaleY(1.0f);
                    shieldAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.shield_pulse_animation);
                    shieldPulseImage.startAnimation(shieldAnimation);
                }
            }
        });

    }

    /**
     * Posted to the UI thread. Clears and cancels the wave, cancels any logo animation and hides
     * the scan frame, with null checks on movementView and logoImage.
     */
    private void stopBackgroundAnimation() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "Stop Backgroud Animation");
                }
                if (movementView != null) {
                    movementView.clearAnimation();
                }
                if (movementView != null && movementView.getAnimation() != null) {
                    movementView.getAnimation().cancel();
                }

                if (logoImage != null && logoImage.getAnimation() != null) {
                    logoImage.getAnimation().cancel();
                    logoImage.clearAnimation();
                    scanFrame.setVisibility(View.GONE);
                }
                hideScanFrame();
            }
        });
    }

    private void showRatingDialog() {
    	if(Tracer.isLoggable(LOG_TAG, 3)) {
    		Tracer.d("", "showing rating pop up >>");
    	}
        RateTheApp.showRatingDialogAfterThreatRemoval(getActivity());
    }

    
    
    /**
     * Opens the read-only guide for the wrapped engine threat with the NO_PERMISSION content.
     */
    public void handleReadOnlyThreat(ThreatInfo threat) {
        HandleReadOnlyThreatUtils.handleReadOnlyThreat(getActivity(), threat.threat,
                        HandleReadOnlyThreatUtils.GuideDialogContentSet.NO_PERMISSION);
    }

    /**
     * The assistant widget card needs the base feature visible, the assistant visible and enabled,
     * and its permission not yet enabled; with no activity only the base check applies.
     */
    private boolean isAssistantFeatureVisible() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            AssistantManager assistantManager = AssistantManager.getInstance(activity);
            return super.isFeatureVisible() && assistantManager.isFeatureVisible() && assistantManager.isFeatureEnabled()
                    && !assistantManager.isPermissionEnabled();
        } else {
            return super.isFeatureVisible();
        }
    }

    /**
     * Counts AppData entries only; headers and threats are not counted.
     */
    private int countAppThreats() {
        int count = 0;
        if (mThreatInfoList != null) {
            for (int i = 0; i < mThreatInfoList.size(); i++) {
                Object obj = mThreatInfoList.get(i);
                if (obj instanceof AppData) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts every Wi-Fi entry and every ThreatInfo whatever its type, unlike
     * hasActionableThreats, which counts only APP and FILE threats. Example: one SMS ThreatInfo
     * gives a count of 1 while hasActionableThreats is false. Placement code uses this count as
     * the index just past the actionable block.
     */
    private int countActionableThreats() {
        int count = 0;
        if (mThreatInfoList.size() > 0) {
            Iterator<ThreatPrivacyIssue> tempIterator = mThreatInfoList.iterator();
            while (tempIterator.hasNext()) {
                ThreatPrivacyIssue tempIssue = tempIterator.next();
                if (tempIssue instanceof ScanWiFi) {
                    count++;
                } else {
                    if (tempIssue instanceof ThreatInfo) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Obtains the VPN service and attaches its observer once; later resumes reuse both.
     */
    private void initVpnService() {
        if(vpnService == null) {
            vpnService = VPNLifecycleBinderService.getInstance(appContext);
            observeVpnStatus();
        }
    }

    /**
     * Process the threat added from vsm engine
     */
    public void added(final VSMThreat infectedObj) {
        // Posted to the UI thread. Threats arriving while a scan is flagged in progress or a batch
        // runs are not added; canAddThreat records the pending flag instead.
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "threat added");
                }

                if (!canAddThreat()) {
                    return;
                }

                addThreatToList(infectedObj);
            }
        });

    }

    /**
     * Skips threats whose infected-object ID is already listed, ignoring case. For a new one,
     * clearThreatList first empties a header-only list, then addThreatInfo places the entry. The
     * UI refreshes either way.
     */
    public void addThreatToList(final VSMThreat infectedObj) {
        ThreatInfo tempInfo;
        boolean found = false;
        for (int i = 0; i < mThreatInfoList.size(); i++) {
            ThreatPrivacyIssue issue = mThreatInfoList.get(i);
            if ((issue instanceof ThreatInfo)) {
                ThreatInfo threatInfo = (ThreatInfo) issue;
                if (threatInfo.threat.getInfectedObjID().equalsIgnoreCase(infectedObj.getInfectedObjID().toString())) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            tempInfo = generateThreatInfo(infectedObj);
            clearThreatList();
            addThreatInfo(tempInfo);
        }
        refreshThreatUi(false);

    }

    /**
     * Posted to the UI thread. With issues, background and content redraw aligned when mStage is
     * 6. With none, the list is cleared and removals are passed on; mStage 6 restarts the pulse on
     * the main screen, other stages restore the last-scan date, and analytics report the removal.
     * The summary screen refreshes last when showing.
     */
    private void refreshThreatUi(final boolean isRefresh) {
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (mThreatInfoList.size() > 0) {
                    // atleast show threat count above shield
                    if (Constants.mStage == 6) {
                        updateScanBackground(true);
                        updateScanContent(true, isRefresh);
                    } else {
                        updateScanBackground(false);
                        updateScanContent(false, isRefresh);
                    }
                } else {
                    mThreatInfoList.clear();
                    if (isRefresh) {
                        ScanBackgroundAndIssuesUpdateUtil.removedThreatForBg(isRefresh);
                    }
                    if (Constants.mStage == 6) {
                        updateScanBackground(true);
                        updateScanContent(true, isRefresh);
                        if (Constants.screenStage == 8) startShieldAnimation();
                    } else {
                        ScanBackgroundAndIssuesUpdateUtil.removedThreatFromWidget(isRefresh);
                        updateScanBackground(false);
                        updateScanContent(false, isRefresh);
                        if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                            scanAgainButton.setVisibility(View.GONE);
                        }
                        bindLastScanDate();
                    }
                    getAnalyticsCapture().sendScanSummaryScreen(getActivity().getApplicationContext(), "removing threats", getThreatStateName(), "" + mThreatInfoList.size());
                }
                if (Constants.screenStage == 7) {
                    refreshSummaryScreen();
                    showScanningSummaryScreen();
                }
            }
        });
    }

    /**
     * Returns true only when no scan is flagged in progress and no batch is running; otherwise it
     * raises pendingAdd or pendingAction and returns false.
     */
    private boolean canAddThreat() {
        boolean added = false;

        if(scanInProgress.get()) {
            pendingAdd.set(true);
        }
        else {
           if(threatActionHandler.isBusy()) {
               pendingAction.set(true);
           }
           else {
               added = true;
           }
        }

        return added;
    }

    /**
     * Redraws the shield area, count and the scan-again and remove-all buttons from the list;
     * callers pass true for the finished-scan layout.
     */
    private void updateScanBackground(boolean isAlignMent) {
        ScanBackgroundAndIssuesUpdateUtil.updateScanBackgroundScreen(getAppContext(), mThreatInfoList, scanBgLayout, logoImage,
                isAlignMent, scanAgainButton, threatCountView, shieldStatusView, shieldPulseImage, removeAllButton);
    }

    /**
     * Process the threat changed from vsm engine
     */
    public void changed(final VSMThreat oldThreat, final VSMThreat newThreat) {
        // Posted to the UI thread. The old threat is removed and the new one added as separate
        // steps, so the new entry follows the normal placement rules instead of taking the old
        // position.
        UIThreadHandler.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "threat changed");
                }
                if (!canAddThreat()) {
                    return;
                }

                removeThreatFromList(oldThreat);
                addThreatToList(newThreat);
            }

        });
    }

    /**
     * Searches the adapter's list by VSMThreat equality rather than by ID, then removes that same
     * object from the static list if present; the summary refreshes when it is showing.
     */
    private void removeThreatFromList(VSMThreat infectedObj) {
        boolean found = false;
        ThreatPrivacyIssue out = null;
        // iterate and remove threats
        for (ThreatPrivacyIssue info : taskAdapter.getThreatsList()) {
            if (info instanceof ThreatInfo) {
                ThreatInfo threat = (ThreatInfo) info;
                if (threat.threat.equals(infectedObj)) {
                    found = true;
                    out = info;
                    break;
                }
            }
        }

        if (found && mThreatInfoList.contains(out)) {
            mThreatInfoList.remove(out);
        }

        if (Constants.screenStage == 7) {
            refreshSummaryScreen();
        }
    }

    /**
     * Once no APP, FILE or Wi-Fi issue is left, index 0, where the threat header sits, is removed
     * and the adapter redrawn. Example: [threat header, AppData] loses its header, and
     * addSummaryHeader can then put the recommendation header on top.
     */
    private void dropFirstThreat() {
        if (!hasActionableThreats() && mThreatInfoList.size() > 0) {
            mThreatInfoList.remove(0);
        }
        refreshSummaryAdapter(true);
    }

    /**
     * Same steps as dropFirstThreat; used on the Wi-Fi removal paths.
     */
    private void dropFirstThreatAndRefresh() {
        if (!hasActionableThreats() && mThreatInfoList.size() > 0) {
            mThreatInfoList.remove(0);
        }
        refreshSummaryAdapter(true);
    }

    /**
     * Does nothing until initViews creates the adapter, which happens after onCreateView's first
     * loads. The adapter gets the list, is re-attached and notified so every row is rebuilt.
     */
    private void refreshSummaryAdapter(boolean isRefresh) {
        if (taskAdapter != null) {
            if (Constants.mStage == 6) {
                updateScanBackground(true);
                updateScanContent(true, isRefresh);
            }
            taskAdapter.setPostTaskSummaryData(mThreatInfoList);
            taskList.setAdapter(taskAdapter);
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the row model: read-only threats start unchecked and the batch handler skips them,
     * and risk level 4 marks high risk. Example: any FILE threat rates 4 and is high risk; an app
     * rated 3 is not.
     */
    public ThreatInfo generateThreatInfo(VSMThreat infectedObj) {
        ThreatInfo tempInfo = new ThreatInfo();
        tempInfo.threat = infectedObj;
        tempInfo.checked = true;
        tempInfo.readOnly = false;
        tempInfo.highRisk = false;
        
        if (ThreatParser.isReadOnly(getAppContext(), tempInfo.threat)) {
            tempInfo.readOnly = true;
            tempInfo.checked = false;
        }
        
        if (4 == getThreatRiskLevel(tempInfo.threat)) {
            tempInfo.highRisk = true;
        }

        tempInfo.type = getThreatType(tempInfo.threat);

        return tempInfo;
    }

    /**
     * Maps the engine content type; MMS shows as ATTACHMENT and any other type as UNKNOWN.
     */
    private ThreatInfo.ThreatType getThreatType(final VSMThreat infectedObject) {
        ThreatInfo.ThreatType type = ThreatInfo.ThreatType.UNKNOWN;

        if (VSMContentType.FILE == infectedObject.getInfectedObjType()) {
            type = ThreatInfo.ThreatType.FILE;
        } else if (VSMContentType.SMS == infectedObject.getInfectedObjType()) {
            type = ThreatInfo.ThreatType.SMS;
        } else if (VSMContentType.MMS == infectedObject.getInfectedObjType()) {
            type = ThreatInfo.ThreatType.ATTACHMENT;
        } else if (VSMContentType.APP == infectedObject.getInfectedObjType()) {
            type = ThreatInfo.ThreatType.APP;
        }

        return type;
    }

    /**
     * Detaches the VPN status registration, top-app listener, scan handler, key and click
     * listeners and the adapter, and strips the background view tree. The batch listener is
     * cleared before threatActionHandler is set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindDrawables(scanBgLayout);
        if (vpnService != null) {
            vpnService.deInitStatusRegister();
        }
        TopAppMonitor.getInstance(getActivity()).unregisterListener(onTopAppChangedListener);
        scanUiHandler.unregisterListener();
        rootView.setOnKeyListener(null);
        taskAdapter.setTrustListener(null);
        taskList.setAdapter(null);
        removeAllButton.setOnClickListener(null);
        scanAgainButton.setOnClickListener(null);
        scanBgLayout.setOnClickListener(null);
        cancelImage.setOnClickListener(null);
        cancelClickListener = null;
        backgroundClickListener = null;
        onTopAppChangedListener = null;
        scanAgainClickListener = null;
        removeAllClickListener = null;
        threatActionHandler.clearListener();
        threatActionHandler = null;
    }

    /**
     * Needs threatManager from initManagers. Each infected object's threats are appended in engine
     * order, skipping IDs already present and objects with no threat list; the header placement
     * rules are not used here. The UI updates once at the end.
     */
    private void loadInfectedObjects() {
        if (threatManager != null) {
            infectedObjIds = threatManager.getAllInfectedObjList();
            if (infectedObjIds != null) {
                for (String string : infectedObjIds) {
                    List<VSMThreat> threatList = threatManager.getThreatInObject(string);
                    if (threatList == null) {
                        continue;
                    }
                    for (VSMThreat threat : threatList) {
                        boolean found = false;
                        for (int i = 0; i < mThreatInfoList.size(); i++) {
                            ThreatPrivacyIssue issue = mThreatInfoList.get(i);
                            if (issue instanceof ThreatInfo) {
                                ThreatInfo threatInfo = (ThreatInfo) issue;
                                if (threatInfo.threat.getInfectedObjID().equalsIgnoreCase(threat.getInfectedObjID().toString())) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            ThreatInfo tempInfo = generateThreatInfo(threat);
                            mThreatInfoList.add(tempInfo);
                        }

                    }
                }
            }
            updateScanUi();
        }
    }

    /**
     * The aligned layout is used only when mStage is 6 or 9 while a foreground scan still runs;
     * the shield text updates too, and off the main screen the summary refreshes.
     */
    private void updateScanUi() {

        boolean isAlignment = false;

        if ((Constants.mStage == 6 || Constants.mStage == 9) && ScanUtil.isForegroundScanRunning(appContext)) {
            isAlignment = true;
        }

        updateScanBackground(isAlignment);
        updateScanContent(isAlignment, false);
        ScanBackgroundAndIssuesUpdateUtil.changeShieldText(getAppContext(), shieldStatusView, mThreatInfoList);
        if (Constants.screenStage != 8) {
            refreshSummaryScreen();

        }
    }

    /**
     * Fetches only when the manager reports risky apps and the local copy is smaller. Names are
     * filled from the package manager, then apps not yet listed by package go through
     * handleAppAddedScenario, and the UI updates.
     */
    private void loadRiskyApps() {
        int lastRiskyAppsCount = AppPrivacyScanManager.getInstance(appContext).getRiskAppCount();
        if(lastRiskyAppsCount > 0 && riskyApps.size() < lastRiskyAppsCount) {

            AppPrivacyScanManager.getInstance(getActivity()).getRiskyApps(riskyApps);

                setAppNames(); 


            boolean found = false;
            for (AppData data : riskyApps) {
                for (int j = 0; j < mThreatInfoList.size(); j++) {
                    ThreatPrivacyIssue issue = mThreatInfoList.get(j);
                    if (issue instanceof AppData) {
                        AppData appData = (AppData) issue;
                        if (appData.pkgName.equalsIgnoreCase(data.pkgName.toString())) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    handleAppAddedScenario(data);
                }
            }

            updateScanUi();
        }
    }

    private void setAppNames() {
        if (riskyApps == null) {
            return;
        } else {
            Utils.setAppName(getAppContext().getPackageManager(), riskyApps);
        }
    }

    /**
     * Posted to the UI thread; marks the full scan completely done. On a non-empty list with no
     * actionable issue, a recommendation header goes to index 0; with actionable issues, no apps
     * and a header on top, it goes to count + 1, past the threat header and its items. Example:
     * [header, Wi-Fi, ThreatInfo] gives index 3, the end. The app is appended unless exactly one
     * AppData is already listed.
     */
    private void handleAppAddedScenario(final AppData app) {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "handleAppAddedScenario");
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                StateManager.getInstance(appContext).setFullScanCompletelyDone(true);
                if (mThreatInfoList.size() != 0) {
                    if (!hasActionableThreats()) {
                        insertSummaryHeader(0);
                    } else {
                        ThreatPrivacyIssue topIssue = mThreatInfoList.get(0);
                        int appCount = countAppThreats();
                        if (appCount == 0 && topIssue instanceof VSMSummaryHeader) {
                            VSMSummaryHeader summaryHeader = new VSMSummaryHeader();
                            summaryHeader.setmHeaderText(getActivity().getString(R.string.threat_recommendation));
                            int count = countActionableThreats();
                            mThreatInfoList.add(count + 1, summaryHeader);
                        }
                    }
                    if (countAppThreats() != 1) {
                        mThreatInfoList.add(app);
                    }
                    refreshSummaryAdapter(false);
                } else {
                    if (countAppThreats() != 1) {
                        mThreatInfoList.add(app);
                    }
                    addSummaryHeader();
                }

            }
        });
    }

    /**
     * Acts only before the first scan is recorded as done, aborting the automatic first scan.
     */
    private void abortFirstScan() {
        if (!StateManager.getInstance(getAppContext()).getFirstScanDone()) {
            AutoQuickScan autoScan = new AutoQuickScan(appContext);
            autoScan.abortScan();
        }
    }

    /**
     * Returns true for any Wi-Fi entry or an APP or FILE engine threat; SMS, MMS and unknown
     * threats do not count. The result is also left in hasThreatCard.
     */
    private boolean hasActionableThreats() {
        hasThreatCard = false;
        for (ThreatPrivacyIssue issue : mThreatInfoList) {
            if (issue instanceof ThreatInfo) {
                ThreatInfo threatInfo = (ThreatInfo) issue;
                ThreatInfo.ThreatType type = threatInfo.type;
                if (type == ThreatInfo.ThreatType.APP || type == ThreatInfo.ThreatType.FILE) {
                    hasThreatCard = true;
                }
            } else if (issue instanceof ScanWiFi) {
                hasThreatCard = true;
            }
        }
        return hasThreatCard;
    }

    /**
     * Works only when the top entry is not a header. With actionable issues, a threat header goes
     * to index 0 and, if apps exist, a recommendation header to count + 1. Example: [Wi-Fi,
     * ThreatInfo, AppData] becomes [H, Wi-Fi, ThreatInfo, R, AppData]. With only apps, the
     * recommendation header goes to index 0. The adapter redraws whenever the list is non-empty.
     */
    private void addSummaryHeader() {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "AddHeaderToSummaryPage");
        }
        if (mThreatInfoList.size() > 0) {
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "size greater than 0" + mThreatInfoList.size());
            }
            ThreatPrivacyIssue topIssue = mThreatInfoList.get(0);
            if (!(topIssue instanceof VSMSummaryHeader)) {
                int appCount = countAppThreats();
                if (hasActionableThreats()) {
                    addThreatHeader();
                    if (appCount != 0) {
                        int actionableCount = countActionableThreats();
                        insertSummaryHeader(actionableCount + 1);
                    }
                } else {
                    if (appCount != 0) {
                        insertSummaryHeader(0);
                    }
                }
            }
            refreshSummaryAdapter(false);
        }


    }

    /**
     * Inserts a recommendation header at location unless one is already there, so repeated calls
     * do not stack headers; location must be an existing index because get runs first.
     */
    private void insertSummaryHeader(int location) {
        ThreatPrivacyIssue summaryHeader = mThreatInfoList.get(location);
        if (!(summaryHeader instanceof VSMSummaryHeader)) {
            VSMSummaryHeader header = new VSMSummaryHeader();
            header.setmHeaderText(getActivity().getString(R.string.threat_recommendation));
            mThreatInfoList.add(location, header);
        }
    }

    /**
     * Inserts at index 0 without checking what is there; callers decide when a threat header is
     * needed.
     */
    private void addThreatHeader() {
        VSMSummaryHeader header = new VSMSummaryHeader();
        header.setmHeaderText(getActivity().getString(R.string.threat_text));
        mThreatInfoList.add(0, header);
    }

    /**
     * Acts on FILE threats only. The activity's IS_SHOW_IGNORE_FILE extra picks between the
     * restore-from-trusted guide, which also marks selectedThreat as being removed, and the
     * trusted guide, which unmarks it.
     */
    private void ignoreThreat(VSMThreat infectedObj) {
        if (infectedObj == null) {
            return;
        }

        if (infectedObj.getInfectedObjType() == VSMContentType.FILE) {
            boolean isShowIgnoreFile = isShowIgnoreFile();
            if (isShowIgnoreFile) {
                HandleReadOnlyThreatUtils.handleReadOnlyThreat(getActivity(), infectedObj,
						HandleReadOnlyThreatUtils.GuideDialogContentSet.FILE_RESTORE_FROM_TRUSTED_ITEMS);
                addRemovingThreat();
            } else {
                HandleReadOnlyThreatUtils.handleReadOnlyThreat(getActivity(), infectedObj,
						HandleReadOnlyThreatUtils.GuideDialogContentSet.FILE_TRUSTED);
                clearRemovingThreat();
            }
        }
    }

    private boolean isShowIgnoreFile() {
        return getActivity().getIntent().getBooleanExtra(IS_SHOW_IGNORE_FILE, false);
    }

    /**
     * Works on selectedThreat, not the threat passed to ignoreThreat; the click path passes the
     * same object.
     */
    private void addRemovingThreat() {
        if (selectedThreat == null) {
            return;
        }
        VSMGlobalObserver vsmGlobalObserver = VSMGlobalObserver.getInstance(getActivity());
        if (vsmGlobalObserver == null) {
            return;
        }
        vsmGlobalObserver.addRemovingThreat(selectedThreat.getInfectedObjUri());
    }

    private void clearRemovingThreat() {
        if (selectedThreat == null) {
            return;
        }
        VSMGlobalObserver vsmGlobalObserver = VSMGlobalObserver.getInstance(getActivity());
        if (vsmGlobalObserver == null) {
            return;
        }
        vsmGlobalObserver.removeRemovingThreat(selectedThreat.getInfectedObjUri());
    }

    /**
     * System apps are not deleted here; their settings detail screen opens instead. On Android
     * KitKat and later, SMS and MMS threats go to the default SMS app, since only that app may
     * delete messages there. Other threats are deleted by the engine: success hides the clicked
     * row's buttons and may offer the share popup once no infected object remains, failure shows a
     * toast with the name.
     */
    private void deleteThreat(VSMThreat infectedObj) {
        if (infectedObj == null) {
            return;
        }

        if (VSMUtils.isSystemApp(getActivity(), infectedObj)) {
            VSMUtils.startAppDetailScreen(getActivity(), infectedObj.getInfectedObjID());
        } else {
            boolean isMmsMsg = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (VSMContentType.SMS == infectedObj.getInfectedObjType() || VSMContentType.MMS
                    == infectedObj
                    .getInfectedObjType()));

            final VSMThreatManager manager = vsmManagerDelegate.getThreatManager();
            final VSMActionType actionType = VSMActionType.DELETE;
            final String name = infectedObj.getInfectedObjName();

            if (getActivity() != null && isMmsMsg) {
                HandleReadOnlyThreatUtils.startDefaultSMSApp(getActivity(), infectedObj,
						HandleReadOnlyThreatUtils.GuideDialogContentSet.MSG_MANUAL_REMOVE);
            } else {
                manager.processThreat(actionType, infectedObj, getActivity(),
                        new InfectedObjActionListener(getActivity().getApplicationContext(),
                                infectedObj) {

                            @Override
                            public void onActionFinished(VSMActionType actionType, final boolean success) {
                                super.onActionFinished(actionType, success);

                                UIThreadHandler.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (success) {
                                            if(pendingViewHolder != null) {
                                                pendingViewHolder.mThreat_remove.setVisibility(View.GONE);
                                                pendingViewHolder.mThreat_keep.setVisibility(View.GONE);
                                                pendingViewHolder.mThreat_Trust.setVisibility(View.GONE);
                                                pendingViewHolder.mThreat_Disconnect.setVisibility(View.GONE);
                                                pendingViewHolder.mThreat_Trust_This_wifi.setVisibility(View.GONE);
                                                pendingViewHolder.mThreat_Uninstall.setVisibility(View.GONE);
                                            }

                                            VSMThreatManager manager = vsmManagerDelegate.getThreatManager();
                                            if (manager != null && manager.getInfectedObjCount() == 0

                                                    && ShareManager.getInstance(getActivity()).isTriggered(
                                                    "vsm_share")) {
                                                VSMSharePopup.showPopup(getActivity());
                                            }
                                        } else {

                                            ToastUtils.makeText(getActivity(), getActivity()
                                                    .getResources()
                                                    .getString(R.string.vsm_str_fail_to_remove_threat,
                                                            name), Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Toggles the VPN when the feature is enabled for this user; otherwise starts the purchase
     * flow for it.
     */
    private void handleVpnFeature() {
        WeakReference trigger = new WeakReference<>(new UpSellTriggerUtility());
        if(((UpSellTriggerUtility)trigger.get()).isFeatureEnable(appContext, "vpn")) {
            toggleVpn();
        }else{
           ((UpSellTriggerUtility)trigger.get()).triggerPurchaseFlow(getActivity(), "vpn", "mcafee.intent.action.vpn_main",
                   getActivity().getString(R.string.trigger_name_vpn));
        }
    }

    /**
     * Switches only between the two settled states; while connecting, on error or with no network
     * the click does nothing, as it does before initVpnService.
     */
    private void toggleVpn() {
        if(vpnService == null) return;
        if(vpnService.getCurrentLiveStatus().getValue() == VPNLifecycleBinderService.VPNConnectionStatus.DISCONNECTED) {
            vpnService.startVpn();
        }else if(vpnService.getCurrentLiveStatus().getValue() == VPNLifecycleBinderService.VPNConnectionStatus.CONNECTED) {
            vpnService.stopVpn();
        }
    }

    /**
     * Joins the names of the visible features among the three checked with ':' and trims the
     * trailing colon. Example: with the first and third visible the result is "first:third" in
     * their names; with none it is empty.
     */
    private  String getFeatureUri(Context context) {
        StringBuilder stBuilder = new StringBuilder();
        String[] featuregroup = new String[] {context.getString(R.string.feature_vsm), context.getString(R.string.feature_wp), context.getString(R.string.feature_aa)};
        for (String feature : featuregroup) {
            if(isFeatureUriVisible(feature)) {
                stBuilder.append(feature);
                stBuilder.append(":");
            }
        }
       	if (!TextUtils.isEmpty(stBuilder.toString())) {
  			stBuilder = new StringBuilder(stBuilder.substring(0, stBuilder.length() - 1));
  		}
       	return stBuilder.toString();
     }

    private boolean isFeatureUriVisible(String name) {
        FeaturesUri featureUri = new FeaturesUri(appContext, name);
        return featureUri.isVisible();
    }
    
    /**
     * Both usage access and the phone-state permission are needed; showAllCards offers the
     * data-usage card while either is missing.
     */
    private boolean hasUsageAndPhonePermission() {
        return PermissionUtil.isUsageAccessGranted(getAppContext())
                && PermissionUtil.hasSelfPermission(getAppContext(), "android.permission.READ_PHONE_STATE");
    }

	/**
	 * Order matters: the threat manager must exist before loadInfectedObjects and the Wi-Fi
	 * dispatcher before checkConnectedWifi. The top-app listener registered here is removed in
	 * onDestroy.
	 */
	private void initManagers() {
        vsmManagerDelegate = new VSMManagerDelegate(appContext);
        threatManager = vsmManagerDelegate.getThreatManager();
        wifiStateDispatcher = WiFiStateDispatcher.getInstance(getActivity(), new OpenWifiThreatHandler(VPNMgrDelegate.getVPNManger(getActivity())));
        TopAppMonitor.getInstance(getActivity()).registerListener(onTopAppChangedListener, 1);
        loadInfectedObjects();
        checkConnectedWifi();
        loadRiskyApps();
    }

    /**
     * Uses the risk remembered for the connected access point. A ScanWiFi is added only if none is
     * listed and the network is not whitelisted: with a header on top it goes through
     * addWifiThreat for placement, otherwise it is appended, the Wi-Fi card flag set and the UI
     * updated.
     */
    private void checkConnectedWifi() {
        AccessPoint info = wifiStateDispatcher.getConnectedAP();
        WifiRisk wifiRisk = wifiStateDispatcher.getPriorWifiRisk();
        if (null != info && wifiRisk != null) {
            ScanWiFi threatWifiInfo = new ScanWiFi();
            threatWifiInfo.setmSSID(info.getSSID());
            threatWifiInfo.setmBSSID(info.getBSSID());
            threatWifiInfo.setWifiRiskType(wifiRisk.getRiskType());
            threatWifiInfo.setWifiRiskLevel(wifiRisk.getRiskLevel());

            boolean found = false;
            for (int i = 0; i < mThreatInfoList.size(); i++) {
                ThreatPrivacyIssue issue = mThreatInfoList.get(i);
                if (issue instanceof ScanWiFi) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                UserListDataSource cache = UserListDataSource.getInstance(appContext);
                if (!cache.isWhiteList(threatWifiInfo.getmSSID(), threatWifiInfo.getWifiRiskType())) {
                    ThreatPrivacyIssue topIssue = (mThreatInfoList.size() > 0) ? mThreatInfoList.get(0) : null;
                    if (topIssue != null && topIssue instanceof VSMSummaryHeader) {
                        addWifiThreat(threatWifiInfo);
                    } else {
                        mThreatInfoList.add(threatWifiInfo);
                        StateManager.getInstance(appContext).setIsWiFiThreatCardExist(true);
                        updateScanUi();
                    }
                }
            }
        }
    }

    /**
     * Each feature name is stored in mAttrFeature and checkFeatureUri runs before the reputation
     * check, so the inherited state matches the feature being tested. Returns true at the first
     * feature not available for the user's current reputation, false when all pass.
     */
    private boolean hasUnavailableFeatures(Context ctx) {
        String featureUri = getFeatureUri(ctx);
        String[] features = Pattern.compile(":").split(featureUri);
        if(features != null && features.length > 0) {
            for (int i = 0; i < features.length; i++) {
                mAttrFeature = features[i];
                checkFeatureUri(ctx);

                if (!isFeatureAvailableWithCurrentUsersReputation(features[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    public void onConnect(AccessPoint info) {
    }

    /**
     * Leaving the network removes the Wi-Fi issue without the trust check.
     */
    public void onDisconnect() {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                boolean disconnectThreat = false;
                removeWifiThreat(disconnectThreat);
            }
        });
    }

    /**
     * A change removes the Wi-Fi issue only once its network is whitelisted.
     */
    public void onChange() {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "onChange");
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                boolean connectedThreat = true;
                removeWifiThreat(connectedThreat);
            }
        });
    }

    /**
     * Computed once, when neither height is cached. The animated view is the smallest whole number
     * of wave images covering the screen height, plus one more image. Example: a 1920 px screen
     * with a 500 px wave goes 500, 1000, 1500, 2000, then 2500. Both values are saved to
     * screenDimensionPrefs.
     */
    private void initAnimationHeights() {
        if (getAnimatedViewHeight() == 0 && getWaveImageHeight() == 0) {
            Point pt = getScreenSize();
            int screenHeight = pt.y;
            waveImageHeight = ContextCompat.getDrawable(appContext, R.drawable.scan_animation_move).getIntrinsicHeight();

            screenDimensionPrefs.edit().putInt("waveImgHeight", waveImageHeight).apply();

            while (animatedViewHeight < screenHeight) {
                animatedViewHeight += waveImageHeight;
            }
            animatedViewHeight += waveImageHeight;

            screenDimensionPrefs.edit().putInt("animatedViewHeight", animatedViewHeight).apply();
        }
    }

    private Point getScreenSize() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        return new Point(w, h);
    }

    /**
     * Falls back to the saved value while the field is unset, staying 0 when nothing was saved.
     */
    private int getWaveImageHeight() {
        if (waveImageHeight <= 0) {
            waveImageHeight = screenDimensionPrefs.getInt("waveImgHeight", waveImageHeight);
        }
        return waveImageHeight;
    }

    private int getAnimatedViewHeight() {
        if (animatedViewHeight <= 0) {
            animatedViewHeight = screenDimensionPrefs.getInt("animatedViewHeight", animatedViewHeight);
        }
        return animatedViewHeight;
    }

    /**
     * Acts only from the summary screen; the switch back is posted to the UI thread.
     */
    public void moveToMainScreen() {
        if (7 == Constants.screenStage) {
            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showMainScreen();
                }
            });
        }
    }

    /**
     * Only the first Back outside the summary screen writes the flag; later calls see it set.
     */
    private void markOnBoardingFinished() {
        StateManager stateManager = StateManager.getInstance(getActivity());

        if (!stateManager.isOnBoardingFlowFinished()) {
            stateManager.setOnBoardingFlowFinished(true);
        }
    }

    /**
     * Clears the stopped and cancelled flags, moves mStage to 5, marks the scan started and sends
     * the initiate event before beginScanAnimation starts the animation and the scan.
     */
    public void initialize() {
        Tracer.i("Notable Apps", "initialize");
        if (shieldPulseImage != null) {
            shieldPulseImage.setVisibility(View.GONE);
        }
        scanStopped = false;
        Constants.isScanCancelled =  false;
        Constants.mStage = 5;
        StateManager.getInstance(appContext).setIsScanStarted(true);
        getAnalyticsCapture().sendScanInitiateEvent(getActivity().getApplicationContext(), "Application - Main Screen Screen",
                mIsLaunchedFromMessaging);
        beginScanAnimation();

    }

    /**
     * Hides every scanning and shield element and stops both animations so only the summary list
     * shows in the scan area.
     */
    private void showScanningSummaryScreen() {
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "scanningSummaryScreen()");
        }
        wifiConnectingImage.setVisibility(View.GONE);
        shieldPulseImage.setVisibility(View.GONE);
        shieldStatusView.setVisibility(View.GONE);
        threatCountView.setVisibility(View.GONE);
        scanFrame.setVisibility(View.GONE);
        stopBackgroundAnimation();
        stopShieldAnimation();
        cancelImage.setVisibility(View.GONE);
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        
    }

    /**
     * Name of the scan task the handler reports as running; callers compare it with
     * DeviceScanManual.
     */
    private String getRunningScanTaskName() {
        return scanUiHandler.getRunningScanTaskName();
    }

    /**
     * This class manages threat actions. It process batch action like
     * Remove All
     * Trust All
     * Quarantine All
     */
    private final class ThreatActionHandler {
        // pending threat object
        private ThreatPrivacyIssue pendingIssue;

        // remove, trust, quarantine
        private VSMActionType actionType;

        // atomic flag
        private AtomicBoolean busy = new AtomicBoolean(false);

        // list of pending threat objects
        private ArrayList<ThreatPrivacyIssue> pendingIssues = new ArrayList<ThreatPrivacyIssue>();

        // track number of threat processed successfully and failed
        private AtomicInteger successCount = new AtomicInteger(0);
        private AtomicInteger failCount = new AtomicInteger(0);

        /**
         * Each engine callback is handled 200 ms later on the UI thread and dropped if the
         * activity is gone. The current issue leaves the queue and the outcome is counted; when
         * the queue empties a summary toast is built by action. Example: deleting 3 with 2
         * successes reports 2 removed, while a trust batch with a failure names both counts. A
         * successful item also leaves the adapter, then processNextIssue runs.
         */
        private InfectedObjActionListener actionListener = new InfectedObjActionListener() {
            @Override
            public void onActionFinished(final VSMActionType actionType, final boolean success) {
                super.onActionFinished(actionType, success);

                UIThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        pendingIssues.remove(pendingIssue);
                        if (success) {
                            successCount.incrementAndGet();
                        } else {
                            failCount.incrementAndGet();
                        }

                        if (pendingIssues.isEmpty()) {
                            final int success = successCount.get();
                            final int fail = failCount.get();

                            String toastMessage = null;
                            if (VSMActionType.DELETE == actionType) {
                                if (success > 0) {
                                    toastMessage = String.format(activity.getString(R.string.threat_remove_statistic),
                                            getResources().getQuantityString(R.plurals.threat_item, success, success));
                                } else {
                                    toastMessage = String.format(activity.getString(R.string.threat_remove_statistic),
                                            getResources().getString(R.string.threat_item_none));
                                }
                            } else if (VSMActionType.TRUST == actionType) {
                                if (fail > 0) {
                                    if (success > 0) {
                                        toastMessage = String.format(activity.getString(R.string.threat_trust_statistic),
                                                getResources().getQuantityString(R.plurals.threat_item, success, success),
                                                getResources().getQuantityString(R.plurals.threat_item, fail, fail));
                                    } else {
                                        toastMessage = String.format(activity.getString(R.string.threat_trust_statistic),
                                                getResources().getString(R.string.threat_item_none),
                                                getResources().getQuantityString(R.plurals.threat_item, fail, fail));
                                    }
                                } else {
                                    toastMessage = String.format(activity.getString(R.string.threat_trust_statistic_alldone),
                                            getResources().getQuantityString(R.plurals.threat_item, success, success));
                                }
                            } else if (VSMActionType.QUARANTINE == actionType) {
                                if (fail > 0) {
                                    if (success > 0) {
                                        toastMessage = String.format(activity.getString(R.string.threat_quar_statistic),
                                                getResources().getQuantityString(R.plurals.threat_item, success, success),
                                                getResources().getQuantityString(R.plurals.threat_item, fail, fail));
                                    } else {
                                        toastMessage = String.format(activity.getString(R.string.threat_quar_statistic),
                                                getResources().getString(R.string.threat_item_none),
                                                getResources().getQuantityString(R.plurals.threat_item, fail, fail));
                                    }
                                } else {
                                    toastMessage = String.format(activity.getString(R.string.threat_quar_statistic_alldone),
                                            getResources().getQuantityString(R.plurals.threat_item, success, success));
                                }
                            }

                            if (null != toastMessage) {
                                ToastUtils.makeText(activity, toastMessage,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        if(success) {
                            taskAdapter.removeItem(pendingIssue);
                        }
                        processNextIssue();
                    }
                }, 200L);
            }
        };

        /**
         * Posted to the UI thread. An empty queue refreshes the summary and clears busy and
         * pendingAction. Otherwise engine threats that are SMS or read-only are skipped at once;
         * the rest go to the engine with actionListener, whose callback continues the batch. A
         * Wi-Fi head goes through the disconnect click path, and handleUserAction or
         * onActivityResult continue it.
         */
        private void processNextIssue() {

            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(pendingIssues.isEmpty()){
                        refreshSummaryScreen();
                        busy.set(false);
                        pendingAction.getAndSet(false);
                    } else {
                        pendingIssue = pendingIssues.get(0);

                        if(pendingIssue instanceof ThreatInfo) {
                        	pendingIssue = (ThreatInfo)pendingIssues.get(0);
                            actionListener.UpdateActionListener(getActivity(), ((ThreatInfo)pendingIssue).threat);
                            if(((ThreatInfo)pendingIssue).type == ThreatInfo.ThreatType.SMS) {
                                threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                                threatActionHandler.processNextIssue();
                            }else if(pendingIssue != null && ((ThreatInfo)pendingIssue).readOnly) {
                                threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                                threatActionHandler.processNextIssue();
                            } else {
                                if(threatManager != null)
                                    threatManager.processThreat(actionType, ((ThreatInfo)pendingIssue).threat, getActivity(), actionListener);
                            }
                        }else if(!(pendingIssue instanceof AppData) && pendingIssue instanceof ScanWiFi) {
                          TrustClickListener(pendingIssue, null, IssuesOperations.Disconnect);
                        }
                    }
                }
            });
        }

        /**
         * Refused while busy, for a null or empty list and for actions other than DELETE, TRUST or
         * QUARANTINE. Counters and the queue are reset, the issues copied in order, and processing
         * starts from the head.
         */
        public void startBatch(List<ThreatPrivacyIssue> issues, VSMActionType actionType) {
            if(isBusy()) {
                return;
            }
            if(issues == null || issues.isEmpty()) {
                return;
            }
            if(!((VSMActionType.DELETE == actionType) || (VSMActionType.TRUST == actionType) || (VSMActionType.QUARANTINE == actionType))) {
                return;
            }

            busy.set(true);
            pendingIssue = null;
            this.actionType = actionType;
            successCount.set(0);
            failCount.set(0);
            pendingIssues.clear();
            pendingIssues.addAll(issues);
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "before preHandleThreat : " + pendingIssues.size());
            }
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "after preHandleThreat : " + pendingIssues.size());
            }
            processNextIssue();
        }

        public boolean isBusy() {
            return busy.get();
        }

        public void clearListener() {
            actionListener = null;
        }
    }

    /**
     * Implicit action pinned to this app's package with setPackage and started from the
     * application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
     */
    private void openApMain() {
        Intent intent = new Intent("mcafee.intent.action.main.ap");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("trigger", "Security Scan - Scan Summary");
        intent.setPackage(appContext.getPackageName());
        appContext.startActivity(intent);
    }

    /**
     * Same launch rules as openApMain, for the single-app detail screen.
     */
    private void openApDetails() {
        Intent intent = InternalIntent.get(getActivity(), "mcafee.intent.action.ap.appdetails");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("trigger", "Security Scan - Scan Summary");
        appContext.startActivity(intent);
    }

    /**
     * The feature tutorial comes first while it should still be shown; otherwise a total of
     * exactly one risky or high-rated app opens its detail page and any other total the main list.
     * Example: 1 risky and 0 high-rated gives the detail page; 2 and 1 give the list. The click is
     * reported with both counts.
     */
    private void checkAppPrivacy() {
        boolean showTutorial = StateManager.getInstance(getContext()).getShowApFeatureStartTutorial();
        int count = updateRiskAppCounts();

        if (showTutorial) {

            Intent intent = new Intent(QuaveVexIntents.AP_TUTORIAL_FIRST_ACTIVITY.getIntentObj(appContext));
            intent.putExtra("trigger", "Security Scan - Scan Summary");
            intent.setPackage(appContext.getPackageName());
            startActivity(intent);

        } else if (count == 1) {
            openApDetails();
        } else {
            openApMain();
        }

        AnalyticsEventCapture.reportCardAPClicked(getContext(), riskAppCount, highRatedAppCount, "Security Scan - Scan Summary");
    }

    /**
     * Also stores both counts in fields for the analytics call in checkAppPrivacy.
     */
    private int updateRiskAppCounts() {
        riskAppCount = appPrivacyScanManager.getRiskAppCount();
        highRatedAppCount = appPrivacyScanManager.getAllHighRatedApps(new ArrayList<AppData>()).size();
        totalRiskAppCount = riskAppCount + highRatedAppCount;

        return totalRiskAppCount;
    }

    /**
     * Sent as a regular broadcast through the activity, not through the local broadcast manager.
     */
    private void sendDiscountBroadcast(String trigger) {
        Intent intent = QuaveVexIntents.DISCOUNT_BANNER_RECEIVER.getIntentObj(appContext);
        intent.putExtra("DISCOUNT_ACTION_TRIGGER", trigger);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Besides the scan-running dialog, a local DISMISS_DIALOG broadcast lets any receiver
     * registered for it close its own dialog.
     */
    private void dismissDialogs() {
    	if(scanRunningDialog != null && scanRunningDialog.isShowing()) {
    		scanRunningDialog.dismiss(); 
    	}
        
       LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("com.quavevex.suite.fragments.DISMISS_DIALOG"));
    }

    /**
     * Duration is now minus the start time saved by beginScanAnimation, in milliseconds. Example:
     * started at 10,000 and finished at 55,000 reports "45000". Only manual and messaging scans
     * send the event.
     */
    private void sendScanCompleteAnalytics(String scanType) {
        if (getActivity() != null) {
            ScanAnalyticsEventCapture scanAnalyticsEventCapture = new ScanAnalyticsEventCapture();
            long estimatedTime = System.currentTimeMillis() - StateManager.getInstance(getAppContext()).getQuickScanStartTime();

            if (scanType.equalsIgnoreCase("DeviceScanManual")) {
                scanAnalyticsEventCapture.sendQuickScanCompleteEvent(getActivity().getApplicationContext(), "" + estimatedTime, getThreatStateName(), "Application - Main Screen - Shield");
            }
            if (scanType.equalsIgnoreCase("DeviceScanMessaging")) {
                scanAnalyticsEventCapture.sendQuickScanCompleteEvent(getActivity().getApplicationContext(), "" + estimatedTime, getThreatStateName(), "Messaging");
            }

        }
    }

    /**
     * Skipped after a user stop so the percentage text does not reappear.
     */
    private void showShieldStatusText() {
        if (!scanStopped) {
        	wifiConnectingImage.setVisibility(View.GONE);
            shieldStatusView.setVisibility(View.VISIBLE);
            shieldStatusView.setTextColor(ContextCompat.getColor(getAppContext(), R.color.white));
        }
    }

    /**
     * When neither app privacy nor the engine is enabled, the finish path runs at once; otherwise
     * the UI switches to the checking-apps title with the progress shield. A stopped scan does
     * neither.
     */
    public void startDeviceScan() {
        Constants.isScanCancelled = false;
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "startDeviceScan start DeviceScan");
        }
        if (!scanStopped) {
            if (!isAPEnabled(getAppContext()) && !isVSMEnabled(getAppContext())) {
                vsmFullScanFinish();
            } else {
                UIThreadHandler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                    	if(ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                    		titleView.setText(appContext.getString(R.string.check_scanning_apps));
                    	}                        
                        statusView.setText("");
                        stopShieldAnimation();
                        setShieldProgressImage();
                        wifiConnectingImage.setVisibility(View.GONE);
                        shieldStatusView.setVisibility(View.GONE);
                        showShieldStatusText();
                    }
                });
            }
        }
    }

    /**
     * Prefers the stored context and falls back to the activity's application context, which needs
     * the fragment attached.
     */
    private Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        return getActivity().getApplicationContext();
    }

    /**
     * Redraw used by triggerVsmFullScan; does nothing while the list is empty.
     */
    private void refreshScanState() {
        if (mThreatInfoList.size() > 0) {
            if (Constants.mStage == 6) {
                updateScanBackground(true);
                updateScanContent(true, false);
            } else {
                updateScanContent(false, false);
                updateScanBackground(false);
            }
            if (Constants.screenStage == 7) {
                refreshSummaryScreen();
            }
        }
    }

    /**
     * Dispatches a row button by issue kind, and each kind first sends premium-gated users to
     * purchase. Apps: trust with optional alert (dialog 1), system uninstall under request code 3,
     * or the app-privacy screens. Engine threats: remove, ignore, or keep via dialog 0. Wi-Fi:
     * SSID, BSSID and risk are saved for handleUserAction, then disconnect, trust, install or VPN
     * runs.
     */
    @Override
    public void TrustClickListener(ThreatPrivacyIssue issue, TaskStatusListAdapter.TaskResultsViewHolder view, IssuesOperations type) {
        if(issue instanceof AppData) {
        	if(isAPPremium(getAppContext())) {
                startPremiumPurchase();
                return;
            }
        	pendingViewHolder =  view;
        	AppData appData =(AppData) issue;
        	threatActionHandler.pendingIssue = appData;
        	selectedPackage = appData.pkgName;

			switch (type) {
				case Trust:
					if (AppPrivacyCfgManager.getInstance(getActivity()).needShowTrustAlert()) {
						showDialog(1);
					} else {
						keepSelectedApp();
					}
					
					break;

				case UnInstall:
					AppPrivacyScanManager.getInstance(getActivity()).addUserClickedApp(appData.pkgName);
					Uri packageURI = Uri.fromParts("package", appData.pkgName, null);
					Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
					// Request code 3 brings the result to onActivityResult, which continues a
					// remove-all batch.
					startActivityForResult(uninstallIntent, 3);
					break;

                case CheckApp:
                    checkAppPrivacy();
                    break;

                default:
                    break;
            }
            
        } else if(issue instanceof VSMThreat) {
            if(isVSMPremium(getAppContext())) {
            	startPremiumPurchase();
            	return;
            }
            selectedThreat = (VSMThreat)issue;
            pendingViewHolder = view;

            switch (type) {
                case Remove:
                    deleteThreat(selectedThreat);
                    break;

                case Ignore:
                    ignoreThreat(selectedThreat);
                    break;

                case Keep:
                    showDialog(0);
                    clearRemovingThreat();
                    break;

                default:
                    break;
            }
        } else if(issue instanceof ScanWiFi) {
        	if(isWifiPremium(getAppContext())) {
        		startPremiumPurchase();
        		return;
            }
        	ScanWiFi scanWiFi = (ScanWiFi)issue;
        	threatActionHandler.pendingIssue = scanWiFi;
        	mSSID = scanWiFi.getmSSID();
    		mBSSID = scanWiFi.getmBSSID();
    		mThreatType = scanWiFi.getWifiRiskType();
    		switch(type) {
    			case Disconnect:
    				this.onDisconnectedBtnClick(false);
    				break;
    				
    			case ITrustWiFi:
    				this.onConnectedBtnClick(true);
    				break;
    				
    			case Install:
    				this.openSafeConnectInstall();
    				break;
    				
    			case VPN:
    				handleVpnFeature();
    				break;

    			default:
    				break;
    		}
        	
        	
        }
    }

    /**
     * Rebuilds mAttrExtras with the deep-scan purchase keys, the same ones onInitializeAttributes
     * sets, then starts the premium action.
     */
    private void startPremiumPurchase() {
        Bundle params = new Bundle();
        params.putString("premium_feature_uri", getDeepScanFeatureUri());
        params.putString("target_action", "mcafee.intent.action.Vsm.PremiumUnlockFeatureAction");
        params.putString("trigger_name", getName());
        mAttrExtras = params;
        startActivity("mcafee.intent.action.PremiumFeatureAction");
    }

    /**
     * True at the first issue whose feature is premium-gated; headers, and a null or empty list,
     * give false.
     */
    private boolean hasPremiumThreat(Context context, List<ThreatPrivacyIssue> issues) {
        if (issues == null || issues.isEmpty()) {
            return false;
        }

        for (ThreatPrivacyIssue issue : issues) {
            if (issue instanceof ThreatInfo) {
                if (isVSMPremium(context)) {
                    return true;
                }
            } else if (issue instanceof AppData) {
                if (isAPPremium(context)) {
                    return true;
                }
            } else if (issue instanceof ScanWiFi) {
                if (isWifiPremium(context)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The link comes from Wi-Fi protection storage with a built-in default; a failure to start the
     * viewer, such as no app for ACTION_VIEW, is only logged.
     */
    private void openSafeConnectInstall() {
        try {
            String link = WiFiProtectionStorage.getString(getAppContext(), "msc_link",
                    "https://app.appsflyer.com/com.zenrivio.safeconnect.android?pid=MMS_PROMO&c=wifipopup");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            if (Tracer.isLoggable(LOG_TAG, 3)) {
                Tracer.d(LOG_TAG, "Exception when going to install the app");
            }
        }
    }

    /**
     * Example: SSID Cafe with VALUE_UNCHECKED_CONNECT gives
     * "MainScanFragment:Cafe:unchecked_connect_counter".
     */
    private String getActionKey(String ssid, String action) {
        return MainScanFragment.class.getSimpleName() + ":" + ssid + ":" + action;
    }

    // true when the same action was recorded within the last three days
    private boolean isRecentAction(String actionKey) {
        long now = System.currentTimeMillis();
        // A missing key defaults to now, so elapsed is 0 and the action is not recent; a stored
        // time in the future gives a negative elapsed and is also not recent. Example: one day ago
        // gives 86,400,000 ms, below 259,200,000, so recent.
        long lastActionTime = actionPrefs.getLong(actionKey, now);
        long elapsed = now - lastActionTime;
        boolean recent = 0L < elapsed && elapsed < THREE_DAYS;
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "current action: " + actionKey + ", last action time: "
                    + DateFormat.getDateTimeInstance().format(new Date(lastActionTime)));
        }
        return recent;
    }

    /**
     * Runs off the UI thread. Every stored long older than three days is removed and the new time
     * written in a single apply; values of other types are kept.
     */
    private void recordActionTime(final String actionKey) {
        BackgroundWorker.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                SharedPreferences.Editor editor = actionPrefs.edit();
                Map<String, ?> all = actionPrefs.getAll();
                if (all != null) {
                    List<String> expiredKeys = new LinkedList<>();
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof Long && now - (Long) value > THREE_DAYS) {
                            expiredKeys.add(entry.getKey());
                        }
                    }
                    // drop entries older than three days from the stored preferences
                    for (String key : expiredKeys) {
                        editor.remove(key);
                    }
                }
                editor.putLong(actionKey, now).apply();
            }
        });
    }

    /**
     * Binds actionPrefs first, which isRecentAction and recordActionTime need, then records the
     * new time and shows the dialog.
     */
    protected void checkRememberConfirmationPopup(boolean checked, String action, DialogInterface.OnClickListener listener) {
        actionPrefs = getActivity().getSharedPreferences("action_storage", Context.MODE_PRIVATE);
        String actionKey = getActionKey(mSSID, action);
        boolean recent = isRecentAction(actionKey);
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "Show remember dialog: " + recent);
        }
        recordActionTime(actionKey);
        showConfirmationDialog(action, listener);
    }

    /**
     * Not cancelable, so one of the two buttons must be pressed; each passes the dialog and its
     * button constant to listener, which is expected to dismiss it. The disconnect action relabels
     * the buttons for blocking; the connect action changes only the message.
     */
    private void showConfirmationDialog(String action, final DialogInterface.OnClickListener listener) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View contentView = View.inflate(getActivity().getApplicationContext(), R.layout.choice_confirmation_dialog, null);
        if (VALUE_UNCHECKED_DISCONNECT.equals(action)) {
            ((TextView) contentView.findViewById(R.id.confirmation_content))
                    .setText(getResources().getString(R.string.open_wifi_connect_confirmation_block, mSSID));
            ((Button) contentView.findViewById(R.id.wifi_yes)).setText(R.string.wifi_yes_block);
            ((Button) contentView.findViewById(R.id.wifi_no)).setText(R.string.wifi_no_block);
        } else if (VALUE_UNCHECKED_CONNECT.equals(action)) {
            ((TextView) contentView.findViewById(R.id.confirmation_content))
                    .setText(getResources().getString(R.string.open_wifi_connect_confirmation_trust, mSSID));
        }
        contentView.findViewById(R.id.wifi_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        contentView.findViewById(R.id.wifi_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * true goes straight to whitelisting; false asks first, and confirming whitelists while
     * declining only records remaining connected.
     */
    protected void onConnectedBtnClick(boolean trusted) {
        if (trusted) {
            handleUserAction(trusted ? QueryResult.WHITELIST_IT : QueryResult.REMAIN_CONNECTED);
        } else {
            checkRememberConfirmationPopup(trusted, VALUE_UNCHECKED_CONNECT, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean confirmed = DialogInterface.BUTTON_POSITIVE == which;
                    handleUserAction(confirmed ? QueryResult.WHITELIST_IT : QueryResult.REMAIN_CONNECTED);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * On Android O and later the system Wi-Fi settings open under request code 101 with a toast
     * naming the network, and onActivityResult continues the batch. Earlier releases block at once
     * when blocked is true, or ask first and keep the answer in shouldDisconnectWifi.
     */
    protected void onDisconnectedBtnClick(boolean blocked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 101);
            ToastUtils.makeText(getActivity(), getString(R.string.wifi_tutorial_disconnect, mSSID), Toast.LENGTH_LONG).show();
        } else if (blocked) {
            handleUserAction(blocked ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
        } else {
            checkRememberConfirmationPopup(blocked, VALUE_UNCHECKED_DISCONNECT, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean confirmed = DialogInterface.BUTTON_POSITIVE == which;
                    shouldDisconnectWifi = confirmed;
                    handleUserAction(confirmed ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Posted to the UI thread. Once the manager reports no risky apps, a recommendation header
     * left at the end of the list is removed; the adapter redraws either way.
     */
    private void handleAppRemovedScenario() {
        final AppPrivacyScanManager scanManager = AppPrivacyScanManager.getInstance(appContext);
        if (Tracer.isLoggable(LOG_TAG, 3)) {
            Tracer.d(LOG_TAG, "handleAppRemovedScenario");
        }
         UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (scanManager.getRiskAppCount() == 0) {
                    ThreatPrivacyIssue issue = mThreatInfoList.get(mThreatInfoList.size() - 1);
                    if (issue instanceof VSMSummaryHeader) {
                        mThreatInfoList.remove(issue);
                    }
                }
                refreshSummaryAdapter(true);
            }
        });
    }

    /**
     * Starts the wave and shows the progress text and cancel icon; used by showMainScreen while a
     * foreground scan runs.
     */
    private void showScanningState() {
        startBackgroundAnimation();
        shieldPulseImage.setVisibility(View.GONE);
        shieldStatusView.setVisibility(View.VISIBLE);
        scanFrame.setVisibility(View.VISIBLE);
        stopShieldAnimation();
        cancelImage.setVisibility(View.VISIBLE);
    }

    /**
     * With issues, shows the finished layout with mStage 6; without, pulses the idle shield.
     * scanStopped is set so scan status updates leave the texts alone.
     */
    private void showHomeState() {
        if (mThreatInfoList.size() > 0) {
            stopShieldAnimation();
            statusView.setVisibility(View.GONE);
            Constants.mStage = 6;
        } else {
            startShieldAnimation();
        }
        scanStopped = true;
        stopBackgroundAnimation();
        scanFrame.setVisibility(View.GONE);
        cancelImage.setVisibility(View.GONE);
        wifiConnectingImage.setVisibility(View.GONE);
        updateScanBackground(true);
        updateScanContent(true, false);
    }

    /**
     * Swaps to the idle shield only when no foreground scan runs.
     */
    private void setIdleShieldImage() {
        if(!ScanUtil.isForegroundScanRunning(getAppContext())) {
            logoImage.setImageResource(R.drawable.ic_scan_idle_shield);
        }

    }

    /**
     * onAttach stored the given context; this replaces it with the application context used from
     * then on.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenDimensionPrefs = getActivity().getSharedPreferences("screen_dimension_storage", Context.MODE_PRIVATE);
        appContext = getActivity().getApplicationContext();
    }

    /**
     * The superclass inflates mAttrLayout. The Constants stages are static and outlive the old
     * view, so mStage 9 and screenStage 7 are reset to idle and main screen before initManagers
     * loads issues. The adapter does not exist until initViews, so adapter refreshes during these
     * loads are skipped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (appContext == null) {
            appContext = getActivity().getApplicationContext();
        }
        titleView = rootView.findViewById(R.id.main_scan_title);
        titleView.setText(R.string.start_scan_title);
        statusView = rootView.findViewById(R.id.main_scan_status);
        shieldStatusView = rootView.findViewById(R.id.main_scan_shield_status);
        shieldUpgradeView = rootView.findViewById(R.id.tv_shield_upgrade);
        shieldTextBlock = rootView.findViewById(R.id.ll_shield_text_block);
        logoImage = rootView.findViewById(R.id.img_logo);
        cancelImage = rootView.findViewById(R.id.scan_cancel);
        scanBgLayout = rootView.findViewById(R.id.img_main_scan_bg);
        movementView = rootView.findViewById(R.id.img_animation_movement);
        scanFrame = rootView.findViewById(R.id.bg_scan_frame);
        scanAgainButton = rootView.findViewById(R.id.btn_scan_start_again);
        removeAllButton = rootView.findViewById(R.id.btn_remove_all_threats);
        removeAllButton.setOnClickListener(removeAllClickListener);
        lastScanDateView = rootView.findViewById(R.id.tv_last_scan_date);
        threatCountView = rootView.findViewById(R.id.tv_threat_count);
        wifiConnectingImage = rootView.findViewById(R.id.img_wifi_connecting);
        shieldPulseImage = rootView.findViewById(R.id.img_shield_pulse_animation);
        shieldContainer = rootView.findViewById(R.id.shield_container);
        scanLayout = rootView.findViewById(R.id.scan_layout);
        scanAgainButton.setOnClickListener(scanAgainClickListener);
        scanBgLayout.setOnClickListener(backgroundClickListener);
        cancelImage.setOnClickListener(cancelClickListener);
        StateManager.getInstance(appContext).setIsScanStarted(false);
        LogInActionBarFragment.isSummaryScreen = false;
        if (Constants.mStage == 9) {
            Constants.mStage = 1;
            Constants.colorStage = 10;
        }
        if (Constants.screenStage == 7) {
            Constants.screenStage = 8;
        }
        initManagers();
        setRepeatingBackground();
        initAnimationHeights();
        return rootView;
    }

    /**
     * Activity-level containers are bound here, after the activity's views exist, rather than in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        showAppPrivacyCardOnceScanIsDone();
    }

	/**
	 * Cards, ad fragments and the task list are looked up in the activity's layout, not in
	 * rootView. The adapter gets the remove-all button and this fragment as its row listener. The
	 * scan handler is registered with a weak reference to this fragment and its observer started.
	 */
	private void initViews() {
        taskList = getActivity().findViewById(R.id.post_summary_task_list);
        taskList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        taskList.setItemAnimator(null);
        taskAdapter = new TaskStatusListAdapter(getActivity(), removeAllButton);
        taskAdapter.setTrustListener(this);
        taskList.setAdapter(taskAdapter);
        taskList.setVerticalScrollBarEnabled(false);
        taskList.setFocusable(false);
        taskList.smoothScrollToPosition(0);
        taskList.setNestedScrollingEnabled(true);
        scanContainer = getActivity().findViewById(R.id.scan_container);
        safeFamilyContainer = getActivity().findViewById(R.id.safe_family_container);
        safeWebContainer = getActivity().findViewById(R.id.safe_web_home_container);
        monetizationContainer = getActivity().findViewById(R.id.monetization_container);
        monetizationSecondContainer = getActivity().findViewById(R.id.monetization_container_second);
        removeAdsContainer = getActivity().findViewById(R.id.frame_remove_ads_container);
        webBlogContainer = getActivity().findViewById(R.id.web_blog_extras_container);
        widgetContainer = getActivity().findViewById(R.id.widget_container);
        featuresContainer = getActivity().findViewById(R.id.features_container);
        navigationMenuFragment = getFragmentManager().findFragmentById(R.id.navigation_menu);
        postboardFragment = getFragmentManager().findFragmentById(R.id.postboard);
        bottomBannerFragment = getFragmentManager().findFragmentById(R.id.bottomBanner);
        homeAdFragment = (HomeScreenAdFragment) getFragmentManager().findFragmentById(R.id.id_placeholder_monetization);
        homeSecondAdFragment = (HomeScreenSecondAdFragment) getFragmentManager().findFragmentById(R.id.id_placeholder_monetization_second);
        tooltipFragment = (NewTooltipFragment) getFragmentManager().findFragmentById(R.id.new_tooltip_popup_fragment);
        kidsModeContainer = (FrameLayout) getActivity().findViewById(R.id.frame_kids_mode_container);
        dataUsageContainer = (FrameLayout) getActivity().findViewById(R.id.frame_track_data_usage_container);
        captureCamContainer = (FrameLayout) getActivity().findViewById(R.id.frame_capture_cam_container);
        vpnContainer = (FrameLayout) getActivity().findViewById(R.id.frame_vpn_container);
        appPrivacyContainer = (FrameLayout) getActivity().findViewById(R.id.app_privacy_container);
        discountContainer = (FrameLayout) getActivity().findViewById(R.id.discount_container);
        
        if(isHideScanFragment()) {
        	scanContainer.setVisibility(View.GONE);
        }
        
        ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
        scanUiHandler = new ScanUIHandler(getActivity().getApplicationContext());
        scanUiHandler.registerListener(appContext, new WeakReference<>(this));
        scanUiHandler.registerObserver();

    }

    /**
     * Registered here and removed in onStop, so scan triggers are handled only while the fragment
     * is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_TRIGGER);
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(scanTriggerReceiver, filter);
    }

    @Override
    public void onStop() {
        if(scanTriggerReceiver != null) {
            LocalBroadcastManager.getInstance(getAppContext()).unregisterReceiver(scanTriggerReceiver);
        }
        super.onStop();
    }

    /**
     * Marks the scan screen hidden so handleScanCompleted does not open the summary while away,
     * and hides the wave frame.
     */
    @Override
    public void onPause() {
        super.onPause();
        ScanUtil.isMainScanVisible = false;
        hideScanFrame();
    }

    /**
     * Starts a deep scan without the permission check: marks the first scan done, aborts the
     * automatic scan, resets flags with mStage 5 and starts the animation and handler. The posted
     * part leaves the summary for the main screen and shows the scanning look at 1%.
     */
    public void triggerVsmFullScan() {
        getAnalyticsCapture().sendScanInitiateEvent(getActivity().getApplicationContext(), "Application - Main Screen Screen", mIsLaunchedFromMessaging);
        Tracer.i("Notable Apps", "Setting First scan Done from triggerVsmFullScan ");
        StateManager.getInstance(getActivity()).setFirstScanDone(true);
        abortFirstScan();
        lastScanDateView.setVisibility(View.GONE);
        scanStopped = false;
        Constants.isScanCancelled = false;
        Constants.mStage = 5;
        ScanBackgroundAndIssuesUpdateUtil.setScanType(getManualScanType());
        startBackgroundAnimation();
        ScanBackgroundAndIssuesUpdateUtil.changeScanLayoutHeight(getAppContext(), mThreatInfoList, scanContainer, shieldContainer, scanLayout);
        scanUiHandler.onScanClicked(ScanStratergies.DEEP_SCAN);

        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(Constants.screenStage == 7) {
                    showMainScreen();
                }
                stopShieldAnimation();
                StateManager.getInstance(appContext).setIsScanStarted(true);
                scanContainer.getParent().requestChildFocus(scanContainer, scanContainer);

                shieldPulseImage.setScaleX(1.0f);
                shieldPulseImage.setScaleY(1.0f);
                shieldPulseImage.setVisibility(View.INVISIBLE);
                scanAgainButton.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                cancelImage.setVisibility(View.VISIBLE);
                shieldStatusView.setText("1%");
                scanBgLayout.setBackgroundResource(R.drawable.blue_bg_color);
                shieldStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                refreshScanState();

            }
        });

    }

    /**
     * Wi-Fi location permissions matter only when protection is on and the device is on a Wi-Fi
     * network.
     */
    private boolean isWifiProtectionActive() {
        return StateManager.getInstance(appContext).getWiFiProtectionOn() && DmUtils.isWifiNetworkConnected(appContext);
    }

    /**
     * Hidden on the summary screen while threats or apps are listed, and before any scan, risky
     * app or tutorial. Otherwise it is made visible only when currently GONE, and only then are
     * the navigation tiles reset, so repeated calls do not reset them again.
     */
    public void showAppPrivacyCardOnceScanIsDone() {
        if (getActivity() != null) {
            StateManager stateManager = StateManager.getInstance(getActivity());
            AppPrivacyScanManager appPrivacyScanManager = AppPrivacyScanManager.getInstance(getActivity());
            boolean tutorialShown = AppPrivacyOSSConfig.getInstance(getActivity()).hasPreTriggered();


            if (Constants.screenStage == 7 && (hasActionableThreats() || countAppThreats() != 0)) {
                appPrivacyContainer.setVisibility(View.GONE);
            } else if (!stateManager.getFullScanCompletelyDone() && stateManager.getLastScanDate() == 0
                    && appPrivacyScanManager.getRiskAppCount() <= 0 && !tutorialShown) {
                appPrivacyContainer.setVisibility(View.GONE);
            } else if (appPrivacyContainer.getVisibility() == View.GONE) {
                appPrivacyContainer.setVisibility(View.VISIBLE);
                ((NavigationMenuFragment) navigationMenuFragment).resetTileFragments();
            }
        }

    }

    /**
     * Cards and Back handling come first, then one-shot intent extras are read and removed. An
     * automatic or widget scan shows the home state; otherwise a deep-scan purchase return starts
     * a full scan, a running foreground scan is resumed, or the idle or summary view is restored.
     * Then shield, cards, VPN and Wi-Fi are refreshed and a messaging request may start a scan.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAllCards();
        setupBackKey();

        int bsErrorCode = StateManager.getInstance(getActivity()).getBSErrorCode();
        if (0 != bsErrorCode
                && DisplayUtils.isAppInForeground(getActivity())) {
            new BSErrorHandler(getActivity()).show(bsErrorCode);
        }
        if (threatManager != null) {
            BackgroundWorker.getSharedHandler().post(new Runnable() {
                @Override
                public void run() {
                    threatManager.getAllInfectedObjList();
                }
            });
        }
        ScanUtil.isMainScanVisible = true;

        // The extra is removed after reading so returning to the screen does not repeat the
        // action.
        String action = getActivity().getIntent().getStringExtra("main_screen_action");
        if (getActivity().getIntent().hasExtra("main_screen_action")) {
            getActivity().getIntent().removeExtra("main_screen_action");
        }
        if (!TextUtils.isEmpty(action)) {
            if (action.equalsIgnoreCase("home_screen")) {
                if (Constants.screenStage == 7) {
                    showMainScreen();
                }
            }
        }
        // Automatic and widget scans are not shown as progress here; the screen goes to the home
        // state instead.
        boolean isVsmWidgetScan = false;
        final String scanType = ScanUtils.getRunningScanTaskName(appContext);
        if (scanType.equalsIgnoreCase("DeviceScanAuto") || scanType.equalsIgnoreCase("DeviceScanWidget")) {
            isVsmWidgetScan = true;
            Constants.mStage = 1;
            if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                showHomeState();
            }
        }
        if (!isVsmWidgetScan) {
            String premiumUri = getActivity().getIntent().getStringExtra("premium_feature_uri");
            if (getActivity().getIntent().hasExtra("premium_feature_uri")) {
                getActivity().getIntent().removeExtra("premium_feature_uri");
            }
            if (!TextUtils.isEmpty(premiumUri)) {

                Tracer.i("Notable Apps", "Setting First scan Done ");
                StateManager.getInstance(getActivity()).setFirstScanDone(true);
                if (premiumUri.equalsIgnoreCase(getDeepScanFeatureUri())) {
                    startFullScan();
                }
            } else if (ScanUtil.isForegroundScanRunning(appContext) && Constants.screenStage != 7) {
                resumeRunningScan();
            } else {
                // Restores idle home: with issues, the finished layout and the count above the
                // shield; without, the idle pulse, keeping mStage 9 if set. mStage 9 also gets the
                // green background.
                if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                    UIThreadHandler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mThreatInfoList.size() > 0) {
                                stopShieldAnimation();
                                Constants.mStage = 6;
                                ScanBackgroundAndIssuesUpdateUtil.showThreatCountAboveShield(mThreatInfoList, threatCountView, getActivity());
                                ScanBackgroundAndIssuesUpdateUtil.changeShieldText(getAppContext(), shieldStatusView, mThreatInfoList);
                                updateScanBackground(true);
                            } else {
                                if (Constants.mStage != 9) {
                                    Constants.mStage = 1;
                                }
                                startShieldAnimation();
                                stopBackgroundAnimation();
                            }
                            setIdleShieldImage();
                            ScanBackgroundAndIssuesUpdateUtil.changeShieldText(getAppContext(), shieldStatusView, mThreatInfoList);
                            bindLastScanDate();
                            updateScanContent(true, false);
                            if (Constants.mStage == 9) {
                                scanBgLayout.setBackgroundResource(R.drawable.green_bg_color);
                            }

                        }
                    });
                } else {
                    updateScanBackground(true);
                    refreshSummaryScreen();
                }
                setRepeatingBackground();
            }
            
            

            if(!shouldShowOfferCard()) {
                discountContainer.setVisibility(View.GONE);
            }
            
            if(ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()){
                setIdleShieldImage();
            }
           
            updateShieldLayout();
            showAppPrivacyCardOnceScanIsDone();

            initVpnService();
            // With Wi-Fi protection off, a listed Wi-Fi issue is removed without the trust check.
            if (!StateManager.getInstance(appContext).getWiFiProtectionOn()) {
                removeWifiThreat(false);
            }

            String scan = getActivity().getIntent().getStringExtra("scan_from_messaging");
            String trigger = getActivity().getIntent().getStringExtra("TRIGGER");
            if (trigger != null && trigger.equalsIgnoreCase("MESSAGING")) mIsLaunchedFromMessaging = true;
            if (scan != null && scan.equalsIgnoreCase("on")) {
                abortFirstScan();
                startScanIfNeeded();
                getActivity().getIntent().removeExtra("scan_from_messaging");
            }
        }
    }

    /**
     * Shows the date only after a completed scan, while none is running and on the home screen,
     * replacing the status line.
     */
    private void bindLastScanDate() {
        if (StateManager.getInstance(getActivity()).getLastScanDate() != 0 && !ScanUtil.isForegroundScanRunning(appContext)) {
            if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen()) {
                ScanBackgroundAndIssuesUpdateUtil.bindLastScanDate(lastScanDateView);
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A manual scan clears scanStopped so its progress shows again; on the home screen the wave
     * and progress shield return, elsewhere the animation and cancel icon stay hidden.
     */
    private void resumeRunningScan() {
        stopShieldAnimation();
        if (getRunningScanTaskName().equalsIgnoreCase("DeviceScanManual")) {
            scanStopped = false;
        }
        cancelImage.setVisibility(View.VISIBLE);
        if (ScanBackgroundAndIssuesUpdateUtil.isHomeScreen() && ScanUtil.isForegroundScanRunning(appContext)) {
            startBackgroundAnimation();
            setShieldProgressImage();
        } else {
            stopBackgroundAnimation();
            cancelImage.setVisibility(View.GONE);
        }

        shieldStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Posted to the UI thread. Acts on the first AppData only, and only when pkgNames is
     * non-empty: that entry leaves the list once the manager counts no risky apps, a trailing
     * header is cleared and the first package leaves riskyApps.
     */
    private void handleKeptApps(final boolean isRefresh, final List<String> pkgNames) {
        final AppPrivacyScanManager scanManager = AppPrivacyScanManager.getInstance(appContext);

     	UIThreadHandler.runOnUIThread(new Runnable() {
     		@Override
             public void run() {
                 if(mThreatInfoList.size() > 0) {
                     Iterator<ThreatPrivacyIssue> iter = mThreatInfoList.iterator();
                     while(iter.hasNext()) {
                         ThreatPrivacyIssue issue = iter.next();
                         if (issue instanceof AppData) {

                                 if (pkgNames.size() > 0) {
                                     if (scanManager.getRiskAppCount() == 0) {
                                         mThreatInfoList.remove(issue);
                                     }
                                     handleAppRemovedScenario();

                                     removeAppDataByPkg(pkgNames);
                                     break;
                                 }

                             }
                         }
                 }

                 if(isRefresh){
                  refreshThreatUi(true);
                 }
             }
     	});
     	
    }

    /**
     * Posted to the UI thread; fetches and adds new risky apps as loadRiskyApps does, then redraws
     * with the finished layout and scan-again button when mStage is 6 or 9.
     */
    public void onAPStatusChanged(int status) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                int lastRiskyAppsCount = AppPrivacyScanManager.getInstance(appContext).getRiskAppCount();
                if(lastRiskyAppsCount > 0 && riskyApps.size() < lastRiskyAppsCount) {

                    AppPrivacyScanManager.getInstance(getAppContext()).getRiskyApps(riskyApps);

                        setAppNames(); 


                    boolean found = false;
                    for (AppData data : riskyApps) {
                        for (int j = 0; j < mThreatInfoList.size(); j++) {
                            ThreatPrivacyIssue issue = mThreatInfoList.get(j);
                            if (issue instanceof AppData) {
                                AppData appData = (AppData) issue;
                                if (appData.pkgName.equalsIgnoreCase(data.pkgName.toString())) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            handleAppAddedScenario(data);
                            showAppPrivacyCardOnceScanIsDone();
                            stopShieldAnimation();
                        }
                    }
                    if (Constants.mStage == 6 || Constants.mStage == 9) {
                        scanAgainButton.setVisibility(View.VISIBLE);
                        updateScanBackground(true);
                        updateScanContent(true, true);
                    } else {
                        updateScanBackground(false);
                        updateScanContent(false, true);
                    }

                    if (Constants.screenStage == 7) {
                        refreshSummaryScreen();
                    }
                }
            }
        });
    }

    /**
     * Request 3 is the uninstall screen and 101 the Wi-Fi settings; whatever resultCode they
     * return, a remove-all batch drops the current issue and moves on, and the summary refreshes.
     * The uninstall branch is posted to the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (taskAdapter.mIsRemoveAll) {
                        if (threatActionHandler.pendingIssues.contains(threatActionHandler.pendingIssue)) {
                            threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                        }
                        threatActionHandler.processNextIssue();
                    }
                    refreshSummaryScreen();
                }
            });
        } else if (requestCode == 101) {
            if (taskAdapter.mIsRemoveAll) {
                if (threatActionHandler.pendingIssues.contains(threatActionHandler.pendingIssue)) {
                    threatActionHandler.pendingIssues.remove(threatActionHandler.pendingIssue);
                }
                threatActionHandler.processNextIssue();
            }
            refreshSummaryScreen();
        }
    }

    /**
     * Same steps as handleKeptApps, run synchronously; the UI refreshes only when an app entry was
     * handled.
     */
    public void onAppPrivacyRemoved(List<String> pkgNames) {
        AppPrivacyScanManager scanManager = AppPrivacyScanManager.getInstance(appContext);
        boolean found = false;
        for(int j =0 ; j< mThreatInfoList.size(); j++) {
            ThreatPrivacyIssue issue = mThreatInfoList.get(j);
            if (issue instanceof AppData) {


                if(pkgNames != null && pkgNames.size() > 0) {
                    found = true;
                    if(scanManager.getRiskAppCount() == 0) {
                        mThreatInfoList.remove(issue);
                    }
                    handleAppRemovedScenario();

                    removeAppDataByPkg(pkgNames);
                    break;
                }

            }
        }
        if (found) {
            refreshThreatUi(true);
        }
    }

    /**
     * Kept apps leave the list like removed ones, with the UI refreshed afterwards.
     */
    public void onAppPrivacyKept(List<String> pkgNames) {
        handleKeptApps(true, pkgNames);

    }

    /**
     * Ignores its arguments and re-reads the connected network's remembered risk on the UI thread.
     */
    public void onRiskFound(ScanObject object, final WifiRisk wifiRisk, Object object1)
    {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, " >>>> wifi >>> onRiskFound " );
                }

                checkConnectedWifi();
            }
        });
    }

    /**
     * Stores the given context early; onCreate replaces it with the application context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

}

/*
 * Bridges the scan engine to one MainScanFragment that is held weakly. registerObserver attaches
 * two engine observers whose callbacks forward to the fragment, and unregisterListener drops the
 * fragment and detaches them. Start and progress events are forwarded only while the running task
 * is DeviceScanManual or DeviceScanMessaging, so other scans, such as DeviceScanAuto, don't drive
 * the screen. Call registerListener and registerObserver before onScanClicked; until a listener is
 * set, every callback does nothing.
 */
package com.quavevex.suite.scan.UIHandlers;

import android.content.Context;

import com.quavevex.suite.devicescan.stratergies.ScanStratergies;
import com.quavevex.suite.fragments.MainScanFragment;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.mms.resources.R;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;
import com.zenrivio.wifi.OpenWifiThreatHandler;
import com.zenrivio.wifi.WiFiStateDispatcher;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Runs the home scan screen's scan and hands its events to the screen: the connected Wi-Fi
 * network's check first, then the device scan ("DeviceScanManual") with its progress, and the
 * threats the engine records or removes.
 */
public class ScanUIHandler {
    private final Context context;
    /**
     * Held weakly so the handler never keeps a destroyed fragment alive; it starts empty, so
     * callbacks that arrive before registration do nothing.
     */
    private WeakReference<MainScanFragment> listener = new WeakReference<>(null);
    /**
     * Lets unregisterListener detach the observers only while they are attached.
     */
    private boolean observing;

    private final VSMThreatManager.VSMThreatObserver threatObserver = new VSMThreatManager.VSMThreatObserver() {
        @Override
        public void onAdded(VSMThreat threat) {
            MainScanFragment f = listener.get();
            // Threat changes are forwarded whatever scan produced them, with no task-name check.
            if (f != null) f.added(threat);
        }

        @Override
        public void onRemoved(VSMThreat threat) {
            MainScanFragment f = listener.get();
            if (f != null) f.removed(threat);
        }

        @Override
        public void onChanged(VSMThreat oldThreat, VSMThreat newThreat) {
            MainScanFragment f = listener.get();
            if (f != null) f.changed(oldThreat, newThreat);
        }

        @Override
        public List<VSMContentType> getCaredContentTypes() {
            return null;
        }
    };

    private final VSMAVScanManager.VSMAVScanObserver scanObserver = new VSMAVScanManager.VSMAVScanObserver() {
        @Override
        public void onStart() {
            MainScanFragment f = listener.get();
            // A scan started under any other task name is ignored here.
            if (f != null && isOwnScan()) f.startDeviceScan();
        }

        @Override
        public void onThreatDetected(VSMInfectedObj detectedObj) {
            // Both detection and clean results just refresh from the shared progress report; the
            // object passed in is not used.
            progress();
        }

        @Override
        public void onClean(VSMScanObj scanObj, int category) {
            progress();
        }

        @Override
        public void onCompleted(COMPLETION_STATUS status, List<VSMInfectedObj> results) {
            MainScanFragment f = listener.get();
            // A cancelled scan does not reach the fragment; any other completion status does.
            if (f != null && status != COMPLETION_STATUS.CANCEL) f.vsmFullScanFinish();
        }
    };

    public ScanUIHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isOwnScan() {
        // The messaging scan also counts as this screen's own, so its progress shows here too.
        return "DeviceScanManual".equals(ScanUtils.getRunningScanTaskName(context))
                || "DeviceScanMessaging".equals(ScanUtils.getRunningScanTaskName(context));
    }

    private void progress() {
        MainScanFragment f = listener.get();
        VSMProgressReport report = ScanUtils.getProgressReport(context);
        // Nothing is forwarded unless there is a fragment, a report and an own scan running.
        if (f == null || report == null || !isOwnScan()) return;
        // The value is scaled by 100 and truncated: a getPercent of 0.456 becomes 45.
        f.getVsmScanProgress((int) (report.getPercent() * 100));
        f.getVsmFullScanUiUpdate(context.getString(R.string.check_scanning_apps), report.getItemScanning());
    }

    public void registerListener(Context context, WeakReference<MainScanFragment> fragment) {
        // Replaces any earlier fragment; the observers are attached separately by
        // registerObserver.
        listener = fragment;
    }

    public void unregisterListener() {
        // Clears the fragment first, so any callback that still arrives finds no fragment.
        listener = new WeakReference<>(null);
        if (observing) {
            VSMManagerDelegate delegate = new VSMManagerDelegate(context);
            delegate.getThreatManager().unregisterThreatChangeObserver(threatObserver);
            delegate.getAVScanManager().unregisterScanMgrObserver(scanObserver);
            observing = false;
        }
    }

    public void registerObserver() {
        VSMManagerDelegate delegate = new VSMManagerDelegate(context);
        delegate.getThreatManager().registerThreatChangeObserver(threatObserver);
        delegate.getAVScanManager().registerScanMgrObserver(scanObserver);
        // The flag lets unregisterListener detach both observers later.
        observing = true;
    }

    /** The user started a scan: the Wi-Fi check, then the device scan when the licence enables it. */
    public void onScanClicked(ScanStratergies strategy) {
        final MainScanFragment f = listener.get();
        if (f == null) return;
        // Without the licence feature the fragment goes straight into its device-scan state and no
        // engine scan is started.
        if (!f.isVSMEnabled(context)) {
            f.startDeviceScan();
            return;
        }
        WiFiStateDispatcher wifi = WiFiStateDispatcher.getInstance(context, new OpenWifiThreatHandler(VPNMgrDelegate.getVPNManger(context)));
        // The Wi-Fi result is shown only when an access point is connected; the device scan starts
        // either way.
        if (wifi.getConnectedAP() != null) {
            f.updateWiFiScanUI();
            f.updateWifiScanResult(wifi.getPriorWifiRisk());
        }
        VSMAVScanManager manager = new VSMManagerDelegate(context).getAVScanManager();
        // Only the DEEP_SCAN strategy passes true as the fourth request argument; any other
        // strategy passes false.
        if (manager.startScan(ScanUtils.getVSMDeviceScanRequest(context, "DeviceScanManual",
                VsmConfig.getInstance(context).getManualScanConfig(), strategy == ScanStratergies.DEEP_SCAN, 0L, null), null) == null) {
            // A null return means no scan was started, so the screen is finished on the UI thread
            // instead of waiting for onCompleted.
            UIThreadHandler.runOnUIThread(f::vsmFullScanFinish);
        }
    }

    /** The user stopped the scan. */
    public void stopScan() {
        // Cancels whatever scan task is running, including one not started from this screen.
        ScanUtils.cancelRunningScanTask(context);
    }

    public String getRunningScanTaskName() {
        return ScanUtils.getRunningScanTaskName(context);
    }
}

/*
 * One process-wide manager holds the only Scan in its volatile running field: startScan sets it
 * and runs the scan on a new thread, while cancelScan only raises the scan's flag, which the loop
 * checks before each app. Every event goes to each registered observer plus the one given to
 * startScan, each once. A RuntimeException ends the loop as FAILED, still handing over the
 * detections found so far. running is cleared before onCompleted goes out, so an observer may
 * start the next scan from that callback.
 */
package com.zenrivio.sdk.vsm.manager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the on-demand scan. No real engine or DAT file is had: a
 * scan checks each installed app's package name against the detection definitions the engine
 * holds ({@link #addDefinition}; none ship), skips trusted apps, records each detection in the
 * threat store and tells the scan's observer and the registered ones (start, clean or detected
 * per app, completion). One scan runs at a time, on its own thread, and can be cancelled.
 */
public class VSMAVScanManager {

    public interface VSMAVScanObserver {
        enum COMPLETION_STATUS { COMPLETED, FAILED, CANCEL }

        void onStart();
        void onThreatDetected(VSMInfectedObj detectedObj);
        void onClean(VSMScanObj scanObj, int category);
        void onCompleted(COMPLETION_STATUS status, List<VSMInfectedObj> results);
    }

    /** What a scan covers. */
    public static class VSMAVScanRequest {
        public static class ScanFileRequest {
            private final List<String> directories;

            public ScanFileRequest(List<String> directories) {
                this.directories = directories;
            }

            public List<String> getDirectoriesToScan() {
                return directories;
            }
        }

        protected ScanFileRequest scanFileRequest;

        public ScanFileRequest getScanFileRequest() {
            return scanFileRequest;
        }

        public void setScanFileRequest(ScanFileRequest request) {
            scanFileRequest = request;
        }
    }

    /** A running scan. */
    public interface VSMAVScanState {
        VSMAVScanRequest getVSMScanRequest();
        VSMProgressReport getProgressReport();
    }

    /** Picks running scans. */
    public interface VSMAVScanFilter {
        boolean accept(VSMAVScanState state);
    }

    private static VSMAVScanManager sInstance;
    private static final Map<String, VSMThreat.TYPE> DEFINITIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> DEFINITION_NAMES = new ConcurrentHashMap<>();

    private final Context context;
    private final List<VSMAVScanObserver> observers = new CopyOnWriteArrayList<>();
    private volatile Scan running;

    private VSMAVScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VSMAVScanManager getInstance(Context context) {
        if (sInstance == null) sInstance = new VSMAVScanManager(context);
        return sInstance;
    }

    /** Adds a detection definition: the app with this package name carries this threat. */
    public static void addDefinition(String packageName, String threatName, VSMThreat.TYPE type) {
        DEFINITIONS.put(packageName, type);
        DEFINITION_NAMES.put(packageName, threatName);
    }

    public void registerScanMgrObserver(VSMAVScanObserver o) {
        if (o != null && !observers.contains(o)) observers.add(o);
    }

    public void unregisterScanMgrObserver(VSMAVScanObserver o) {
        observers.remove(o);
    }

    public boolean isIdle() {
        return running == null;
    }

    public Collection<VSMAVScanState> getRunningScan(VSMAVScanFilter filter) {
        Scan scan = running;
        if (scan == null || (filter != null && !filter.accept(scan))) return Collections.emptyList();
        return Collections.singletonList((VSMAVScanState) scan);
    }

    /** Starts a scan; null when one is already running. */
    public synchronized VSMAVScanState startScan(VSMAVScanRequest request, VSMAVScanObserver observer) {
        if (running != null) return null;
        Scan scan = new Scan(request, observer);
        running = scan;
        new Thread(scan, "vsm-scan").start();
        return scan;
    }

    /** Cancels the running scan; false when none runs. */
    public boolean cancelScan() {
        Scan scan = running;
        if (scan == null) return false;
        scan.cancelled = true;
        return true;
    }

    private class Scan implements VSMAVScanState, Runnable {
        final VSMAVScanRequest request;
        final VSMAVScanObserver observer;
        volatile boolean cancelled;
        volatile VSMProgressReport progress = new VSMProgressReport(0f, VSMContentType.APP, "", 0);

        Scan(VSMAVScanRequest request, VSMAVScanObserver observer) {
            this.request = request;
            this.observer = observer;
        }

        @Override
        public VSMAVScanRequest getVSMScanRequest() {
            return request;
        }

        @Override
        public VSMProgressReport getProgressReport() {
            return progress;
        }

        private List<VSMAVScanObserver> targets() {
            List<VSMAVScanObserver> list = new ArrayList<>(observers);
            if (observer != null && !list.contains(observer)) list.add(observer);
            return list;
        }

        @Override
        public void run() {
            for (VSMAVScanObserver o : targets()) o.onStart();
            List<VSMInfectedObj> results = new ArrayList<>();
            VSMAVScanObserver.COMPLETION_STATUS status = VSMAVScanObserver.COMPLETION_STATUS.COMPLETED;
            try {
                List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                VSMTrustedThreatManager trusted = VSMTrustedThreatManager.getInstance(context);
                for (int i = 0; i < packages.size(); i++) {
                    if (cancelled) {
                        status = VSMAVScanObserver.COMPLETION_STATUS.CANCEL;
                        break;
                    }
                    String pkg = packages.get(i).packageName;
                    // Progress counts from one: the third of four apps gives 0.75 and count 3.
                    progress = new VSMProgressReport((i + 1f) / packages.size(), VSMContentType.APP, pkg, i + 1);
                    VSMScanObj scanObj = new VSMScanObj(VSMContentType.APP, pkg);
                    VSMThreat.TYPE type = DEFINITIONS.get(pkg);
                    if (type == null || trusted.isTrusted(pkg)) {
                        for (VSMAVScanObserver o : targets()) o.onClean(scanObj, 0);
                        continue;
                    }
                    CharSequence label = packages.get(i).applicationInfo == null ? pkg
                            : context.getPackageManager().getApplicationLabel(packages.get(i).applicationInfo);
                    VSMThreat threat = new VSMThreat(DEFINITION_NAMES.get(pkg), type, VSMContentType.APP, pkg, String.valueOf(label));
                    VSMInfectedObj infected = new VSMInfectedObj(scanObj, VSMContentType.APP, threat);
                    results.add(infected);
                    for (VSMAVScanObserver o : targets()) o.onThreatDetected(infected);
                }
            } catch (RuntimeException e) {
                status = VSMAVScanObserver.COMPLETION_STATUS.FAILED;
            }
            List<VSMAVScanObserver> targets = targets();
            running = null;
            for (VSMAVScanObserver o : targets) o.onCompleted(status, results);
        }
    }
}

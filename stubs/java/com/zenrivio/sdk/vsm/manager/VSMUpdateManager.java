package com.zenrivio.sdk.vsm.manager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the engine and detection-definition (DAT) updates. No update
 * server is had, so no update ever runs; it reports the versions of the definitions it holds.
 */
public class VSMUpdateManager {

    public enum VSMStatus { SUCCEEDED, FAILED, CANCELED }

    public interface VSMUpdateObserver {
        void onStart();
        void onProgress(float progress);
        void reportUpdateStatus(VSMUpdateScannerStatus status);
        void onCompleted(VSMUpdateState state, VSMUpdateResult result);
    }

    public static class VSMUpdateRequest {
    }

    public static class VSMUpdateScannerResult {
        public int mScannerID;
        public String mNewVer;
    }

    public static class VSMUpdateResult {
        private final VSMUpdateScannerResult[] results;

        public VSMUpdateResult(VSMUpdateScannerResult[] results) {
            this.results = results;
        }

        public VSMUpdateScannerResult[] getScannersResult() {
            return results;
        }
    }

    public static class VSMUpdateScannerStatus {
        public enum UPDATE_STATUS { NOTPERFORMED, SKIPPED, COMPLETED, FAILED_IN_CATALOGDL, FAILED_IN_PARSE, FAILED_IN_DATDL, FAILED_IN_APPLY }

        public int mScannerID;
        public UPDATE_STATUS mUpdateStatus;
    }

    public static class VSMUpdateState {
        private final VSMUpdateRequest request;
        private final VSMStatus status;
        private final boolean updated;

        public VSMUpdateState(VSMUpdateRequest request, VSMStatus status, boolean updated) {
            this.request = request;
            this.status = status;
            this.updated = updated;
        }

        public VSMUpdateRequest getUpdateRequest() { return request; }
        public VSMStatus getStatus() { return status; }
        public boolean isUpdated() { return updated; }
    }

    private static VSMUpdateManager sInstance;
    private final List<VSMUpdateObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized VSMUpdateManager getInstance(Context context) {
        if (sInstance == null) sInstance = new VSMUpdateManager();
        return sInstance;
    }

    public void registerUpdateObserver(VSMUpdateObserver o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public void unregisterUpdateObserver(VSMUpdateObserver o) {
        observers.remove(o);
    }

    /** The running update; none ever runs. */
    public VSMUpdateState getRunningUpdateState() {
        return null;
    }

    /** The version of the detection definitions: the first, as none was ever downloaded. */
    public String getUnifiedVersion() {
        return "0";
    }

    public String getEngineVersion() {
        return "0";
    }
}

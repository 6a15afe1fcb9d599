package com.zenrivio.sdk.vsm.manager;

import android.content.Context;

import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the real-time (on-access) scan of new apps, files and
 * messages. The device hooks it needs are not had, so it never starts a scan; it keeps its
 * observers.
 */
public class VSMRealTimeScanManager {

    public enum RTS_TYPE { PACKAGE, FILE, MESSAGE }

    public interface VSMRealTimeScanObserver {
        void onStart(RTS_TYPE type);
        void onThreatDetected(VSMInfectedObj infectedObj);
        void onClean(VSMScanObj scanObj, int category);
        void onCompleted(RTS_TYPE type, String packageName, List<VSMInfectedObj> threatList);
    }

    private static VSMRealTimeScanManager sInstance;
    private final List<VSMRealTimeScanObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized VSMRealTimeScanManager getInstance(Context context) {
        if (sInstance == null) sInstance = new VSMRealTimeScanManager();
        return sInstance;
    }

    public void registerRealTimeScanObserver(VSMRealTimeScanObserver o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public void unregisterRealTimeScanObserver(VSMRealTimeScanObserver o) {
        observers.remove(o);
    }
}

/*
 * trust is package-private, so apps are added only from this package, as by the threat manager's
 * TRUST action; it notifies observers even for an app already trusted, while delete notifies only
 * on removal.
 */
package com.zenrivio.sdk.vsm.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the apps the user trusts (kept by package name while the
 * process runs); scans no longer report them.
 */
public class VSMTrustedThreatManager {

    public interface VSMTrustedChangeObserver {
        void onTrustedAppChange();
    }

    public static class VSMTrustedObject {
        private final String packageName;

        VSMTrustedObject(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    private static VSMTrustedThreatManager sInstance;
    private final List<String> trusted = new CopyOnWriteArrayList<>();
    private final List<VSMTrustedChangeObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized VSMTrustedThreatManager getInstance(Context context) {
        if (sInstance == null) sInstance = new VSMTrustedThreatManager();
        return sInstance;
    }

    void trust(String packageName) {
        if (!trusted.contains(packageName)) trusted.add(packageName);
        notifyObservers();
    }

    public boolean isTrusted(String packageName) {
        return trusted.contains(packageName);
    }

    public List<VSMTrustedObject> getAllTrusted() {
        List<VSMTrustedObject> list = new ArrayList<>();
        for (String p : trusted) list.add(new VSMTrustedObject(p));
        return list;
    }

    /** Stops trusting the app; false when it was not trusted. */
    public boolean delete(String packageName) {
        boolean removed = trusted.remove(packageName);
        if (removed) notifyObservers();
        return removed;
    }

    public void registerTrustedChangeObserver(VSMTrustedChangeObserver o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public void unregisterTrustedChangeObserver(VSMTrustedChangeObserver o) {
        observers.remove(o);
    }

    private void notifyObservers() {
        for (VSMTrustedChangeObserver o : observers) o.onTrustedAppChange();
    }
}

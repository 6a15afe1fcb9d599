/*
 * Registers one receiver for the locale-changed broadcast on the application context when the
 * single instance is first built. On each broadcast it calls every added observer in the order
 * added, and the receiver stays registered for the life of the process.
 */
package com.zenrivio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its observers when the device language changes (the system's locale-changed broadcast).
 */
public final class LocaleChangedManager {

    private static LocaleChangedManager sInstance;
    /**
     * Copy-on-write, so observers can be added while a broadcast is iterating the list.
     */
    private final List<LocaleChangedObserver> observers = new CopyOnWriteArrayList<>();

    private LocaleChangedManager(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                for (LocaleChangedObserver observer : observers) {
                    observer.onLocaleChanged();
                }
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static synchronized LocaleChangedManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocaleChangedManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addObserver(LocaleChangedObserver observer) {
        // An observer already present (by equals) is not added twice.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}

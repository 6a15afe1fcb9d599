/*
 * Keeps a list of cache managers and serves as their single entry point: lookups find a manager by
 * case-insensitive name, and lifecycle, low-memory and reset events are forwarded to each
 * registered manager. Managers arrive through addItem, the Inflater.Parent hook that
 * addCacheManager also routes through.
 */
package com.zenrivio.capability.cache.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.cache.CacheManager;
import com.zenrivio.capability.cache.CacheManagerCapability;
import com.zenrivio.capability.cache.impl.mgr.GlobalCacheManager;
import com.zenrivio.capability.cache.impl.mgr.GlobalFileCacheManager;

import java.util.ArrayList;
import java.util.List;

public class CacheManagerCapabilityImpl implements CacheManagerCapability,
        Inflater.Parent<Object> {
    private static final String TAG = "CacheMgrCapImpl";

    /**
     * Starts with room for one entry. Nothing stops the same manager, or two managers sharing a
     * name, from being added; getCacheManager then returns the one added first.
     */
    private List<CacheManager> managers = new ArrayList<CacheManager>(1);

    /**
     * The context and attributes are ignored, and both constructors leave the manager list empty.
     */
    public CacheManagerCapabilityImpl(Context context) {
    }

    public CacheManagerCapabilityImpl(Context context, AttributeSet attrs) {
    }

    @Override
    public void addCacheManager(CacheManager cm) {
        addItem(cm);
    }

    @Override
    public void addItem(Object item) {
        // Items that are not CacheManager instances, null included, are dropped without any error.
        if (item instanceof CacheManager) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "AddItem :" + item);
            }
            managers.add((CacheManager) item);
        }
    }

    @Override
    public CacheManager getCacheManager(String name) {
        CacheManager ret = null;
        // A null name skips the search, so the result is null.
        if (name != null) {
            for (CacheManager cm : managers) {
                // Matching ignores case, so a request for "globalcachemgr" finds the manager whose
                // getName returns GlobalCacheManager.NAME.
                if (name.equalsIgnoreCase(cm.getName())) {
                    ret = cm;
                    break;
                }
            }
        }
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "getCacheManager(" + name + ") ret:" + ret);
        }
        return ret;
    }

    @Override
    public CacheManager getGlobalCacheManager() {
        // Returns null unless a manager whose name matches this constant has been added.
        return getCacheManager(GlobalCacheManager.NAME);
    }

    @Override
    public CacheManager getGlobalFileCacheManager() {
        return getCacheManager(GlobalFileCacheManager.NAME);
    }

    @Override
    public void onAppMovesToBackground() {
        // Each event goes to the managers in the order they were added. An exception thrown by one
        // manager stops delivery to the rest.
        for (CacheManager cm : managers) {
            cm.onAppMovesToBackground();
        }
    }

    @Override
    public void onAppTerminates() {
        for (CacheManager cm : managers) {
            cm.onAppTerminates();
        }
    }

    @Override
    public void onLowMemory() {
        for (CacheManager cm : managers) {
            cm.onLowMemory();
        }
    }

    @Override
    public void reset() {
        for (CacheManager cm : managers) {
            cm.reset();
        }
    }

    @Override
    public String getName() {
        return "mfe:CacheCapability";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onFinishInflate() {
    }
}

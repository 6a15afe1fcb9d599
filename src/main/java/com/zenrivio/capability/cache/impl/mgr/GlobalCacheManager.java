/*
 * Keeps caches in memory in a map keyed by cache name, and pairs each cache with the second it was
 * added. Reads by name or id go through applyPolicy. It first drops a cache whose TTL has passed,
 * then drops a live cache marked ON_RETRIEVE after handing it out. Lifecycle events remove the
 * caches whose clear mode matches the event, while low memory and reset empty the whole map.
 */
package com.zenrivio.capability.cache.impl.mgr;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.capability.cache.CacheManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GlobalCacheManager implements CacheManager {
    public static final String NAME = "GlobalCacheMgr";

    private static final String TAG = NAME;

    /**
     * Holds one entry per cache name. Adding a cache under an existing name replaces the old entry
     * and restarts its TTL clock.
     */
    private Map<String, CacheEntry> caches = new HashMap<String, CacheEntry>();

    public GlobalCacheManager(Context context) {
    }

    public GlobalCacheManager(Context context, AttributeSet attrs) {
    }

    private CacheManager.Cache applyPolicy(CacheEntry ce) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "applyPolicy for:" + ce.cache.getCacheName());
        }

        // TTL is checked first, so an expired ON_RETRIEVE cache is removed and not returned. A
        // live one is returned and also removed, which makes it readable only once.
        Cache ret = app1TtlPolicy(ce);
        if (ret != null) {
            applyClearPolicy(ce);
        }

        return ret;
    }

    private void applyClearPolicy(CacheEntry ce) {
        CachePolicy.CLEAR_MODE clearMode = ce.cache.getCachePolicy().getClearMode();
        if (CachePolicy.CLEAR_MODE.ON_RETRIEVE == clearMode) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "applyPolicy applying ON_RETRIEVE");
            }
            removeCache(ce.cache.getCacheName());
        }
    }

    /**
     * Example with a 60 second TTL and creation at second 1000: a read at 1060 gives an age of 60,
     * still within the limit. A read at 1061 removes the cache and returns null.
     */
    private Cache app1TtlPolicy(CacheEntry ce) {
        CachePolicy cp = ce.cache.getCachePolicy();
        long ttl = cp.getTtlInSeconds();
        if (ttl <= 0) {
            // No TTL Policy so return the cache
            return ce.cache;
        }

        if ((currentTimeSeconds() - ce.createdTime) <= ttl) {
            return ce.cache;
        }

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "applyPolicy applying TTL for " + ce.cache.getCacheName());
        }
        removeCache(ce.cache.getCacheName());
        return null;
    }

    /**
     * Scans every entry, because the map is keyed by name, not id. With applyPolicy false, the
     * cache is returned without any TTL or ON_RETRIEVE removal.
     */
    private Cache findCache(long id, boolean applyPolicy) {
        Cache ret = null;

        for (CacheEntry ce : caches.values()) {
            if (ce.cache.getCacheId() == id) {
                ret = applyPolicy ? applyPolicy(ce) : ce.cache;
                // Leaving the loop at once matters. applyPolicy may have removed the entry from
                // caches, and resuming the iteration could then throw
                // ConcurrentModificationException.
                break;
            }
        }

        return ret;
    }

    private static long currentTimeSeconds() {
        // Integer division truncates to whole seconds, the unit used by both the stored creation
        // time and the TTL.
        return System.currentTimeMillis() / 1000;
    }

    private void clearCachesByMode(CachePolicy.CLEAR_MODE clearMode) {
        // Collect the names first; removing entries while iterating the map would fail
        ArrayList<String> cacheNames = new ArrayList<String>();

        Collection<CacheEntry> values = caches.values();
        for (CacheEntry ce : values) {
            CachePolicy.CLEAR_MODE mode = ce.cache.getCachePolicy().getClearMode();
            if (mode == clearMode) {
                cacheNames.add(ce.cache.getCacheName());
            }
        }

        for (String name : cacheNames) {
            removeCache(name);
        }
    }

    private static class CacheEntry {
        private Cache cache;
        /**
         * Set once at construction, so age counts from when the cache was added, not from its last
         * read.
         */
        private long createdTime;

        CacheEntry(Cache cache) {
            this.cache = cache;
            this.createdTime = currentTimeSeconds();
        }
    }

    @Override
    public long addCache(Cache cache) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "addCache(" + cache.getCacheName() + ") Cache:" + cache);
        }

        caches.put(cache.getCacheName(), new CacheEntry(cache));
        // The id comes from the cache itself. This manager assigns no ids and does not check them
        // for uniqueness.
        return cache.getCacheId();
    }

    @Override
    public Cache getCache(String name) {
        CacheEntry ce = caches.get(name);
        if (ce == null) {
            return null;
        }
        // A read by name can remove the entry as a side effect, depending on its policy.
        return applyPolicy(ce);
    }

    @Override
    public void onAppMovesToBackground() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onAppMovesToBackground event received size:" + caches.size());
        }

        clearCachesByMode(CachePolicy.CLEAR_MODE.ON_APP_BACKGROUND);
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onAppMovesToBackground event completed size:" + caches.size());
        }
    }

    @Override
    public void onAppTerminates() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onAppTerminates event received size:" + caches.size());
        }
        clearCachesByMode(CachePolicy.CLEAR_MODE.ON_APP_TERMINATE);
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onAppTerminates event completed size:" + caches.size());
        }
    }

    @Override
    public void onLowMemory() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onLowMemory called resetting");
        }

        // Low memory drops every cache, whatever its clear mode.
        reset();
    }

    @Override
    public Cache removeCache(String name) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "removeCache for:" + name);
        }

        CacheEntry ce = caches.remove(name);
        return ce != null ? ce.cache : null;
    }

    @Override
    public void reset() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "reset called cleared all cache");
        }
        caches.clear();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public Cache getCache(long id) {
        return findCache(id, true);
    }

    @Override
    public Cache removeCache(long id) {
        // Policy is skipped, so the caller gets the cache even if its TTL has passed or it is
        // marked ON_RETRIEVE. Removal then uses the found cache's name.
        Cache ret = findCache(id, false);

        if (ret != null) {
            caches.remove(ret.getCacheName());
        }

        return ret;
    }
}

/*
 * Stores caches as records through a CacheFileHandler built with a storage encryptor obtained from
 * the context, and calls the handler's removeAllCache as each instance is constructed. Only
 * PlainCache values are accepted. Their ids are remembered in an in-memory id-to-name map, so
 * id-based reads and removals can pass both name and id to the handler. Reads apply the same
 * TTL-then-ON_RETRIEVE policy as the in-memory manager, using the creation time kept in each
 * record's metadata. Lifecycle events remove records by clear mode.
 */
package com.zenrivio.capability.cache.impl.mgr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.security.MMSSecurityUtils;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.capability.cache.CacheManager;
import com.zenrivio.capability.cache.impl.mgr.file.CacheFileHandler;
import com.zenrivio.capability.cache.impl.mgr.file.FileCacheRecords;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class GlobalFileCacheManager implements CacheManager {
    public static final String NAME = "GlobalFileCacheMgr";

    private static final String TAG = NAME;

    /**
     * Filled only by addCache and emptied only by reset. Id-based calls need it because the
     * handler's methods take a name along with the id.
     */
    private HashMap<Long, String> idToName = new HashMap<Long, String>();

    private CacheFileHandler fileHandler;

    public GlobalFileCacheManager(Context context) {
        StorageEncryptor mmsEncryptor = MMSSecurityUtils.getMMSStorageEncryptor(context);

        fileHandler = new CacheFileHandler(context, mmsEncryptor);
        // removeAllCache runs before the manager is used, both here and in the test constructor.
        fileHandler.removeAllCache();
    }

    public GlobalFileCacheManager(Context context, AttributeSet attrs) {
        this(context);
    }

    @VisibleForTesting
    public GlobalFileCacheManager(CacheFileHandler fileHandler) {
        this.fileHandler = fileHandler;
        fileHandler.removeAllCache();

    }

    private CacheManager.Cache applyPolicy(FileCacheRecords records, long recordId) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "applyPolicy for:" + records.getCache().getCacheName());
        }

        // As in the in-memory manager, an expired record is removed and null is returned. Only a
        // live record goes on to the ON_RETRIEVE check, where it is removed but still returned.
        Cache ret = app1TtlPolicy(records, recordId);
        if (ret != null) {
            applyClearPolicy(records, recordId);
        }

        return ret;
    }

    private void applyClearPolicy(FileCacheRecords records, long recordId) {
        CachePolicy.CLEAR_MODE clearMode = records.getCache().getCachePolicy().getClearMode();
        if (CachePolicy.CLEAR_MODE.ON_RETRIEVE == clearMode) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "applyPolicy applying ON_RETRIEVE");
            }
            // The removal uses the id the read was made with, which is -1 when the read came
            // through getCache(String).
            fileHandler.removeCache(records.getCache().getCacheName(), recordId);
        }
    }

    private Cache app1TtlPolicy(FileCacheRecords records, long recordId) {
        CachePolicy cp = records.getCache().getCachePolicy();
        long ttl = cp.getTtlInSeconds();
        if (ttl <= 0) {
            // No TTL Policy so return the cache
            return records.getCache();
        }

        // Age is measured in whole seconds from the creation time stored in the record's metadata.
        // With a ttl of 30 and creation at second 500, reads up to second 530 return the cache.
        if ((currentTimeSeconds() - records.getMeta().getCreatedTimeInSeconds()) <= ttl) {
            return records.getCache();
        }

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "applyPolicy applying TTL for " + records.getCache().getCacheName());
        }
        fileHandler.removeCache(records.getCache().getCacheName(), recordId);
        return null;
    }

    @Nullable
    private Cache loadCache(String cacheName, long cacheId) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "getCache name:" + cacheName + ", Id:" + cacheId);
        }


        FileCacheRecords records = fileHandler.getRecord(cacheName, cacheId);
        if (null == records) {
            return null;
        }

        return applyPolicy(records, cacheId);
    }

    private static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private void clearCachesByMode(CachePolicy.CLEAR_MODE clearMode) {
        // The handler selects the records whose clear mode matches. Each one is then removed using
        // both its name and its own id.
        for (FileCacheRecords records : fileHandler.getAllRecords(clearMode)) {
            fileHandler.removeCache(records.getCache().getCacheName(), records.getCache().getCacheId());
        }
    }

    @Override
    public long addCache(Cache cache) {
        // Only PlainCache is supported
        if (!(cache instanceof PlainCache)) {
            // Non-plain caches get -1 and are neither stored nor entered in idToName.
            return -1;
        }

        // The record holds both the cache and the payload taken from PlainCache.getCache().
        FileCacheRecords records = new FileCacheRecords(cache, ((PlainCache) cache).getCache());

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "addCache name:" +
                    cache.getCacheName() + ", id:" + ((PlainCache) cache).getCacheId());
        }
        fileHandler.addRecord(records);
        long cacheId = records.getCache().getCacheId();
        // Mapping the id after addRecord lets getCache(long) and removeCache(long) find the name
        // later. A reused id overwrites the earlier name.
        idToName.put(cacheId, records.getCache().getCacheName());
        return cacheId;
    }

    @Override
    public Cache getCache(String name) {
        // No id is known here, so -1 is passed along with the name.
        return loadCache(name, -1);
    }

    @Override
    public void onAppMovesToBackground() {
        clearCachesByMode(CachePolicy.CLEAR_MODE.ON_APP_BACKGROUND);
    }

    @Override
    public void onAppTerminates() {
        clearCachesByMode(CachePolicy.CLEAR_MODE.ON_APP_TERMINATE);
    }

    @Override
    public void onLowMemory() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onLowMemory called resetting");
        }

        reset();
    }

    @Override
    public Cache removeCache(String name) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "removeCache name:" + name);
        }

        return removeRecord(name, -1);
    }

    @Nullable
    private Cache removeRecord(String cacheName, long cacheId) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "removeCache name:" + cacheName + ", Id:" + cacheId);
        }

        FileCacheRecords records = fileHandler.removeCache(cacheName, cacheId);
        return records != null ? records.getCache() : null;
    }

    @Override
    public void reset() {
        // Ids added before a reset are no longer mapped after it.
        idToName.clear();

        // The count returned by invalidateCache is only logged.
        int invalidated = fileHandler.invalidateCache();
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "reset invalidated count :" + invalidated);
        }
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
        // An id that was never added, or was added before the last reset, looks up a null name,
        // and that null is passed on to the handler as is.
        return loadCache(idToName.get(Long.valueOf(id)), id);
    }

    @Override
    public Cache removeCache(long id) {
        return removeRecord(idToName.get(Long.valueOf(id)), id);
    }
}

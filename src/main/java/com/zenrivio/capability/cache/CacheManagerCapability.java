/*
 * Declares a registry of cache managers, added and looked up by name, with two global managers and
 * lifecycle calls that match those of CacheManager.
 */
package com.zenrivio.capability.cache;

/**
 * The cache capability "mfe:CacheCapability": the app's cache managers by name (the global in-memory
 * one and the global file one), told of the app's lifecycle.
 */
public interface CacheManagerCapability {

    String getName();

    boolean isSupported();

    void onFinishInflate();

    void addCacheManager(CacheManager cm);

    CacheManager getCacheManager(String name);

    CacheManager getGlobalCacheManager();

    CacheManager getGlobalFileCacheManager();

    void onAppMovesToBackground();

    void onAppTerminates();

    void onLowMemory();

    void reset();
}

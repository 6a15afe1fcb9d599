/*
 * Declares a manager of named caches, with a policy value class and a cache that holds text. Each
 * Cache carries an id, a name and a CachePolicy; addCache returns the id, and a cache can be found
 * or removed by either key. The background and terminate calls match the ON_APP_BACKGROUND and
 * ON_APP_TERMINATE clear modes.
 */
package com.zenrivio.capability.cache;

/**
 * Keeps named caches, each with an id and a policy that says when it is dropped (after its TTL,
 * once read, when the app goes to the background or ends).
 */
public interface CacheManager {

    String getName();

    boolean isSupported();

    /** Adds (or replaces by name) a cache; returns its id. */
    long addCache(Cache cache);

    Cache getCache(String name);

    Cache getCache(long id);

    Cache removeCache(String name);

    Cache removeCache(long id);

    void onAppMovesToBackground();

    void onAppTerminates();

    void onLowMemory();

    void reset();

    /** One cached value. */
    interface Cache {
        long getCacheId();

        String getCacheName();

        CachePolicy getCachePolicy();
    }

    /** When a cache is dropped: its clear mode, and its age limit in seconds (0 or less: none). */
    class CachePolicy {

        public enum CLEAR_MODE {
            ON_NONE,
            ON_RETRIEVE,
            ON_APP_BACKGROUND,
            ON_APP_TERMINATE
        }

        /**
         * Both fields are final and set only in the constructor, so a policy never changes after
         * creation; to change a policy, build a new one.
         */
        private final CLEAR_MODE mClearMode;
        private final long mTtlInSeconds;

        public CachePolicy(CLEAR_MODE clearMode, long ttlInSeconds) {
            mClearMode = clearMode;
            mTtlInSeconds = ttlInSeconds;
        }

        public CLEAR_MODE getClearMode() {
            return mClearMode;
        }

        public long getTtlInSeconds() {
            return mTtlInSeconds;
        }
    }

    /** A cache holding text. */
    class PlainCache implements Cache {
        private final long mId;
        private final String mName;
        private final String mCache;
        private final CachePolicy mPolicy;

        /**
         * The id arrives as a boxed Long and is unboxed into the long field, so passing null
         * throws NullPointerException here.
         */
        public PlainCache(Long id, String name, String cache, CachePolicy policy) {
            mId = id;
            mName = name;
            mCache = cache;
            mPolicy = policy;
        }

        /** The cached text. */
        public String getCache() {
            // There is no setter, so changing a cached text means adding a new PlainCache under
            // the same name.
            return mCache;
        }

        @Override
        public long getCacheId() {
            return mId;
        }

        @Override
        public String getCacheName() {
            return mName;
        }

        @Override
        public CachePolicy getCachePolicy() {
            return mPolicy;
        }
    }
}

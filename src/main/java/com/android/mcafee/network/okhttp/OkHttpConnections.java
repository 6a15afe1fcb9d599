/*
 * Builds one OkHttpClient with 30-second connect, read and write timeouts and hands out builders
 * derived from it. Every service thus reuses the client's pool and dispatcher while adding its own
 * settings. A cached thread pool serves as the callback executor.
 */
package com.android.mcafee.network.okhttp;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttp client (connection pool and dispatcher) that each Retrofit service builds
 * on, and the executor its callbacks run on.
 */
@Singleton
public class OkHttpConnections {

    private static final long TIMEOUT_SECONDS = 30;

    private final OkHttpClient mSharedClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    /**
     * Creates threads on demand and reuses idle ones, with no upper bound on their number.
     */
    private final ExecutorService mCallbackExecutor = Executors.newCachedThreadPool();

    @Inject
    public OkHttpConnections() {
    }

    /**
     * A builder over the shared client: a service adds its interceptors and keeps the shared pool.
     */
    @NonNull
    public OkHttpClient.Builder getSharedOkHttpClientNewBuilder() {
        // Changes made on the returned builder leave the shared client as it is.
        return mSharedClient.newBuilder();
    }

    /**
     * Runs the Retrofit callbacks off the main thread.
     */
    @NonNull
    public Executor getCallbackExecutor() {
        return mCallbackExecutor;
    }
}

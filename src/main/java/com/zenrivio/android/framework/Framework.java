/*
 * getInstance keeps one framework per application context and builds it under the class lock.
 * Inflation passes every configured object to addItem, which sorts it into components, storage
 * sources and the service map. The start task then initializes the components and opens a latch
 * that getService waits on, except when called on the start thread itself. The lists and the map
 * are guarded by the instance lock and are handed out as copies or as single lookups.
 */
package com.zenrivio.android.framework;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.storage.StorageAgent;
import com.zenrivio.encryption.storage.Storage;
import com.zenrivio.framework.resources.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The legacy modules' host. It builds what res/xml/framework.xml names (components, services,
 * storage agents and stores, framework builders) and then starts the components in order on a
 * background thread. Services are found by name: a &lt;service name=".." service=".."/&gt; entry, or
 * a builder's composite under the name the builder gives it.
 */
public class Framework implements Inflater.Parent<Object> {

    private static final String TAG = "Framework";

    private static Framework sInstance;
    /** The framework whose components this thread is starting: they find their own framework, not a later application's. */
    private static final ThreadLocal<Framework> sStarting = new ThreadLocal<>();

    private final Context mContext;
    private final Map<String, Object> mServices = new LinkedHashMap<>();
    private final List<Component> mComponents = new ArrayList<>();
    private final List<Object> mStorageSources = new ArrayList<>();
    private final CountDownLatch mInitialized = new CountDownLatch(1);
    /** The thread that starts the components; services asked for on it are handed out at once. */
    private volatile Thread mStartThread;

    public static synchronized Framework getInstance(Context context) {
        // Uses the application context when one exists, so callers from different activities of
        // one app compare equal in the identity checks below.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Framework starting = sStarting.get();
        // This applies only while this thread is starting a framework for the same context;
        // otherwise the shared instance is used.
        if (starting != null && starting.mContext == app) {
            return starting;
        }
        // A different context, compared by identity, replaces the shared instance. The new
        // framework inflates while the class lock is still held, so no caller sees it before its
        // lists are filled.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new Framework(app);
            sInstance.start();
        }
        return sInstance;
    }

    private Framework(Context context) {
        mContext = context;
    }

    private void start() {
        new Inflater(mContext).inflate(R.xml.framework, this);
        BackgroundWorker.submitPrior(new Runnable() {
            @Override
            public void run() {
                // Set before any component runs, so getService on this thread skips the latch.
                // Only this same task opens the latch, so waiting on it here would never end.
                mStartThread = Thread.currentThread();
                sStarting.set(Framework.this);
                for (Component component : components()) {
                    try {
                        component.initialize();
                    } catch (RuntimeException e) {
                        Tracer.e(TAG, "Component " + component.getName() + " failed to start", e);
                    }
                }
                sStarting.remove();
                mInitialized.countDown();
            }
        });
    }

    @Override
    public synchronized void addItem(Object item) {
        // The checks are independent rather than else-if, so an item of several kinds lands in
        // each matching place. For example, a component that is also a storage agent goes into
        // both lists.
        if (item instanceof Component) {
            mComponents.add((Component) item);
        }
        if (item instanceof StorageAgent || item instanceof Storage) {
            mStorageSources.add(item);
        }
        if (item instanceof FrameworkBuilder) {
            FrameworkBuilder builder = (FrameworkBuilder) item;
            for (Object composite : builder.getComposites()) {
                mServices.put(builder.getServiceName(composite.getClass().getName()), composite);
            }
        }
        if (item instanceof NamedService) {
            mServices.put(((NamedService) item).name, ((NamedService) item).service);
        }
    }

    private synchronized List<Component> components() {
        return new ArrayList<>(mComponents);
    }

    /** The storage agents and stores that the configuration names. */
    public synchronized Collection<Object> getStorageSources() {
        return new ArrayList<>(mStorageSources);
    }

    /** Blocks until every component has been started. */
    public void waitUntilInitialized() {
        try {
            mInitialized.await();
        } catch (InterruptedException e) {
            // On interrupt the wait ends early with the flag restored, so the caller may go on
            // before all components have started.
            Thread.currentThread().interrupt();
        }
    }

    /** The named service, once the framework has started. */
    public Object getService(String name) {
        if (Thread.currentThread() != mStartThread) {
            waitUntilInitialized();
        }
        return getServiceInstanceOnly(name);
    }

    /** The named service if it is registered, without waiting for the start. */
    public synchronized Object getServiceInstanceOnly(String name) {
        return mServices.get(name);
    }

    /**
     * A &lt;service class="...Framework$NamedService" name=".." service=".."/&gt; entry: the service
     * class named by service is built with (Context, AttributeSet), else (Context), and registered
     * under the name.
     */
    public static final class NamedService {
        final String name;
        final Object service;

        public NamedService(Context context, AttributeSet attrs) throws ReflectiveOperationException {
            name = attrs.getAttributeValue(null, "name");
            Class<?> cls = Class.forName(attrs.getAttributeValue(null, "service"));
            Object s;
            try {
                // The (Context, AttributeSet) form lets the service read its own attributes;
                // (Context) is tried only when that constructor is missing. An exception from
                // either constructor propagates to the inflater, which then skips the entry.
                s = cls.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (NoSuchMethodException e) {
                s = cls.getConstructor(Context.class).newInstance(context);
            }
            service = s;
        }
    }
}

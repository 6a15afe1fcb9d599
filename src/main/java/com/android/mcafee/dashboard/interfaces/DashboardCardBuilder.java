/*
 * Holds the shared plumbing that each dashboard card builder extends: the DashboardContext and its
 * resources, one background executor, the initialized and UI-visible flags, and a copy-on-write
 * listener list. DashboardCardManager registers its listener and calls initialize, and later calls
 * unregister and cleanUp. Subclasses report card changes through the notify methods. The refresh,
 * event, ledger and cloud-card hooks do little here; subclasses override them to do more.
 */
package com.android.mcafee.dashboard.interfaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.android.mcafee.dashboard.DashboardContext;
import com.android.mcafee.dashboard.model.BuilderEventId;
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext;
import com.android.mcafee.dashboard.model.DashboardCloudCardModel;
import com.android.mcafee.features.Feature;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base of the dashboard card builders: each builds the cards of one {@link #getFeature() feature}
 * from the app's state and tells its {@link DashboardFeatureCardChangeListener}s when they change.
 * Written in Java so that subclasses override its getters as functions and read them as
 * properties.
 */
public abstract class DashboardCardBuilder {

    /**
     * Static, so every builder of every dashboard shares one thread. Tasks run one after another
     * in the order they were submitted, and a slow task delays all builders.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    @NonNull
    public final DashboardContext mDashboardContext;
    /**
     * Copy-on-write, so the notify loops iterate over a snapshot and listeners may unregister
     * during a callback.
     */
    private final CopyOnWriteArrayList<DashboardFeatureCardChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile flags, so a change made on one thread is seen on every other thread.
     */
    private volatile boolean mInitialized;
    private volatile boolean mUIVisible;

    public DashboardCardBuilder(@NonNull DashboardContext dashboardContext) {
        mDashboardContext = dashboardContext;
    }

    @NonNull
    public abstract Feature getFeature();

    /** Ends the log tag of this builder. */
    @NonNull
    public abstract String getLogPostFix();

    @NonNull
    public String getLogTag() {
        return "DashboardBldr." + getLogPostFix();
    }

    @NonNull
    public Context getContext() {
        return mDashboardContext.getContext();
    }

    @NonNull
    public Resources getResources() {
        return mDashboardContext.getResources();
    }

    /** Runs a builder's background work, one task at a time. */
    @NonNull
    public Executor getExecutor() {
        return EXECUTOR;
    }

    /**
     * Uses only the first element of the pair that isFeatureEnabled returns.
     */
    public boolean isFeatureUnlocked() {
        return mDashboardContext.getFeatureManager().isFeatureEnabled(getFeature()).getFirst();
    }

    public boolean isFeatureVisible() {
        return mDashboardContext.getFeatureManager().isFeatureVisible(getFeature());
    }

    public boolean isUserAuthenticated() {
        return mDashboardContext.getFeatureManager().isUserAuthenticated();
    }

    /** True while the dashboard showing the cards is on screen. */
    public boolean isUIVisible() {
        return mUIVisible;
    }

    public void setUIVisible(boolean visible) {
        mUIVisible = visible;
    }

    /**
     * The base only sets the flag and always returns true; DashboardCardManager ignores the
     * result.
     */
    public boolean initialize() {
        mInitialized = true;
        return true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Does not unregister listeners; DashboardCardManager calls unregister separately, before
     * this.
     */
    public void cleanUp() {
        mInitialized = false;
    }

    /** Builds the cards again and tells the listeners what changed. */
    public void refresh() {
    }

    /**
     * Registering the same listener twice keeps a single entry.
     */
    public void register(@NonNull DashboardFeatureCardChangeListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregister(@NonNull DashboardFeatureCardChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Calls every listener on the caller's thread, in registration order.
     */
    public void notifyCardAdded(@NonNull ChangedCardWithNoContext added, @Nullable ChangedCardWithNoContext onlyAdded) {
        for (DashboardFeatureCardChangeListener listener : mListeners) {
            listener.onFeatureCardAdded(added, onlyAdded);
        }
    }

    public void notifyCardChanged(@Nullable ChangedCardWithNoContext old, @NonNull ChangedCardWithNoContext changed,
                                     @Nullable ChangedCardWithNoContext onlyUpdated) {
        for (DashboardFeatureCardChangeListener listener : mListeners) {
            listener.onFeatureCardChanged(old, changed, onlyUpdated);
        }
    }

    public void notifyCardRemoved(@NonNull ChangedCardWithNoContext removed, @Nullable ChangedCardWithNoContext onlyRemoved) {
        for (DashboardFeatureCardChangeListener listener : mListeners) {
            listener.onFeatureCardRemoved(removed, onlyRemoved);
        }
    }

    /**
     * An event of the dashboard ({@link BuilderEventId}); the base marks the UI visible on
     * ON_VIEW_CREATED. 0 when handled.
     */
    public int onHandleEvent(int eventId, @NonNull Bundle arguments, @Nullable Object eventSpecificObject) {
        // Only ON_VIEW_CREATED sets the UI as visible. Nothing here clears the flag, so that takes
        // setUIVisible(false).
        if (eventId == BuilderEventId.ON_VIEW_CREATED.getEventId()) {
            mUIVisible = true;
        }
        // The base returns 1 for every event, ON_VIEW_CREATED included.
        return 1;
    }

    /** Ledger states whose change calls {@link #onFeatureDataChanged}. */
    @NonNull
    public java.util.List<String> getLedgerKeyListToMonitor() {
        // Empty by default, so the base asks to watch no ledger state.
        return java.util.Collections.emptyList();
    }

    /** The ledger or feature data changed: the cards are built again. */
    public void onFeatureDataChanged(@Nullable Map<String, Object> dataMap) {
        // refresh does nothing in this base, so a data change has no effect unless a subclass
        // overrides refresh.
        refresh();
    }

    /** A card the cloud sent for this feature; 0 when used. */
    public int onCloudCardDetailReceived(@NonNull DashboardCloudCardModel dashboardCloudCardModel) {
        // The base returns 1 for every card.
        return 1;
    }

    public int getColor(int colorResId) {
        // Resolves the color against the context's current theme, so themed colors follow that
        // theme.
        return ResourcesCompat.getColor(getResources(), colorResId, getContext().getTheme());
    }

    @NonNull
    public String getString(int stringResId) {
        return getResources().getString(stringResId);
    }

    @Nullable
    public Drawable getDrawable(int drawableResId) {
        return ResourcesCompat.getDrawable(getResources(), drawableResId, getContext().getTheme());
    }
}

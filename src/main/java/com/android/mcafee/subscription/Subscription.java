/*
 * Contract for storing and reading the synced subscription and package. Callers pass raw JSON to
 * the update methods and get parsed objects back from the getters, which return null while nothing
 * is stored. Both status checks read the stored subscription's status text.
 */
package com.android.mcafee.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The user's subscription and package as the last sync gave them.
 */
public interface Subscription {

    @Nullable
    SubscriptionData getSubscriptionData();

    /**
     * Stores the subscription info given as JSON (see {@link SubscriptionData}).
     */
    void updateSubscriptionData(@NonNull String subscriptionJson);

    @Nullable
    PackageInfo getPackageInfo();

    /**
     * Stores the package info given as JSON (see {@link PackageInfo}).
     */
    void updatePackageInfo(@NonNull String packageInfoJson);

    /**
     * True when the stored subscription status is an expired one; false while none is stored.
     */
    boolean isSubscriptionExpired();

    /**
     * True for the {@link SubscriptionType#Free} status, and while no known status is stored.
     */
    boolean isSubscriptionFree();
}

/*
 * Decides whether an offer card may be shown, using the requested screens and the user's
 * subscription type.
 */
package com.zenrivio.billingui.offer.constraint;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;

/**
 * When a discount offer card may be shown: only to a user without a paid subscription (types 3
 * and 4 are paid), and only on a screen the caller asks for.
 */
public final class OfferConstraintUtils {

    private OfferConstraintUtils() {
    }

    public static boolean shouldShowCard(Context context, boolean onHomeScreen, boolean onNotification,
                                         boolean onSettings) {
        // When no screen is asked for, it returns before building a LicenseManagerDelegate, so the
        // license lookup runs only when needed.
        if (!onHomeScreen && !onNotification && !onSettings) {
            return false;
        }
        int subscriptionType = new LicenseManagerDelegate(context).getSubscriptionType();
        // Every value other than these two allows the card, including values this code does not
        // name.
        return subscriptionType != 3 && subscriptionType != 4;
    }
}

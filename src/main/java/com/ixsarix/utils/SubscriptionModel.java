/*
 * Holds four text values and formats price, currency and duration for display.
 */
package com.ixsarix.utils;

import java.io.Serializable;

/**
 * A subscription the device can buy, as the payment server lists it (one element of the
 * subscription-types JSON array): its price in its currency, its duration in days and the
 * discount it gives in percent.
 */
public class SubscriptionModel implements Serializable {

    /**
     * A fixed serial version lets serialized instances be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String price;
    private String duration;
    private String currency;
    private String discountPercentage;

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    @Override
    public String toString() {
        // Price "4.99", currency "USD" and duration "30" give "4.99 USD / 30"; a null field prints
        // as "null".
        return price + " " + currency + " / " + duration;
    }
}

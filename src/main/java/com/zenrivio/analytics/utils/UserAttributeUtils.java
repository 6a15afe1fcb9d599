package com.zenrivio.analytics.utils;

/**
 * Base of the classes that name the user attributes a product sends to analytics
 * ({@link com.elmetor.analytics.api.Track#userAttribute()}).
 */
public class UserAttributeUtils {
}

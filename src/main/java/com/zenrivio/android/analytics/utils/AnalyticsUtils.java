package com.zenrivio.android.analytics.utils;

public class AnalyticsUtils {
}

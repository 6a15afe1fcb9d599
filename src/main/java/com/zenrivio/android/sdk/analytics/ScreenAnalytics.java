package com.zenrivio.android.sdk.analytics;

public class ScreenAnalytics {
}

package com.zenrivio.android.analytics.common;

public class CardAnalytics {
}

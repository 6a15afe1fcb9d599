package com.zenrivio.android.analytics.event;

public class SendAnalyticsEvent {
}

package com.zenrivio.notificationtray;

public class NotificationChannel {
}

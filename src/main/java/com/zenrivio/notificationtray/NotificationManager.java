package com.zenrivio.notificationtray;

public class NotificationManager {
}

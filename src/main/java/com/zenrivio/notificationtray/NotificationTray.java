package com.zenrivio.notificationtray;

public class NotificationTray {
}

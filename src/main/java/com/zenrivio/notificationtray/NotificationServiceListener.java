package com.zenrivio.notificationtray;

public interface NotificationServiceListener {
}

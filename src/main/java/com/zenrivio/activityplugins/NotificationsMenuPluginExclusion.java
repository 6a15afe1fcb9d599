package com.zenrivio.activityplugins;

/**
 * An activity that implements this shows no notifications entry in its menu.
 */
public interface NotificationsMenuPluginExclusion {
}

package com.zenrivio.activityplugins;

/**
 * An activity that implements this shows no upgrade entry in its menu.
 */
public interface UpgradeMenuPluginExlusion {
}

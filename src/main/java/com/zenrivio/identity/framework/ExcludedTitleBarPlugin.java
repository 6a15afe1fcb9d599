package com.zenrivio.identity.framework;

/**
 * Marks an identity screen that shows no title bar: its host (IdentityActivity) hides the bar
 * while the screen is shown.
 */
public interface ExcludedTitleBarPlugin {
}

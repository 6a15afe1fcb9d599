package com.zenrivio.actionbar;

/**
 * An activity that implements this gets the toolbar action bar
 * ({@link ToolBarAppCompatActivityPlugin}) from {@link com.zenrivio.app.BaseActivity}: its layout
 * holds a {@code toolbar} that becomes the support action bar with the app's custom bar view.
 */
public interface ActionBarPluginToolbar {
}

package com.zenrivio.actionbar;

/**
 * An activity that implements this gets no action bar plugin from
 * {@link com.zenrivio.app.BaseActivity}: it draws its own bar, or none.
 */
public interface ActionBarPluginExclusion {
}

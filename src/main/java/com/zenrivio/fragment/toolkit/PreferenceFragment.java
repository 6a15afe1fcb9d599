package com.zenrivio.fragment.toolkit;

/**
 * A settings pane of a feature.
 */
public class PreferenceFragment extends SubPaneFragment {
}

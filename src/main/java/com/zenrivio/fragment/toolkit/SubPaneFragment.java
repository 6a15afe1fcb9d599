package com.zenrivio.fragment.toolkit;

/**
 * A pane of a feature's screen (the screen a feature entry opens), as opposed to the entry itself.
 */
public class SubPaneFragment extends BaseFragment {
}

/*
 * Keeps two process-wide static flags for the blog page's load state; the fragment itself adds no
 * behaviour.
 */
package com.quavevex.suite.fragments;

import androidx.fragment.app.Fragment;

/**
 * The home screen's blog card: shown once its page loaded without error.
 */
public class WebBlogContainerFragment extends Fragment {
    public static boolean isBlogPageLoaded = false;
    public static boolean isPageLoadError = false;
}

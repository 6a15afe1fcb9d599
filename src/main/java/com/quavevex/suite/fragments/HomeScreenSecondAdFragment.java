/*
 * Changes only the two hooks the parent calls, so loading, rendering and notifying work exactly as
 * in the first slot.
 */
package com.quavevex.suite.fragments;

/**
 * The home screen's second ad slot: the first slot's fragment on the placement "home_screen_second", with its
 * own fbLoaded, which tells the home scan screen that this slot's ad loaded.
 */
public class HomeScreenSecondAdFragment extends HomeScreenAdFragment {
    /**
     * Hides the parent's static field, so HomeScreenAdFragment.fbLoaded is untouched by this slot.
     */
    public static boolean fbLoaded = false;
    static final String PLACEMENT_ID = "home_screen_second";

    @Override
    String placementId() {
        return PLACEMENT_ID;
    }

    /**
     * Needed because the parent's setLoaded would write the parent's field, not this one.
     */
    @Override
    void setLoaded(boolean loaded) {
        fbLoaded = loaded;
    }
}

package com.zenrivio.activitystack;

/**
 * Which of the app's activities an operation on the activity stack applies to.
 */
public enum ActivitySelectors {
    /** Every activity of the app, in all its tasks. */
    Any
}

package com.zenrivio.fragment.toolkit;

/**
 * A feature whose entry is its one screen (no separate tile or status row).
 */
public class MonoFeatureFragment extends FeatureFragment {
}

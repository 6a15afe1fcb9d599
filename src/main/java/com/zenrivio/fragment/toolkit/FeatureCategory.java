/*
 * Names the two groups a feature tile can be shown in.
 */
package com.zenrivio.fragment.toolkit;

/**
 * The group a feature tile is shown in.
 */
public enum FeatureCategory {
    FEATURE_CATEGORY_IDENTITY,
    FEATURE_CATEGORY_PRIVACY
}

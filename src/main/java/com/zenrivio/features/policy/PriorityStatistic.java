/*
 * Supplies one weighted term of NavigationFeatureSortPolicy's score: an entry of priority 5 under
 * weight 0.5 adds 2.5.
 */
package com.zenrivio.features.policy;

import android.content.Context;

import com.zenrivio.features.FeatureFragmentsManager;

/**
 * A statistic of the menu's sort: the entry's declared priority, times the weight.
 */
public class PriorityStatistic {

    private final float mWeight;

    public PriorityStatistic(Context context, float weight) {
        mWeight = weight;
    }

    public float getValue(FeatureFragmentsManager.Entry entry) {
        return entry.priority * mWeight;
    }
}

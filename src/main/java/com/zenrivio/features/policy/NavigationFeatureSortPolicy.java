/*
 * Scores each entry as the sum of the values of all statistics added so far, then sorts the given
 * list in place by that score, so statistics must be added before sort is called.
 */
package com.zenrivio.features.policy;

import com.zenrivio.features.FeatureFragmentsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the entries of the navigation menu by the sum of their statistics, highest first; equal
 * sums keep the declared order.
 */
public class NavigationFeatureSortPolicy {

    private final List<PriorityStatistic> mStatistics = new ArrayList<>();

    public void addStatistic(PriorityStatistic statistic) {
        mStatistics.add(statistic);
    }

    public void sort(List<FeatureFragmentsManager.Entry> entries) {
        // Comparing b before a makes the order descending: one statistic of weight 2 on priorities
        // 1 and 3 gives scores 2 and 6, so the priority-3 entry leads; with no statistics every
        // score is 0 and nothing moves.
        Collections.sort(entries, (a, b) -> Float.compare(score(b), score(a)));
    }

    private float score(FeatureFragmentsManager.Entry entry) {
        float score = 0;
        for (PriorityStatistic statistic : mStatistics) {
            score += statistic.getValue(entry);
        }
        return score;
    }
}

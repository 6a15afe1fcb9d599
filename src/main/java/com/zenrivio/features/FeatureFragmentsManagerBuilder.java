/*
 * Collects the context, sort policy and XML resource id through chained setters, each returning
 * the builder, and passes all three to a new FeatureFragmentsManager on build.
 */
package com.zenrivio.features;

import android.content.Context;

import com.zenrivio.features.policy.NavigationFeatureSortPolicy;

/**
 * Builds a {@link FeatureFragmentsManager} over a feature list XML.
 */
public class FeatureFragmentsManagerBuilder {

    private final Context mContext;
    private NavigationFeatureSortPolicy mPolicy;
    private int mXml;

    public FeatureFragmentsManagerBuilder(Context context) {
        mContext = context;
    }

    public FeatureFragmentsManagerBuilder setFeatureSortPolicy(NavigationFeatureSortPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public FeatureFragmentsManagerBuilder setXml(int xml) {
        mXml = xml;
        return this;
    }

    /**
     * Setters may be skipped: an unset XML id reaches the manager as 0 and an unset policy as
     * null.
     */
    public FeatureFragmentsManager build() {
        return new FeatureFragmentsManager(mContext, mXml, mPolicy);
    }
}

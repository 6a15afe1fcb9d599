/*
 * Shows a feature as a clickable row of title and summary text that can be set at any time.
 * onCreateView uses the superclass view when there is one and otherwise builds a vertical pair of
 * text views. Either way the row's clicks go to FeatureFragment.onClick and the stored text is
 * applied. setTitle and setSummary store the text and push it to the views while they exist. The
 * risk level is only stored and returned.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.riskrating.RiskLevel;

/**
 * A feature shown as a row with its title, a summary of its state and a risk level. Without a
 * layout of its own it draws the row itself; a click opens the feature.
 */
public class StatusFeatureFragment extends FeatureFragment {

    private CharSequence mTitle;
    private CharSequence mSummary;
    /**
     * Stays Info until setStatus is called.
     */
    private RiskLevel mStatus = RiskLevel.Info;
    private TextView mTitleView;
    private TextView mSummaryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the superclass means no layout was given, so the row is built here. A
        // supplied layout leaves both text views null, and the text is then only stored.
        if (view == null) {
            LinearLayout row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            mTitleView = new TextView(inflater.getContext());
            mSummaryView = new TextView(inflater.getContext());
            row.addView(mTitleView);
            row.addView(mSummaryView);
            view = row;
        }
        view.setOnClickListener(this);
        // Text set before the view existed is shown now.
        showState();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that setters called after the view is gone only store the text.
        mTitleView = null;
        mSummaryView = null;
        super.onDestroyView();
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        showState();
    }

    public void setSummary(CharSequence summary) {
        mSummary = summary;
        showState();
    }

    public void setStatus(RiskLevel status) {
        mStatus = status;
    }

    public RiskLevel getStatus() {
        return mStatus;
    }

    private void showState() {
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
        }
        if (mSummaryView != null) {
            mSummaryView.setText(mSummary);
        }
    }
}

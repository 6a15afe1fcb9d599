/*
 * Builds its view in code: a vertical list inside a scroll view, then one inflated price row for
 * each subscription read from the intent's serializable extra. When the extra is missing, the
 * screen stays empty.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.SubscriptionModel;

import java.util.ArrayList;

/**
 * Lists the subscriptions the user can pay for (ODTUtils.SUBSCRIPTION_LIST), one price row each,
 * worded as payments (ODTUtils.getSubscriptionDisplayText words them so for this screen).
 */
public class AvailableSubscriptionsActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // ScrollView takes a single child, so the rows go into the inner list rather than the
        // scroll view.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        ArrayList<SubscriptionModel> subscriptions =
                (ArrayList<SubscriptionModel>) getIntent().getSerializableExtra(ODTUtils.SUBSCRIPTION_LIST);
        if (subscriptions == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (SubscriptionModel subscription : subscriptions) {
            // The row is inflated against the list to get its layout params but not attached,
            // because addView attaches it. The row layout's root must be a TextView.
            TextView row = (TextView) inflater.inflate(R.layout.upsell_screen_price_item, list, false);
            row.setText(ODTUtils.getSubscriptionDisplayText(this, subscription));
            list.addView(row);
        }
    }
}

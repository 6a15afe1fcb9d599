/*
 * Hosts the identity screens in a navigation host below a toolbar. onCreate builds the navigation
 * graph once, picking its start destination at runtime and passing the launch intent's extras to
 * it. The base class reports each started fragment and each pull to refresh, and this class
 * answers by showing or hiding the toolbar and by forwarding the refresh to the visible screen.
 * Screens report their names through setCurrentScreenName, which keeps the name before it for
 * getPreviousScreenName.
 */
package com.zenrivio.identity.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrivio.identity.R;
import com.zenrivio.identity.framework.ExcludedTitleBarPlugin;
import com.zenrivio.identity.listeners.IdentityActivityNotificationListener;
import com.zenrivio.identity.listeners.IdentityFeatureHandler;
import com.zenrivio.identity.util.DWSCommonUtils;

/**
 * The identity monitoring screens' host (intent action QuaveVexIntents.DWS_ACTIVITY_HOME and the
 * mfe-mms://dwm/... deep links). Its navigation graph starts where the user stands: the dashboard
 * once an e-mail is monitored, else the feature landing or the e-mail entry. A pull to refresh is
 * handed to the current screen; screens that are ExcludedTitleBarPlugin show no title bar.
 */
public class IdentityActivity extends IdentityBaseActivity {

    private String mCurrentScreenName = "";
    private String mPreviousScreenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.identity_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.title_identity);
        // This runs only on a fresh start: after recreation the NavHostFragment restores its own
        // graph and back stack, and setting the graph again would drop them.
        if (savedInstanceState == null) {
            NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            NavController navController = host.getNavController();
            NavGraph graph = navController.getNavInflater().inflate(R.navigation.identity_nav_graph);
            // The start destination is chosen from the user's state at launch and replaces the one
            // given in the graph resource.
            graph.setStartDestination(DWSCommonUtils.INSTANCE.getDestinationFragmentFromHomeScreen(this));
            // The intent extras become the arguments of the start destination.
            navController.setGraph(graph, getIntent().getExtras());
        }
    }

    public String getPreviousScreenName() {
        return mPreviousScreenName;
    }

    public void setCurrentScreenName(String name) {
        // The previous name changes only once a current name exists: after "A" and then "B", the
        // previous name is "A"; after "A" alone it stays empty.
        if (!mCurrentScreenName.isEmpty()) {
            mPreviousScreenName = mCurrentScreenName;
        }
        mCurrentScreenName = name;
    }

    public void showToolbar() {
        findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
    }

    @Override
    protected void onFragmentStartedEvent(Fragment f) {
        // Only the screens themselves, which are direct children of the navigation host, decide
        // the toolbar; fragments nested inside a screen are ignored.
        if (f.getParentFragment() instanceof NavHostFragment) {
            if (f instanceof ExcludedTitleBarPlugin) {
                hideToolbar();
            } else {
                showToolbar();
            }
        }
    }

    @Override
    public void onRefresh() {
        Fragment fragment = getCurrentAttachedFragment();
        if (fragment instanceof IdentityFeatureHandler) {
            ((IdentityFeatureHandler) fragment).onHandleEvent(IdentityActivityNotificationListener.FEATURE_AUTO_REFRESH, null);
        } else {
            // No screen takes the refresh, so the progress indicator is stopped here rather than
            // left running.
            hideRefreshProgress();
        }
    }
}

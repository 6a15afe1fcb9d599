/*
 * Hosts a navigation-host fragment under a SwipeRefreshLayout and lets the currently shown child
 * fragment steer it. The primary navigation fragment of the nav host's child manager is looked up
 * on demand. If it implements IdentityActivityNotificationListener, it decides whether
 * pull-to-refresh is enabled, whether its content can still scroll up, and whether it consumes
 * back presses. Refresh eligibility is recomputed whenever a child fragment starts, after the
 * activity resumes, and when a fragment calls refreshState. Fragments report finished refreshes
 * through onRefreshCompleted, which hides the spinner.
 */
package com.zenrivio.identity.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.identity.R;
import com.zenrivio.identity.listeners.IdentityActivityNotificationListener;
import com.zenrivio.identity.listeners.IdentityFragmentNotificationListener;

public class IdentityBaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback, IdentityFragmentNotificationListener {

    public SwipeRefreshLayout mSwipeRefreshLayout;
    protected ImageView lmg_actionbar_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below and must contain swipe_refresh_layout
        // and nav_host_fragment. Without the nav host, no fragment callbacks are registered.
        setContentView(R.layout.activity_identity);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnChildScrollUpCallback(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        registerChildFragmentCallbacks();

    }

    @Override
    protected boolean onCustomBackPressed() {
        // The base class gets the first chance at the press. The fragment is asked only when the
        // base does not consume it, and with no listening fragment the press is not consumed.
        if (super.onCustomBackPressed()) {
            return true;
        } else {
            IdentityActivityNotificationListener callback = getNotificationListener();
            if (null != callback) {
                boolean returnValue = callback.onCustomBackPressed();
                return returnValue;
            }
        }
        return false;
    }

    private IdentityActivityNotificationListener getNotificationListener() {
        Fragment currentFragment = getCurrentAttachedFragment();
        if (currentFragment instanceof IdentityActivityNotificationListener) {
            IdentityActivityNotificationListener callback = (IdentityActivityNotificationListener) currentFragment;
            return callback;
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // Defaults to true when no listening fragment is shown. SwipeRefreshLayout treats true as
        // the child still being able to scroll up, so the pull gesture does not start a refresh.
        boolean returnValue = true;
        IdentityActivityNotificationListener fragmentCb = getNotificationListener();
        if (null != fragmentCb) {
            returnValue = fragmentCb.canChildScrollUp(parent, child);
        }
        if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
            Tracer.d(IdentityBaseActivity.class.getSimpleName(), "canChildScrollUp returning :" + returnValue);
        }
        return returnValue;
    }

    @Override
    public void onRefresh() {

    }

    public void enableRefreshProgress() {
        // Toggling enabled turns the pull gesture on or off; the null check covers calls made
        // before onCreate has found the layout.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    public void disableRefreshProgress() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void registerChildFragmentCallbacks() {
        FragmentManager fragmentMgr = getChildFragmentManager();
        if (null != fragmentMgr) {

            FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentStarted(fm, f);
                    if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
                        Tracer.d(IdentityBaseActivity.class.getSimpleName(), "registerFragmentLifecycleCallbacks:onFragmentStarted: calling: " + f);
                    }

                    // The state is updated before the subclass hook, so an override of
                    // onFragmentStartedEvent already sees the new enabled state.
                    IdentityBaseActivity.this.updateRefreshState();
                    IdentityBaseActivity.this.onFragmentStartedEvent(f);
                }
            };
            // Registered recursively, so fragments nested inside child fragments also trigger a
            // refresh-state update when they start.
            fragmentMgr.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    protected void onFragmentStartedEvent(Fragment f) {
        // dummy implementation
    }

    protected FragmentManager getChildFragmentManager() {
        // Returns the child manager of nav_host_fragment, or null when that fragment is not
        // present.
        Fragment nhFrag = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager fm = null;
        if (null != nhFrag) {
            fm = nhFrag.getChildFragmentManager();
        }
        return fm;
    }

    protected Fragment getCurrentAttachedFragment() {
        FragmentManager mFragmentManager = getChildFragmentManager();
        Fragment fragment = null;
        if (null != mFragmentManager) {
            // The primary navigation fragment is treated as the destination currently shown; it is
            // null when none is set.
            fragment = mFragmentManager.getPrimaryNavigationFragment();
        }
        return fragment;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        updateRefreshState();
    }

    private void updateRefreshState() {
        IdentityActivityNotificationListener fragmentCb = getNotificationListener();
        // With no listening fragment, the enabled state is left as it was.
        if (null != fragmentCb) {
            if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
                Tracer.d(IdentityBaseActivity.class.getSimpleName(), "canChildScrollUp: calling fragment:" + fragmentCb);
            }
            // Same auto_refresh value as Entity.FEATURE_AUTO_REFRESH, so a fragment can answer by
            // asking an EntityController built over its views.
            boolean enableRefresh = fragmentCb.isOptionRequired(IdentityActivityNotificationListener.FEATURE_AUTO_REFRESH);
            if (enableRefresh) {
                enableRefreshProgress();
            } else {
                disableRefreshProgress();
            }
        }
    }

    public void hideRefreshProgress() {
        // hide refresh progress bar
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshCompleted(int aStatusCode, String aErrorMsg) {
        if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
            Tracer.d(IdentityBaseActivity.class.getSimpleName(), "onRefreshCompleted called status: " + aStatusCode + ", aErrorMsg:" + aErrorMsg);
        }
        hideRefreshProgress();
    }

    protected void navigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp returns false at the start destination, and there the activity finishes
        // instead.
        if (navController.navigateUp() == false) {
            if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
                Tracer.d(IdentityBaseActivity.class.getSimpleName(), "In start destination so finishing the activity");
            }
            this.finish();
        }
    }

    @Override
    public void refreshState() {
        if (Tracer.isLoggable(IdentityBaseActivity.class.getSimpleName(), 3)) {
            Tracer.d(IdentityBaseActivity.class.getSimpleName(), "refreshState called");
        }
        this.updateRefreshState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // The Up button navigates within the graph and returns false without reaching the base
        // class. Unlike navigateUp(), it does not finish the activity at the start destination.
        if (android.R.id.home == item.getItemId()) {
            navController.navigateUp();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

}

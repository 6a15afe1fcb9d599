package com.zenrivio.identity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.identity.R;
import com.zenrivio.identity.listeners.IdentityActivityNotificationListener;
import com.zenrivio.identity.listeners.IdentityFragmentNotificationListener;
import com.zenrivio.identity.ui.IdentityActivity;

/*
 * Base Fragment class for all fragments in identity
 */

public abstract class IdentityBaseFragment extends Fragment implements IdentityActivityNotificationListener {

    private static final String TAG = IdentityBaseFragment.class.getSimpleName();

    /**
     * Empty until setScreenName runs, and reports sent before then carry an empty screen.
     */
    private String screenName = "";

    private IdentityFragmentNotificationListener fragmentNotificationListener;
    /**
     * Read once in onCreate and used as the report trigger for this fragment's whole lifetime.
     */
    private boolean launchedFromMessaging = Boolean.FALSE;
    protected String screenType = "";

    // flag to enable or disable sending screen analytics. Default value is true and the request will
    // be sent on resume.
    protected boolean shouldSendScreenAnalytics = true;

    // Holds the load start time until resume, then the load duration
    protected long loadTime = 0L;

    /**
     * May return null; canChildScrollUp then reports that nothing can scroll up.
     */
    protected abstract View getListOrScrollableView();

    /**
     * Custom back press handling; returns false when the fragment does not consume it.
     */
    @Override
    public boolean onCustomBackPressed(){
        return false;
    }

    /*
     * This method will return previously loaded screen
     */
    public String getPreviousScreenName() {
        // Throws if the host activity is not an IdentityActivity or the fragment is not attached.
        return ((IdentityActivity) requireActivity()).getPreviousScreenName();
    }

    /*
     * This method will return current loaded screen
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * Event triggered when the fragment is attached to the activity
     */
    @Override
    public void onAttach(Context context) {
        // The activity is only reachable once attach has run, so super must come first.
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar();
        }

        // if the activity implements IdentityFragmentNotificationListener then register
        // it
        if (activity instanceof IdentityFragmentNotificationListener) {
            // Stays null for other hosts, and every notify method below checks for that.
            fragmentNotificationListener = (IdentityFragmentNotificationListener) activity;
        }
    }

    /*
     * This method will set current loaded screen
     */
    public void setScreenName(String name) {
        // previous forefront screen is reset if application is launched via notification
        if (requireActivity().getIntent().getBooleanExtra("launched from messaging", false)) {
            ((IdentityActivity) requireActivity()).setCurrentScreenName("");
        }
        ((IdentityActivity) requireActivity()).setCurrentScreenName(name);
        // The activity gets the screen name before this field is set; with a messaging launch, an
        // empty name is set first.
        this.screenName = name;
    }

    /**
     * Event triggered when the fragment is detached from the activity
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the start time; onResume turns it into a duration.
        loadTime = System.currentTimeMillis();
        if (getActivity() != null && getActivity().getIntent() != null){
            // Uses the same extra key as setScreenName, so both detect a messaging launch the same
            // way.
            launchedFromMessaging = getActivity().getIntent().getBooleanExtra("launched from messaging", false);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // A zero value means the resume followed an earlier one without a new onCreate, so no
        // duration is computed and zero is reported. For example, a start of 1000 and a resume at
        // 1250 report 250.
        if (loadTime != 0L){
            loadTime = System.currentTimeMillis() - loadTime;
        }
        // Send screen-analytics only if intended
        if (shouldSendScreenAnalytics) {
            // Must run before loadTime is reset below, or the duration would always be reported as
            // zero.
            sendScreenEventReport();
        }
        // Reset time for next load
        loadTime = 0L;
    }

    /**
     * Notify the activity that we have started our refresh or stopped.
     */
    protected void notifyRefreshState() {
        if (fragmentNotificationListener != null) {
            fragmentNotificationListener.refreshState();
        }
    }

    /**
     * Notify to the activity that the refresh got completed with the
     * result and message.
     *
     * @param result - state of the refresh
     * @param msg - message to be shown
     */
    protected void notifyRefreshCompleted(int result, String msg) {
        if (fragmentNotificationListener != null) {
            fragmentNotificationListener.onRefreshCompleted(result, msg);
        }
    }

    /**
     * Builds one screen-load event. Screen type and load time go in label slots 3 and 4, with the
     * time as a decimal string.
     */
    protected void sendScreenEventReport(String screen, long loadTime, String screenType) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendScreenEventReport");
        }
        // Uses getActivity, which can return null if this runs after detach.
        ReportManager reportManager = new ReportManagerDelegate(this.getActivity());
        Report report = ReportBuilder.build("event");
        report.putField("hit_type", "event");
        report.putField("event", "mms_screen_load");
        report.putField("feature", "id_protection");
        report.putField("category", "protection");
        report.putField("action", "mms_screen_load");
        report.putField("screen", screen);
        if (launchedFromMessaging) {
            report.putField("trigger", "notification");
        } else {
            report.putField("trigger", "manual request");
        }
        report.putField("engagement_interactive", "1");
        report.putField("label", "success");
        report.putField("Event.Label.3", screenType);
        report.putField("Event.Label.4", String.valueOf(loadTime));
        reportManager.report(report);
    }

    protected void sendScreenEventReport() {
        sendScreenEventReport(screenName, loadTime, screenType);
    }

    protected int getBackStackCount() {

        FragmentManager rootFragmentManager = requireActivity().getSupportFragmentManager();
        // The cast throws if that id holds some other kind of fragment.
        NavHostFragment navHostFragment = (NavHostFragment) rootFragmentManager.findFragmentById(R.id.nav_host_fragment);
        int backStackCount = 0;

        if (navHostFragment !=null) {
            FragmentManager navControllerFragmentManager = navHostFragment
                    .getChildFragmentManager();
            // Counts entries in the nav host's child manager, not the activity's own back stack.
            backStackCount = navControllerFragmentManager.getBackStackEntryCount();
        }
        // Returns zero when no nav host fragment is found.
        return  backStackCount;
    }

    /**
     * Callback method to be invoked to indicate
     * the progress of the refresh gesture.
     *
     * @param swipeRefreshLayout The SwipeRefreshLayout that this callback is
     *                           associated with
     * @param childView          The child view of SwipeRefreshLayout for which this callback
     *                           is being invoked, may be null.
     * @return Whether the scrollable view of this fragment can scroll up.
     */
    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout swipeRefreshLayout,
                                    @Nullable View childView) {
        View listOrScrollableView = getListOrScrollableView();
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "canChildScrollUp: called view:" + listOrScrollableView);
        }
        // A direction of -1 asks whether the view can still scroll toward the top. Swipe to
        // refresh should only start once the view is at the top.
        return listOrScrollableView != null && listOrScrollableView.canScrollVertically(-1);
    }
}

/*
 * Runs a navigation drawer and a notification-count badge on an options-menu item. onCreate builds
 * the drawer, with feature tiles from a priority-sorted feature manager, and registers
 * notification, license and local-broadcast callbacks; onDestroy undoes these. Notification and
 * license callbacks only raise flags, and onResume acts on them. A changed notification count
 * invalidates the options menu, so onPrepareOptionsMenu finds the badge layer and animates it to
 * the new level.
 */
package com.zenrivio.navigation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.menu.DrawerController;
import com.zenrivio.app.menu.HamburgerMenu;
import com.zenrivio.app.menu.HamburgerMenuBuilder;
import com.zenrivio.features.FeatureFragmentsManager;
import com.zenrivio.features.FeatureFragmentsManagerBuilder;
import com.zenrivio.features.policy.NavigationFeatureSortPolicy;
import com.zenrivio.features.policy.PriorityStatistic;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.notificationtray.NotificationManager;
import com.zenrivio.notificationtray.NotificationServiceListener;
import com.zenrivio.provider.User;
import com.zenrivio.utils.CompatibilityUtils;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.managers.DeviceManager;
import com.ixsarix.utils.QuaveVexIntents;

public class NavigationMenuFragment extends MenuFragment
        implements NotificationServiceListener, LicenseObserver, DrawerController {

    private static final String TAG = "NavigationMenuFragment";
    /**
     * Set by onChanged through update() and cleared in onResume, so the count is re-read only when
     * the fragment resumes.
     */
    private boolean pendingUpdate;
    /**
     * Last count read from NotificationManager; used directly as the LevelListDrawable level, and
     * 0 makes the badge fully transparent.
     */
    private int notificationCount = 0;
    public static final String BLOCKED_CONTENT_SUBTITLE = "BLOCKED_CONTENT_SUBTITLE";
    public static final String REQUEST_PERMISSION_MSG = "REQUEST_PERMISSION_MSG";
    /**
     * Null until initialize runs in onCreate; takeAction and the DrawerController methods use it
     * without a null check, so they must not be called before onCreate.
     */
    public HamburgerMenu mHamburgerMenu;
    private FeatureFragmentsManager featureFragmentsManager;
    /**
     * Set by onLicenseChanged and consumed in onResume, where the drawer tiles are rebuilt.
     */
    private boolean licenseChanged;

    /**
     * Must run before anything reads mHamburgerMenu, featureFragmentsManager or levelAnimatorSet.
     * The drawer opens from the end edge, and every selection reports an analytics click before it
     * is routed by item id.
     */
    private void initialize(){
        Context context = getActivity();
        featureFragmentsManager = createFeatureManager(context);

        hamburgerMenuBuilder = new HamburgerMenuBuilder();
        mHamburgerMenu = hamburgerMenuBuilder.withActivity(getActivity())
                .withDrawerGravity(Gravity.END)
                .withMenuResource(R.menu.activity_main_drawer)
                .withTileFragment(featureFragmentsManager.getFragmentsForMenu())
                .withMenuSelectedListener(new HamburgerMenuBuilder.OnMenuItemSelectedListener() {
                    @Override
                    public boolean onMenuItemSelected(MenuItem menuItem) {
                        // Uninstall: with the SF feature available, a granted parent permission
                        // goes straight to launchUninstall and otherwise the SF uninstall screen
                        // opens; without the feature, launchUninstall runs directly.
                        if (menuItem.getItemId() == R.id.nav_uninstall) {
                            new AnalyticsEventCapture().reportFeatureClick(getActivity(), "Un install");
                            if (isSFFeatureAvailable(getActivity())) {
                                StateManager stateManager = StateManager.getInstance(getContext());
                                if (stateManager.hasParentGrantedUninstallPermission()) {
                                    launchUninstall();
                                } else {
                                    startActivity(QuaveVexIntents.SF_UNINSTALL_ACTIVITY.getIntentObj(getContext()));
                                }
                            } else {
                                launchUninstall();
                            }
                        } else if (menuItem.getItemId() == R.id.nav_settings) {
                            new AnalyticsEventCapture().reportFeatureClick(getActivity(), "Settings");
                            startActivity(InternalIntent.get(getContext(), "mcafee.intent.action.settings"));
                        } else if (menuItem.getItemId() == R.id.nav_signout) {
                            new AnalyticsEventCapture().reportFeatureClick(getActivity(), "signout");
                            startActivity(InternalIntent.get(getContext(), "mcafee.intent.action.sign_out"));
                        } else if (menuItem.getItemId() == R.id.nav_help_contact) {
                            new AnalyticsEventCapture().reportFeatureClick(getActivity(), "Help");
                            startActivity(QuaveVexIntents.HELP_CONTACT.getIntentObj(getContext()));
                        }

                        // Runs for every id, including ids matched by no branch, and returning
                        // true marks the selection as consumed.
                        mHamburgerMenu.toggleHamburger();
                        return true;
                    }
                }).build();

        // animateNotificationLevel returns early while this is null.
        levelAnimatorSet = new AnimatorSet();
    }

    /**
     * The sort policy has a single PriorityStatistic with weight 1.0f, and the feature list comes
     * from the navigation_drawer_features XML.
     */
    private FeatureFragmentsManager createFeatureManager(Context context){
        NavigationFeatureSortPolicy policy = new NavigationFeatureSortPolicy();
        policy.addStatistic(new PriorityStatistic(context, 1.0f));

        return new FeatureFragmentsManagerBuilder(context)
                .setFeatureSortPolicy(policy)
                .setXml(R.xml.navigation_drawer_features)
                .build();
    }

    private void launchUninstall() {
        // The uninstall screen needs both the user_registered flag and an enabled admin; failing
        // either opens the feedback-on-uninstall screen instead.
        if (User.getBoolean(getContext(), "user_registered") && DeviceManager.getInstance(getContext()).isWSAdminEnabled()) {
            startActivity(QuaveVexIntents.UNINTALL_ACTIVITY.getIntentObj(getContext()));
        } else {
            startActivity(QuaveVexIntents.FEEDBACK_ON_UNINSTALL.getIntentObj(getContext()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // Each registration here is matched by an unregistration in onDestroy; the license
        // observer is removed through a newly created LicenseManagerDelegate.
        NotificationManager.getInstance(getActivity()).registerListener(this);
        final LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(getActivity());
        licenseManagerDelegate.registerLicenseObserver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(QuaveVexIntents.SPLIT_INIT_COMPLETED.toString());
        // A SPLIT_INIT_COMPLETED local broadcast rebuilds the drawer tiles through
        // tileRefreshReceiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tileRefreshReceiver, filter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First read of the count, once the activity exists; a changed count invalidates the menu.
        updateNotificationChanges();
    }

    @Override
    public void onDestroy() {
        // Only a running set is cancelled and set to null; an idle set is left as it is.
        if (levelAnimatorSet != null && levelAnimatorSet.isRunning()) {
            levelAnimatorSet.cancel();
            levelAnimatorSet = null;
        }
        LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(getActivity());
        licenseManagerDelegate.unregisterLicenseObserver(this);
        NotificationManager.getInstance(getActivity()).unregisterListener(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tileRefreshReceiver);
        if(hamburgerMenuBuilder != null)
            hamburgerMenuBuilder.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the update, so callbacks arriving later mark a new pending
        // update.
        if (pendingUpdate) {
            pendingUpdate = false;
            updateNotificationChanges();
        }

        if (licenseChanged) {
            licenseChanged = false;
            mHamburgerMenu.resetTileFragment(featureFragmentsManager.getFragmentsForMenu());
        }
    }

    @Override
    public void onLicenseChanged() {
        licenseChanged = true;
    }

    @Override
    public void onChanged() {
        update();
    }

    /**
     * Badge bounds, captured once by captureLevelBounds; a width of 0 means no bounds yet, and
     * animateNotificationLevel then sets the level without animating.
     */
    private int levelIconWidth = 0;
    private int levelIconLeft = 0;
    private int levelIconRight = 0;

    /**
     * Attached only to the left-to-right animator, so the new level appears when the first sweep
     * ends. It uses notificationCount as it is then, not as it was when the animation started.
     */
    private void addLevelAnimatorListener(Animator animator, final LevelListDrawable levelDrawable) {
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                Tracer.d(TAG, "setNotificationLevelAfterAnimator start");
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                Tracer.d(TAG, "set Level Notification at onAimationEnd: " + notificationCount);
                levelDrawable.setLevel(notificationCount);
                // Alpha 0 hides the badge when the count is zero; 255 shows it fully opaque.
                levelDrawable.setAlpha((notificationCount == 0) ? 0 : 255);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Tracer.d(TAG, "setNotificationLevelAfterAnimator canceled");
            }
        });
    }

    private AnimatorSet levelAnimatorSet;
    Drawable notificationLevelDrawable = null;

    /**
     * Has three outcomes: return when the drawable or set is null, set the level at once when no
     * width is captured or an animation is running, or play two 200 ms sweeps one after the other.
     */
    private void animateNotificationLevel(LevelListDrawable levelDrawable) {

        if (levelDrawable == null || levelAnimatorSet == null) {
            Tracer.d(TAG, "levelDrawable == null || mAnimatorSet == null");
            return;
        }

        if (levelIconWidth == 0) {
            Tracer.d(TAG, "LevelIconWidth == 0 so skip the animation");
            levelDrawable.setLevel(notificationCount);
            levelDrawable.setAlpha((notificationCount == 0) ? 0 : 255);
            levelDrawable.invalidateSelf();
            return;
        }

        // The running animation keeps going, and its end listener sets the same count again.
        if (levelAnimatorSet.isRunning()) {
            Tracer.d(TAG, "Animation is running, set Notification level: " + notificationCount);
            levelDrawable.setLevel(notificationCount);
            levelDrawable.setAlpha((notificationCount == 0) ? 0 : 255);
            levelDrawable.invalidateSelf();
            return;
        }
        final int left = levelIconLeft;
        final int right = levelIconRight;

        ValueAnimator leftToRightAnimator = ValueAnimator.ofInt(left, right);
        leftToRightAnimator.setDuration(200L);
        leftToRightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        addBoundsUpdateListener(leftToRightAnimator, levelDrawable, right);

        addLevelAnimatorListener(leftToRightAnimator, levelDrawable);

        ValueAnimator rightToLeftAnimator = ValueAnimator.ofInt(right, left);
        rightToLeftAnimator.setDuration(200L);
        rightToLeftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        addBoundsUpdateListener(rightToLeftAnimator, levelDrawable, right);

        // The sweeps run in sequence, about 400 ms in all: the badge shrinks, then grows back.
        levelAnimatorSet.play(leftToRightAnimator).before(rightToLeftAnimator);
        levelAnimatorSet.start();

    }

    /**
     * Fixes the top at 0 and the right edge at right, and uses the animated value as the left edge
     * and right minus it as the bottom. The badge stays square, anchored top-right. With left 0
     * and right 40, the value 0 gives bounds (0,0,40,40) and the value 40 gives the empty
     * (40,0,40,0).
     */
    private void addBoundsUpdateListener(ValueAnimator animator,
                                         final LevelListDrawable levelDrawable, final int right) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (valueAnimator == null) {
                    return;
                }
                // ValueAnimator.ofInt yields boxed Integer values.
                Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
                levelDrawable.setBounds(animatedValue, 0, right, right - animatedValue);
                levelDrawable.invalidateSelf();
            }
        });
    }

    /**
     * Only flags the change; onResume reads the count.
     */
    public void update() {
        pendingUpdate = true;
    }

    /**
     * Does nothing while detached from an activity. Invalidation happens only when the count
     * differs, which in turn brings about onPrepareOptionsMenu and the badge animation.
     */
    public void updateNotificationChanges() {
        final FragmentActivity a = getActivity();
        if (a != null) {
            int number = NotificationManager.getInstance(a).getCount();
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "update Notification number: " + number);
            }

            if (number != notificationCount) {
                notificationCount = number;
                // Handed to UIThreadHandler so the menu invalidation runs on the UI thread.
                UIThreadHandler.runOnUIThread(new Runnable() {

                    @Override
                    public void run() {
                        CompatibilityUtils.invalidateOptionsMenu(a);
                    }
                });
            }
        }
    }


    /**
     * Runs after each invalidation. It rebuilds the drawer tiles every time, then looks up the
     * item with mAttrItemId, inherited from the superclass.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(mAttrItemId);
        if (mHamburgerMenu != null) {
            mHamburgerMenu.resetTileFragment(featureFragmentsManager.getFragmentsForMenu());
        }

        if (menuItem != null) {
            Drawable itemIcon = menuItem.getIcon();
            // The badge must be the level_notification layer of a LayerDrawable icon; any other
            // icon type leaves the badge alone.
            if (itemIcon instanceof LayerDrawable) {
                notificationLevelDrawable =
                        ((LayerDrawable) itemIcon).findDrawableByLayerId(R.id.level_notification);
                if (notificationLevelDrawable instanceof LevelListDrawable) {
                    // Bounds are captured only while the width is still 0, so later layout changes
                    // are not picked up.
                    if (levelIconWidth == 0) {
                        captureLevelBounds(((LevelListDrawable) notificationLevelDrawable));
                    }

                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "set levelIcon: " + notificationCount);
                    }
                    animateNotificationLevel((LevelListDrawable) notificationLevelDrawable);
                }
            }
        }
    }

    /**
     * Before layout the bounds are all 0, giving a width of 0, so the capture is tried again at
     * the next prepare. Left 10 and right 50 give a width of 40.
     */
    private void captureLevelBounds(final LevelListDrawable drawable) {
        levelIconLeft = drawable.getBounds().left;
        levelIconRight = drawable.getBounds().right;
        levelIconWidth = levelIconRight - levelIconLeft;
    }

    // Builder of the hamburger menu, released in onDestroy
    HamburgerMenuBuilder hamburgerMenuBuilder;

    @Override
    public boolean takeAction() {
        // Runs the superclass action, toggles the drawer, and always reports the action as
        // handled.
        super.takeAction();
        mHamburgerMenu.toggleHamburger();
        return true;
    }

    // Returns if SF feature is visible AND available with the current user's reputation
    // AND admin is not selected
    public boolean isSFFeatureAvailable(Context context) {
        // The same uri string is passed to both the visibility check and the reputation check.
        String uri = context.getString(R.string.feature_sf);
        FeaturesUri featuresUri = new FeaturesUri(context, uri);
        return featuresUri.isVisible()
                && featuresUri.isFeatureAvailableWithCurrentUsersReputation(uri)
                && !StateManager.getInstance(context).getAdminSelected();
    }

    // Returns the feature uri string associated with this fragment
    protected String getFeatureURI(Context context){
        return context.getString(R.string.feature_sf);
    }

    /**
     * Uses mHamburgerMenu without a null check; it is registered in onCreate only after initialize
     * has built the menu.
     */
    private BroadcastReceiver tileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "Refresh tile after McafeeSplitClient update: Refreshing Hamburger Menu");
            }
            mHamburgerMenu.resetTileFragment(featureFragmentsManager.getFragmentsForMenu());
        }
    };

    /**
     * Null-safe, unlike the receiver and the drawer methods below.
     */
    public void resetTileFragments(){
        if(mHamburgerMenu != null)
            mHamburgerMenu.resetTileFragment(featureFragmentsManager.getFragmentsForMenu());
    }

    @Override
    public void toggleHamburger(){
        mHamburgerMenu.toggleHamburger();
    }

    @Override
    public void closeHamburger(){
        mHamburgerMenu.closeHamburger();
    }

    @Override
    public void openHamburger(){
        mHamburgerMenu.openHamburger();
    }

    @Override
    public boolean isHamburgerOpen() {
        return mHamburgerMenu.isHamburgerOpen();
    }
}

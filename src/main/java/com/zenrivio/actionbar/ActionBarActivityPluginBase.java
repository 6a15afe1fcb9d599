/*
 * Connects a custom action bar layout to an activity. onPostCreate and refresh attach one click
 * listener to the home icon and to the partner container. A click either replays a home menu
 * selection or only counts toward the debug logging gesture. onMenuItemSelected turns that home
 * selection into a start of the main intent, which is built once and shared by all instances
 * through a static field. onTitleChanged writes the title and then lets changeToolbar choose
 * between the brand logo and the product name with the app icon. The activity is held weakly and
 * must be set by onCreate or refresh before any click arrives.
 */
package com.zenrivio.actionbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mcafee.debug.monitor.logger.TroubleshootingLog;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.debug.TroubleShootingLogger;
import com.zenrivio.app.BaseActivityPlugin;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.ToastUtils;
import com.zenrivio.framework.resources.R;
import com.zenrivio.provider.Product;
import com.zenrivio.provider.User;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.DebugLoggingUtils;

import java.lang.ref.WeakReference;

public abstract class ActionBarActivityPluginBase extends BaseActivityPlugin {
	
	private static final String TAG = "ActionBarActivityPlugin";
	
	/**
	 * Set in onCreate, or in refresh when it is still null; held weakly so the plugin does not
	 * keep a finished activity alive, and read again on each click.
	 */
	protected WeakReference<Activity> mActivity;
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		
		@SuppressLint("InlinedApi")
		@Override
		public void onClick(View view) {
			// Ignores the click once the activity has been collected.
			Activity activity = mActivity.get();
			if (activity != null) {
				performHomeAction();
			}
		}
	};
	/**
	 * Shared by every plugin instance and built on first use from whichever context reaches
	 * initMainIntent first.
	 */
	private static Intent mainIntent;
	/**
	 * Target click count, loaded from StateManager at the start of each click series and compared
	 * with the running counter.
	 */
	private static long savedClickCount;
	
	/**
	 * Synchronized so that two callers cannot both see null and build the intent twice.
	 */
	private static synchronized void initMainIntent(Context context) {
		if (mainIntent == null) {
			// CLEAR_TOP together with SINGLE_TOP brings an existing main activity forward and
			// removes the activities above it, instead of stacking a new instance.
			mainIntent = InternalIntent.get(context, "mcafee.intent.action.main")
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
	}
	
	private void performHomeAction() {
		Activity activity = mActivity.get();
		if (activity != null) {
			// Home navigation runs only when the user is registered, registration is not forced,
			// or silent activation is on; otherwise the click only feeds the debug logging
			// counter.
			if (User.getBoolean(activity, "user_registered")
					|| !Product.getBoolean(activity, "force_registration")
					|| ConfigManager.getInstance(activity).isSilentActivationEnabled()) {
				// Builds a menu item carrying android.R.id.home so that the activity handles it
				// like a tap on its home button; when the activity passes it on to this plugin,
				// onMenuItemSelected starts the main intent.
				MenuItem item = new SimpleMenuItem(activity, 0, android.R.id.home, 0, "");
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
			}
			// Called on every click, whether or not the home navigation ran.
			startDebugLoggingOpearion(activity);
		}
	}
	
	/**
	 * Counts home clicks while debug logging is enabled. The first click of a series loads the
	 * target count from StateManager and arms the timer alarm. Once the count reaches that target,
	 * the troubleshooting log capture is turned on or off and a toast says which, with the stopped
	 * text if logging was running.
	 */
	public static void startDebugLoggingOpearion(final Context context) {
		if (StateManager.getInstance(context).isDebugLoggingEnabled()) {
			// A counter of zero marks the first click of a series, so the target is reloaded and
			// the timer alarm armed only at that point.
			if (DebugLoggingUtils.getClicksCount() == 0) {
				savedClickCount = StateManager.getInstance(context).getNumberOfClicks();
				DebugLoggingUtils.registerAlarmForClicksTimer(context);
			}
			DebugLoggingUtils.increaseCounter();
			
			if (Tracer.isLoggable(TAG, 3))
				Tracer.d(TAG, "DL," + " current click count = " + DebugLoggingUtils.getClicksCount());
			
			// The check is exact equality, so the toggle fires once per series: with a target of
			// 5, the fifth click toggles, and the fourth and sixth do nothing.
			if (DebugLoggingUtils.getClicksCount() == savedClickCount) {
				// Read before toggling, so the toast describes the change being made: running
				// logging reports stopped, otherwise enabled.
				final int toastResId = TroubleShootingLogger.isRunning()
						? R.string.toast_logging_stopped : R.string.toast_logging_enabled;
				TroubleshootingLog.toggle((Application) context.getApplicationContext());
				// The toast goes through the UI thread handler so that it is created on the main
				// thread regardless of where this method runs.
				UIThreadHandler.runOnUIThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.makeText(context, toastResId, 1).show();
					}
				});
			}
		}
	}
	
	protected void changeToolbar(Activity activity, ImageView homeIconImagView, LinearLayout partnerContainer,
			TextView actionbarTitle) {
		
		boolean useToolbarLogo = ConfigManager.getInstance(activity)
				.getBooleanConfig(ConfigManager.Configuration.USE_TOOLBAR_IMAGE);
		
		Tracer.d(TAG, "useToolbarLogo" + useToolbarLogo);
		
		// All three views must exist; if any lookup returned null, the toolbar is left as it was.
		if (homeIconImagView != null && partnerContainer != null && actionbarTitle != null) {
			if (useToolbarLogo) {
				homeIconImagView.setImageResource(R.drawable.logo_brand_name);
				partnerContainer.setVisibility(View.GONE);
			} else {
				// Replaces the title that onTitleChanged has just set with the product name.
				actionbarTitle.setText(Product.getString(activity, "product_name"));
				homeIconImagView.setImageResource(R.drawable.action_bar_app_icon);
				partnerContainer.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = new WeakReference<Activity>(activity);
	}
	
	@Override
	public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
		// Only the home item is handled; every other item returns false.
		if (android.R.id.home == item.getItemId()) {
			initMainIntent(activity);
			try {
				activity.startActivity(mainIntent);
			} catch (Exception ex) {
				if (Tracer.isLoggable(TAG, 3))
					Tracer.d(TAG, "onMenuItemSelected", ex);
				// A failed start is logged at debug level and reported as not handled.
				return false;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
		View appIconView = activity.findViewById(R.id.img_actionbar_home);
		if (appIconView != null)
			appIconView.setOnClickListener(clickListener);
		
		View partnerContainer = activity.findViewById(R.id.partner_container);
		if (partnerContainer != null) {
			partnerContainer.setOnClickListener(clickListener);
		}
		
		// Applies the activity's current title and the toolbar branding once the listeners are
		// attached.
		this.onTitleChanged(activity, activity.getTitle(), activity.getTitleColor());
	}
	
	@Override
	public void onTitleChanged(Activity activity, CharSequence title, int color) {
		
		View tv = activity.findViewById(R.id.actionbar_title);
		if ((null != tv) && (tv instanceof TextView)) {
			((TextView) tv).setText(title);
		}
		
		// changeToolbar then decides whether the title set above stays or is replaced by the
		// product name.
		ImageView imgHomeView = (ImageView) activity.findViewById(R.id.img_actionbar_home);
		LinearLayout partnerContainer = (LinearLayout) activity.findViewById(R.id.partner_container);
		TextView actionbarTitle = (TextView) activity.findViewById(R.id.actionbar_title);
		changeToolbar(activity, imgHomeView, partnerContainer, actionbarTitle);
		
	}
	
	/**
	 * Repeats the wiring done in onPostCreate, so calling it after the views change attaches the
	 * listener to the current views.
	 */
	@Override
	public void refresh(Activity activity) {
		if (mActivity == null) {
			// Fills mActivity only when it is unset, so a later refresh with another activity
			// keeps the first reference.
			mActivity = new WeakReference<Activity>(activity);
		}
		
		View appIconView = activity.findViewById(R.id.img_actionbar_home);
		if (appIconView != null) {
			appIconView.setOnClickListener(clickListener);
		}
		
		View partnerContainer = activity.findViewById(R.id.partner_container);
		if (partnerContainer != null) {
			partnerContainer.setOnClickListener(clickListener);
		}
		
		onTitleChanged(activity, activity.getTitle(), activity.getTitleColor());
	}
	
}

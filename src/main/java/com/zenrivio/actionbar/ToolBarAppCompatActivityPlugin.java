/*
 * Installs the layout's Toolbar as an AppCompat support action bar with a custom view, then keeps
 * that view's branding up to date. onPostCreate runs setupActionBar before the base class wires
 * its click listeners, and it registers for license changes. refresh repeats whichever of those
 * steps has not yet succeeded. A license change re-runs updateToolbar on the UI thread, and
 * onDestroy detaches the layout listener and the license observer. The activity must be an
 * AppCompatActivity because setupActionBar casts it.
 */
package com.zenrivio.actionbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;

public class ToolBarAppCompatActivityPlugin extends ActionBarActivityPluginBase implements
		View.OnLayoutChangeListener, LicenseObserver {
	
	public static final String TAG = "ToolBarAppCompatActivityPlugin";
	
	/**
	 * The custom action bar view and its divider are stored together, and only when the divider
	 * exists in that view; onDestroy clears both.
	 */
	private View actionBarView = null;
	private View divider = null;
	/**
	 * Set only once an action bar is obtained, so a call that finds no toolbar leaves it false and
	 * a later refresh tries again.
	 */
	private boolean actionBarInitialized = false;
	private LicenseManager licenseManager;
	/**
	 * Kept for onLicenseChanged, which receives no activity argument.
	 */
	private Activity activity = null;
	
	private void setupActionBar(Activity activity) {
		if (actionBarInitialized) {
			return;
		}
		
		ActionBar actionBar = null;
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		if (toolbar != null) {
			// An existing support action bar is kept; the toolbar is installed only when none is
			// set, and a failure there is printed, which can leave actionBar null.
			if (((AppCompatActivity) activity).getSupportActionBar() == null) {
				try {
					((AppCompatActivity) activity).setSupportActionBar(toolbar);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			actionBar = ((AppCompatActivity) activity).getSupportActionBar();
		}
		
		if (actionBar != null) {
			actionBarInitialized = true;
			actionBar.setCustomView(R.layout.actionbar);
			// Shows only the custom view, which turns off the default title and home display
			// options.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			
			View customView = actionBar.getCustomView();
			if (customView != null) {
				View div = customView.findViewById(R.id.actionbar_divider);
				if (div != null) {
					actionBarView = customView;
					divider = div;
				}
			}
			updateToolbar(activity);
		}
	}
	
	private void updateToolbar(Activity activity) {
		ImageView imgHomeView = (ImageView) activity.findViewById(R.id.img_actionbar_home);
		LinearLayout partnerContainer = (LinearLayout) activity.findViewById(R.id.partner_container);
		TextView title = (TextView) activity.findViewById(R.id.actionbar_title);
		changeToolbar(activity, imgHomeView, partnerContainer, title);
	}
	
	@Override
	public void onDestroy(Activity activity) {
		if (actionBarView != null) {
			actionBarView.removeOnLayoutChangeListener(this);
			actionBarView = null;
			divider = null;
		}
		
		if (null != licenseManager) {
			licenseManager.unregisterLicenseObserver(this);
			licenseManager = null;
		}
		
		super.onDestroy(activity);
	}
	
	/**
	 * Toggles the divider by comparing the view's right edge with its parent's width: a right edge
	 * of 900 in a 1080-wide parent shows it, and a right edge of 1080 hides it.
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		ViewParent parent = v.getParent();
		if (parent != null && parent instanceof View) {
			// Show the divider only while the view does not fill its parent's width
			final int visibility = right < ((View) parent).getWidth() ? View.VISIBLE : View.GONE;
			// Changing visibility only when it differs avoids a relayout on every layout pass.
			if (visibility != divider.getVisibility()) {
				divider.setVisibility(visibility);
				// The relayout request is posted instead of being made inside this layout
				// callback; the null check covers onDestroy clearing the divider before the post
				// runs.
				divider.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (divider != null) {
							divider.requestLayout();
						}
					}
				}, 0);
			}
		}
	}
	
	@Override
	public void onLicenseChanged() {
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "OnLicense Changed");
		}
		if (null != activity) {
			// The toolbar update touches views, so it is posted to the UI thread.
			UIThreadHandler.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					updateToolbar(activity);
				}
			});
		}
	}
	
	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
		// Must run before super.onPostCreate so that the custom view and its home icon exist when
		// the base class attaches click listeners.
		setupActionBar(activity);
		this.activity = activity;
		// A new delegate is registered on each call; onDestroy unregisters only the most recent
		// one.
		licenseManager = new LicenseManagerDelegate(activity);
		licenseManager.registerLicenseObserver(this);
		super.onPostCreate(activity, savedInstanceState);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Items in the action bar group are always shown as actions and are hidden whenever
			// they are disabled.
			if (R.id.actionbar_menugroup == item.getGroupId()) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				item.setVisible(item.isEnabled());
			}
		}
		
		return super.onPrepareOptionsMenu(activity, menu);
	}
	
	@Override
	public void refresh(Activity activity) {
		// Keeps the first activity seen, which is also the one onLicenseChanged updates.
		if (this.activity == null) {
			this.activity = activity;
		}
		
		if (licenseManager == null) {
			licenseManager = new LicenseManagerDelegate(activity);
			licenseManager.registerLicenseObserver(this);
		}
		
		// Uses the stored activity rather than the argument, so a refresh with a different
		// activity sets up the first one.
		setupActionBar(this.activity);
	}
	
}

/*
 * Shows the identity protection entry on the main screen as a status tile with a title, a coloured
 * HTML summary and a risk level taken from the CSID registration state in IPStateManager. A
 * refresh runs updateStatus to set the status and summary fields, then applySummary to push them
 * to the view. Refreshes happen on start, when the feature becomes enabled, and when the
 * "CsidIsRegistered" preference changes; the preference listener is registered in
 * onActivityCreated and removed in onDestroy. A click opens the activate-phone action and reports
 * an analytics event that includes the current alert colour.
 */
package com.zenrivio.identityprotection.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.identityprotection.R;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;

public class IdentityProtectionMainEntryFragment extends StatusFeatureFragment
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * These fields persist between refreshes, so a registration state outside 0 to 2 leaves the
	 * previous summary and status in place.
	 */
	private String title = "";
	private String summary = "";
	private RiskLevel status = RiskLevel.Info;

	/**
	 * Wraps refreshFragment so the preference listener can post it to the UI thread.
	 */
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshFragment();
		}
	};

	/**
	 * Default constructor.
	 */
	public IdentityProtectionMainEntryFragment() {
	}

	/**
	 * Sends the menu click event.
	 */
	private void reportMenuClick() {
		// Returns without reporting if the fragment is detached or the report manager is
		// unavailable.
		Activity activity = getActivity();
		Context context = null;

		if (activity != null) {
			context = activity.getApplicationContext();
		}

		if (context != null) {
			ReportManager reportManagerDelegator = new ReportManagerDelegate(context);
			if (reportManagerDelegator.isAvailable()) {
				Report report = ReportBuilder.build("event");
				report.putField("event", "application_menu_identity_protection");
				report.putField("category", "Application");
				report.putField("action", "Menu - Indentity Protection");
				report.putField("feature", "General");
				report.putField("screen", "Application - Main Screen");
				report.putField("interactive", "true");
				report.putField("userInitiated", "true");

				// Info, the in-progress state, matches no branch, so that event carries no
				// Product_AlertState field.
				RiskLevel risk = getStatus();
				if (risk == RiskLevel.Safe) {
					report.putField("Product_AlertState", "Green");
				} else if (risk == RiskLevel.Risk) {
					report.putField("Product_AlertState", "Red");
				} else if (risk == RiskLevel.Reminding) {
					report.putField("Product_AlertState", "Orange");
				}

				reportManagerDelegator.report(report);
			}
		}
	}

	/**
	 * Applies the current summary and status to the view.
	 */
	private void applySummary() {
		// Must run after updateStatus, because it reads the summary and status fields that the
		// show methods set.
		setSummary(Html.fromHtml(summary));
		setStatus(status);
	}

	/**
	 * Sets the title for the feature.
	 */
	private void updateTitle() {
		title = getActivity().getString(R.string.ip_title);
		setTitle(title);
	}

	/**
	 * Sets the current status for the feature.
	 */
	private void updateStatus() {
		// Calls getActivity without a null check, so callers only refresh while the fragment is
		// attached.
		IPStateManager stateManager = IPStateManager.getInstance(getActivity());
		int state = stateManager.getCSIDRegistrationState();

		// 0: not registered, 1: registration in progress, 2: registered
		switch(state) {
			case 0:
				showActivatePrompt();
				break;
			case 1:
				showRegistrationProgress();
				break;
			case 2:
				showProtectedState();
				break;
		}
	}

	/**
	 * Sets a summary to prompt for IP activation.
	 */
	private void showActivatePrompt() {
		Activity activity = getActivity();
		status = RiskLevel.Reminding;
		// The mask drops the alpha byte so the colour prints as six hex digits; for example,
		// 0xFFFF8800 becomes FF8800.
		summary = String.format("<font color=\"#%06X\">%s</font>",
				Integer.valueOf(activity.getResources().getColor(R.color.text_reminder) & 0x00FFFFFF),
				activity.getString(R.string.activate));
	}

	/**
	 * Sets a summary to indicate that IP is currently on.
	 */
	private void showProtectedState() {
		Activity activity = getActivity();
		status = RiskLevel.Safe;
		summary = String.format(
				"<font>%s</font><font color=\"#%06X\">%s</font>",
				activity.getString(R.string.ip_protection),
				Integer.valueOf(activity.getResources().getColor(R.color.text_safe) & 0x00FFFFFF),
				activity.getString(R.string.state_on));
	}

	/**
	 * Sets a summary to indicate that IP registration is in progress.
	 */
	private void showRegistrationProgress() {
		Activity activity = getActivity();
		status = RiskLevel.Info;
		summary = String.format("<font color=\"#%06X\">%s</font>",
				Integer.valueOf(activity.getResources().getColor(R.color.text_reminder) & 0x00FFFFFF),
				activity.getString(R.string.registration_progress));
	}

	/**
	 * Refreshes the fragment for any updates.
	 */
	private void refreshFragment() {
		updateStatus();
		applySummary();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Paired with the unregister call in onDestroy so that a destroyed fragment stops
		// receiving preference callbacks.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		// Resets the extras before startActivity so no earlier values are sent with the
		// activate-phone action.
		mAttrExtras = new Bundle();
		String action = QuaveVexIntents.ACTIVATE_PHONE.toString();
		startActivity(action);
		reportMenuClick();
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, while getActivity still returns the activity.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		preferences.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	/**
	 * Handles change in subsystem enable state.
	 * 
	 * @param enabled A flag to indicate the enabled state of the subsystem.
	 */
	@Override
	protected void onEnabledChanged(boolean enabled) {
		super.onEnabledChanged(enabled);

		// Skips the refresh when the feature is disabled or the fragment is detached, because the
		// update methods need the activity.
		if (enabled && (getActivity() != null)) {
			this.updateTitle();
			this.refreshFragment();
		}
	}

	/**
	 * Handles initialization of feature attributes.
	 * 
	 * @param context The current context.
	 */
	@Override
	protected void onInitializeAttributes(Context context) {
		super.onInitializeAttributes(context);
		mAttrFeature = getString(R.string.feature_ip);
		mAttrIcon = R.drawable.ic_ip_watermark;
		mAttrFragmentClass = "com.zenrivio.identityprotection.fragments.IdentityProtectionMainFragment";
	}

	/**
	 * Called when the license has changed to configure services.
	 */
	@Override
	public void onLicenseChanged() {
		LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());

		// Either the referrer flow or subscription type 2 writes one display value, type 4 writes
		// another, and any other type leaves the config unchanged.
		if (ConfigManager.getInstance(getActivity()).isGPReferrerFlow() || licenseManager.getSubscriptionType() == 2) {
			try {
				ConfigManager.getInstance(getActivity())
						.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "16375");
			} catch (UseConfigSpecificMethod e) {
				// A failed config write is only printed; super.onLicenseChanged still runs.
				e.printStackTrace();
			}
		} else if (licenseManager.getSubscriptionType() == 4) {
			try {
				ConfigManager.getInstance(getActivity())
						.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "32759");
			} catch (UseConfigSpecificMethod e) {
				e.printStackTrace();
			}
		}
		super.onLicenseChanged();
	}

	/**
	 * Handles change in shared preference configurations.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Activity activity = getActivity();
		// Only the "CsidIsRegistered" key triggers a refresh, and it is posted to the UI thread
		// because it updates views.
		if ((activity != null) && "CsidIsRegistered".equals(key)) {
			activity.runOnUiThread(refreshRunnable);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The title is always set, but the status summary is refreshed only while the feature is
		// enabled.
		if (getActivity() != null) {
			this.updateTitle();
			if(isEnabled())
				this.refreshFragment();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}

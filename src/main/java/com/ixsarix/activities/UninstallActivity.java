/*
 * Confirms an uninstall request and starts it, subject to the PIN and device-admin state. On
 * creation it shows the product name in the title and kills background processes of the settings
 * and package installer apps. OK takes one of three paths: with PIN features on and device admin
 * enabled, it goes straight to the result handler's 999 branch; with PIN features on and no admin,
 * it asks for the PIN with request code 11; with PIN features off, it disables device admin and
 * uninstalls. Cancel clears the uninstall flag, kills the same processes and returns to the main
 * screen. The back key is swallowed.
 */
package com.ixsarix.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.managers.DeviceManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class UninstallActivity extends BaseActivity implements NotificationsMenuPluginExclusion,ActionBarPluginExclusion, UpgradeMenuPluginExlusion ,
		View.OnClickListener{

	private final String TAG = UninstallActivity.class.getCanonicalName();
	private Context context;
	StateManager stateManager;
	/**
	 * FROYO (API 8) serves both as the version threshold in killSettingsAndInstaller and as the
	 * value of the isadb extra.
	 */
	public static final int API_LEVEL = android.os.Build.VERSION_CODES.FROYO;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall);
		context = this;
		// Touching outside the window does not close the screen, so only the buttons end it.
		setFinishOnTouchOutside(false);
		stateManager = StateManager.getInstance(context);
		Button ok = (Button) findViewById(R.id.uninstallOKBtn);
		Button cancel = (Button) findViewById(R.id.uninstallCancelBtn);

		TextView title = (TextView) findViewById(R.id.uninstall_title);

		// The product name is read from Product's "product_name" entry and formatted into the
		// uninstall_app_text string.
		String newTitle = Product.getString(this, "product_name");
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "app_name :- " + newTitle);
		}
		title.setText(getString(R.string.uninstall_app_text, newTitle));

		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		killSettingsAndInstaller();

	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above the main screen if it is already in the
	 * task.
	 */
	private void returnToMainScreen() {
		startActivity(InternalIntent.get(getApplicationContext(),
				"mcafee.intent.action.mainscreen").setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	private void killSettingsAndInstaller() {
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Below API 8 restartPackage is used; from API 8 on, killBackgroundProcesses, which stops
		// only processes not in the foreground.
		if (Build.VERSION.SDK_INT < API_LEVEL) {
			am.restartPackage("com.android.settings");
			am.restartPackage("com.android.packageinstaller");
		} else {
			am.killBackgroundProcesses("com.android.settings");
			am.killBackgroundProcesses("com.android.packageinstaller");
		}
	}

	/**
	 * Runs the same cleanup as the cancel button, after super.onDestroy.
	 */
	public void OnDestroy() {
		Tracer.d(TAG, "onDestroy");
		super.onDestroy();
		CommonPhoneUtils.setUNInstallApp(false);
		killSettingsAndInstaller();
		returnToMainScreen();
	}

	@Override
	public void onClick(View view) {
		if (R.id.uninstallOKBtn == view.getId()) {
			DeviceManager deviceManager = DeviceManager
					.getInstance(getApplicationContext());

			if (stateManager.arePINFeaturesEnabled()) {
				if (deviceManager.isWSAdminEnabled()) {
					Tracer.d(TAG, "device admin is enabled");
					// Calls the result handler directly with code 999, so this path takes no PIN
					// prompt.
					onCustomActivityResult(
							11, 999,
							null);
				} else {
					Tracer.d(TAG, "device admin is not enabled");
					// Request code 11 sends the PIN screen's result to case 11 of
					// onCustomActivityResult.
					this.startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.getIntentObj(getApplicationContext()), 11);

				}

			} else {
				Tracer.d(TAG, "ws is disabled (pin feature is disabled)");
				// Device admin is disabled before uninstall starts.
				deviceManager.disbaleDeviecAdmin();
				CommonPhoneUtils.uninstallIxsarix(this);
			}

		} else if (R.id.uninstallCancelBtn == view.getId()) {
			CommonPhoneUtils.setUNInstallApp(false);
			killSettingsAndInstaller();
			returnToMainScreen();


			finish();

		}
	}
	
	@Override
	protected void onCustomActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		switch (requestCode) {
		case 11:

			// Code 1 closes the screen; any code other than 1 or 999 leaves it open.
			if (resultCode == 1) {
				finish();
			} else if (resultCode == 999) {
				DeviceManager deviceManager = DeviceManager
						.getInstance(getApplicationContext());
				// Admin state is checked again: if enabled, a lock intent is broadcast and the app
				// returns to the main screen; if not, uninstall starts directly. Both set the
				// uninstall flag first.
				if (deviceManager.isWSAdminEnabled()) {
					CommonPhoneUtils.setUNInstallApp(true);
					Intent executeLockIntent = QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.getIntentObj(context);
					executeLockIntent.putExtra("isadb",API_LEVEL);
					context.sendBroadcast(executeLockIntent);
					returnToMainScreen();
					finish();
				} else {
					CommonPhoneUtils.setUNInstallApp(true);
					CommonPhoneUtils.uninstallIxsarix(context);
					finish();
				}
			}

			break;
		default:
			// Other request codes are handled by BaseActivity.
			super.onCustomActivityResult(requestCode, resultCode, data);
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the back key, so only OK or Cancel leaves the screen.
		case KeyEvent.KEYCODE_BACK:
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu is empty.
		return true;
	}

}

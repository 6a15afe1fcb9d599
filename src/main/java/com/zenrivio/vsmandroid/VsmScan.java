/*
 * Shows a device-scan tile that starts a manual scan or reveals a background scan, then mirrors
 * that scan's progress in its views. A poller runnable on the UI thread asks ScanUtils whether a
 * scan is running, copies the latest progress report into the label, item, summary and percent
 * fields, and calls refreshFragment to redraw from those fields. It reposts itself while a scan
 * runs and stops once none does. onResume starts the poller and registers an observer whose
 * onStart restarts it, and onPause removes both. takeAction starts the scan, reached directly or
 * after the permission guide flow in onRequestPermission and onActivityResult.
 */
package com.zenrivio.vsmandroid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.utils.PermissionReportUtil;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.utils.ProgressBarUtils;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.VsmInitScan;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;
import com.zenrivio.vsm.storage.VSMConfigSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.LinkedList;
import java.util.List;

public class VsmScan extends FeatureFragment{

	private TextView titleView = null;
	private TextView vsmStatusView = null;
	private TextView typeView  = null;
	private TextView summaryView = null;
	private TextView statusView = null;
	private ProgressBar progressBar = null;
	private ImageButton cancelButton = null;
	private ImageButton summaryCancelButton = null;
	private LinearLayout summaryLayout = null;
	private LinearLayout progressLayout = null;

	/**
	 * Percent shown by progressBar, computed in updateProgress as the scan percent times 90 plus
	 * the cloud-wait progress times 10. It is reset to 0 whenever refreshFragment draws the idle
	 * state.
	 */
	private int progress = 0;
	private String scanningLabel = "";
	private String currentItemText = "";
	private String scannedSummary = "";
	/**
	 * Both flags are written only by scanStatusPoller. initScanPending false while a scan runs
	 * makes refreshFragment show the in-progress message with the summary cancel button instead of
	 * the progress bar.
	 */
	private boolean scanRunning = false;
	private boolean initScanPending = false;
	private Context appContext = null;
	/**
	 * When true, the poller counts any running scan task rather than only visible ones. takeAction
	 * sets it when a background scan is already busy, and the poller clears it when the scan ends.
	 * Each change is also written to VsmConfig.
	 */
	private boolean backgroundScanVisible = false;
	
	/**
	 * Self-rescheduling poll loop: each run reads scan state from ScanUtils, updates the fields
	 * and views, and posts itself again only while a scan is running.
	 */
	private Runnable scanStatusPoller = new Runnable() {
		@Override
		public void run() {
			boolean isScanRunning;
			// A background scan the user asked to see is tracked through hasRunningScanTask, while
			// otherwise only scans flagged visible keep the tile in its running state.
			if(backgroundScanVisible)
				isScanRunning = ScanUtils.hasRunningScanTask(VsmScan.this.appContext);
			else
				isScanRunning = ScanUtils.hasVisibleScanRunning(VsmScan.this.appContext);
			
			if (isScanRunning) {
				VsmScan.this.scanRunning = true;
				String scanName = ScanUtils.getRunningScanTaskName(VsmScan.this.appContext);
				boolean hasNetwork = new NetworkManagerDelegate(appContext).isActiveNetworkSatisfied(NetworkManager.Constraint.Any);
				// For example, a task named "DeviceScanWidget" with an active network clears
				// initScanPending, while any other task name or a missing network sets it.
				if("DeviceScanWidget".equals(scanName) && hasNetwork)
					VsmScan.this.initScanPending = false;
				else
					VsmScan.this.initScanPending = true;
				
				VSMProgressReport progressReport = ScanUtils.getProgressReport(VsmScan.this.appContext);
				if (progressReport != null) {
					updateProgress(progressReport);
				}
				VsmScan.this.refreshFragment();

				//Pool for updates when scan is in progress.
				long nextPoolTime = isScanRunning ? 300 : 2000;
				UIThreadHandler.postDelayed(VsmScan.this.scanStatusPoller, nextPoolTime);
			} 
			else {
				// No repost here, so polling stays stopped until onResume or the observer's
				// onStart posts the runnable again.
				if(backgroundScanVisible) {
					setBackgroundScanVisible(false);
				}
				VsmScan.this.scanRunning = false;
				VsmScan.this.initScanPending = false;
				VsmScan.this.refreshFragment();
			}
		}
	};
	
	/**
	 * Only onStart reacts. It removes any queued poll before posting a new one, so a scan start
	 * while polling is already active does not create a second parallel loop.
	 */
	VSMAVScanManager.VSMAVScanObserver scanObserver = new VSMAVScanManager.VSMAVScanObserver() {

		@Override
		public void onThreatDetected(VSMInfectedObj info) {
		}
		
		@Override
		public void onStart() {
			UIThreadHandler.removeCallbacks(scanStatusPoller);
			UIThreadHandler.post(scanStatusPoller);
			
		}
		
		@Override
		public void onClean(VSMScanObj info, int sindex) {
		}
		
		@Override
		public void onCompleted(VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS status,
		                        List<VSMInfectedObj> list) {
		}
	};

	public VsmScan() {}

	@Override
	protected void onInitializeAttributes(Context aContext) {
		super.onInitializeAttributes(aContext);
		// Fields from FeatureFragment: the layout inflated by super.onCreateView, which must
		// contain every id looked up in onCreateView, and the icon used when disabled.
		mAttrLayout = R.layout.progress_fragment;
		mAttrDisabledIcon = R.drawable.ic_deep_scan_tile;
	}

	@SuppressLint("InlinedApi")
	@Override
	public String[] getPermissions() {
		List<String> permissionList = new LinkedList<String>();

		// READ_EXTERNAL_STORAGE is needed only when the manual scan config's file index is 1 or 3.
		// Any other value yields an empty array, meaning nothing to request.
		int mScanFileIndex = VsmConfig.getInstance(appContext).getManualScanConfig().mScanFileIndex;
		if(mScanFileIndex == 1 || mScanFileIndex == 3)
			permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

		return permissionList.toArray(new String[0]);
	}

	/**
	 * Returns false when every permission is already granted. Otherwise it launches the permission
	 * guide with request code 10006, which onActivityResult handles, and returns true.
	 */
	private boolean showPermissionGuide(String[] permissions) {
		String[] ungrantedPermissions = PermissionUtil.getUngrantedPermissions(appContext, permissions);
		if(ungrantedPermissions == null || ungrantedPermissions.length == 0)
			return false;

		Bundle args = new Bundle();
		// Several missing permissions get the combined SMS-and-file text. A single missing
		// permission gets SMS or file text, and any other single permission gets no title or
		// description.
		if(ungrantedPermissions.length > 1) {
			args.putString("title", getString(R.string.permission_tutorial_title_scan_sms_file));
			args.putString("description", getString(R.string.permission_tutorial_description_scan_sms_file));
		}
		else {
			if(ungrantedPermissions[0].equals(Manifest.permission.READ_SMS)) {
				args.putString("title", getString(R.string.permission_tutorial_title_scan_sms));
				args.putString("description", getString(R.string.permission_tutorial_description_scan_sms));
			}
			else if(ungrantedPermissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
				args.putString("title", getString(R.string.permission_tutorial_title_scan_file));
				args.putString("description", getString(R.string.permission_tutorial_description_scan_file));
			}
		}

		args.putStringArray("permissions", ungrantedPermissions);
		args.putString("Trigger", "Security Scan");
		Intent intent = InternalIntent.get(getActivity(), "mcafee.intent.action.permission_guide");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(args);

		startActivityForResult(intent,
				10006);
		return true;
	}

	private void setBackgroundScanVisible(boolean visible) {
		// Level 3 is the debug level, matching the Tracer.d call below.
		if (Tracer.isLoggable("VsmScanFragment", 3))
			Tracer.d("VsmScanFragment", "updateScanVisible visible: " + visible);
		backgroundScanVisible = visible;
		VsmConfig csConfig = VsmConfig.getInstance(appContext);
		// Stored as the string "true" or "false" under section "APP", key "backgroundScanVisible".
		csConfig.setValue("APP", "backgroundScanVisible", String.valueOf(backgroundScanVisible));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Tracer.d("VsmScanFragment", "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// The application context captured here is used by the poller, the scan manager lookups,
		// the config reads and the permission checks. Those run only after this point in the
		// lifecycle.
		appContext = getActivity().getApplicationContext();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10006) {
			// Accepting the guide leads to the runtime permission request. Any other result still
			// posts takeAction, so the scan is attempted with whatever permissions are held.
			if (resultCode == Activity.RESULT_OK)
				onPermissionGuideResult(resultCode);
			else
				UIThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						takeAction();
					}
				});
		}
	}

	/**
	 * Reports the permissions still missing, then requests them through BaseActivity, so the
	 * hosting activity must be a BaseActivity. takeAction is posted once the user answers,
	 * whatever the grant results.
	 */
	private void onPermissionGuideResult(int resultCode) {
		final Activity activity = getActivity();
		if(activity == null)
			return;

		if (resultCode == Activity.RESULT_OK) {
			PermissionReportUtil.sendEventReport(activity, "Security Scan", PermissionUtil.getUngrantedPermissions(activity, getPermissions()), null);
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity.requestPermissions(getPermissions(), new BaseActivity.PermissionResult() {
				@Override
				public void onRequestPermissionsResult(String[] permissions, boolean[] grantResults, String[] otherPermissions, boolean[] otherResults) {
					PermissionReportUtil.sendEventReport(activity.getApplicationContext(), "Security Scan", otherPermissions, otherResults);
					UIThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							takeAction();
						}
					});
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		titleView = (TextView) view.findViewById(R.id.title);
		vsmStatusView = (TextView) view.findViewById(R.id.vsm_per_status);
		typeView = (TextView) view.findViewById(R.id.type);
		summaryView = (TextView) view.findViewById(R.id.summary);
		statusView = (TextView) view.findViewById(R.id.status);

		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		cancelButton = (ImageButton) view.findViewById(R.id.cancel_button);

		summaryCancelButton = (ImageButton) view.findViewById(R.id.summary_cancel_button);
		// Hidden until refreshFragment shows it for the in-progress message state.
		summaryCancelButton.setVisibility(View.GONE);

		summaryLayout = (LinearLayout) view.findViewById(R.id.summary_layout);
		progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);

		return view;
	}

	@Override
	public void onClick(View v) {
		VSMAVScanManager scanMgr = new VSMManagerDelegate(appContext).getAVScanManager();
		// Clicks reach FeatureFragment only when a scan manager exists and is idle. While a scan
		// runs, tapping the tile does nothing, and stopping goes through the cancel buttons.
		if (scanMgr != null && scanMgr.isIdle()) {
			super.onClick(v);
		}
	}

	@Override
	public void onLicenseChanged() {
		super.onLicenseChanged();
		UIThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				refreshFragment();
			}
		});
	}

	@Override
	protected void onRequestPermission() {
		// The guide is tried first. requestPermission runs only when showPermissionGuide found
		// nothing missing and launched nothing.
		if(!showPermissionGuide(getPermissions()))
			requestPermission();
	}

	@Override
	public void onPause() {
		Tracer.d("VsmScanFragment", "onPause");
		// Polling and the observer are both stopped before super.onPause, so no redraw or restart
		// runs while the fragment is paused.
		UIThreadHandler.removeCallbacks(scanStatusPoller);

		VSMAVScanManager scanMgr = new VSMManagerDelegate(appContext).getAVScanManager();
		if (scanMgr != null)
			scanMgr.unregisterScanMgrObserver(scanObserver);
		super.onPause();
	}

	@Override
	public void onResume() {
		Tracer.d("VsmScanFragment", "onResume");
		super.onResume();
		// Posting the poller at once redraws the tile from the current scan state, even if a scan
		// started or ended while paused.
		UIThreadHandler.post(this.scanStatusPoller);

		VSMAVScanManager scanMgr = new VSMManagerDelegate(appContext).getAVScanManager();
		if (scanMgr != null)
			scanMgr.registerScanMgrObserver(scanObserver);
	}

	/**
	 * When the manager is idle, clears the background flag and starts a manual device scan, unless
	 * the initial scan status is 1. When the manager is busy with a background scan, sets the flag
	 * so the poller tracks that scan. It always sends the report check and returns true.
	 */
	@Override
	public boolean takeAction() {
		Context context = appContext;
		final VSMAVScanManager scanMgr = new VSMManagerDelegate(context).getAVScanManager();

		if (scanMgr != null) {
			if (scanMgr.isIdle()) {
				setBackgroundScanVisible(false);
				VsmConfig.ScanConfig manualScanSettings = VsmConfig.getInstance(context).getManualScanConfig();

				int vsmInitScanStatus = VsmInitScan.getInstance(context).getVsmInitScanStatus();
				// Status 1 means the initial scan is still running
				if (scanMgr != null && vsmInitScanStatus != 1) {
					scanMgr.startScan(ScanUtils.getVSMDeviceScanRequest(context, "DeviceScanManual",
							manualScanSettings, false, 0L, null), null);
				}
			} else if(ScanUtils.hasBackgroundScanRunning(context)) {
				setBackgroundScanVisible(true);
			}
		}
		checkReportEvent();
		return true;
	}

	/**
	 * Draws one of two states from the fields set by the poller. It returns early when the
	 * fragment is detached, which matters because the poller can fire late.
	 */
	private void refreshFragment() {
		Activity activity = getActivity();
		if(activity == null)
			return;

		// With the default type 1 the full-scan abbreviation is used. A type other than 0, 1 or 2
		// leaves the abbreviation empty.
		int odsType = VsmConfig.getInstance(activity).getIntValue("SETTINGS", "OdsType", 1);

		updatePermissionStatus();

		String odsTypeAbbr = "";
		switch (odsType) {
		case 1:
			odsTypeAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_full_scan_abbr);
			break;
		case 0:
			odsTypeAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_quick_scan_abbr);
			break;
		case 2:
			odsTypeAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_custom_scan_abbr);
			break;
		}

		if (scanRunning) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(R.string.vsm_str_scan_progress_title);

			if (scanningLabel != null) {
				typeView.setText(scanningLabel);
				typeView.setVisibility(View.VISIBLE);
			} else {
				typeView.setVisibility(View.GONE);
			}

			summaryLayout.setVisibility(View.VISIBLE);
			// This state shows only the in-progress message and its own cancel button. The
			// progress layout and item text are hidden.
			if(!initScanPending) {
				summaryView.setText(R.string.vsm_str_init_scan_in_progress);
				typeView.setVisibility(View.GONE);
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				statusView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);

				summaryCancelButton.setVisibility(View.VISIBLE);
				summaryCancelButton.setVisibility(View.VISIBLE);
				summaryCancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (summaryCancelButton != null) {
							if (v == summaryCancelButton) {
								ScanUtils.cancelRunningScanTask(VsmScan.this.appContext);
							}
						}
					}
				});
			} else {
				// currentItemText, scannedSummary and progress come from the last updateProgress
				// call.
				statusView.setText(currentItemText);
				statusView.setVisibility(View.VISIBLE);
				summaryView.setText(scannedSummary);
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				progressBar.setProgress(progress);
				progressBar.setVisibility(View.VISIBLE);
				summaryCancelButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cancelButton != null) {
							if (v == cancelButton) {
								ScanUtils.cancelRunningScanTask(VsmScan.this.appContext);
							}
						}
					}
				});
				progressLayout.setVisibility(View.VISIBLE);
			}
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(R.string.vsm_str_menu_item_scan_now);

			// Without the "enable_vsm_profile" setting the idle tile shows just the title.
			if(VSMConfigSettings.getBoolean(appContext, "enable_vsm_profile", false)) {
				summaryView.setText(activity.getApplicationContext().getString(R.string.vsm_str_menu_item_scan_summary) + " " + odsTypeAbbr);
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			else {
				summaryView.setVisibility(View.GONE);
				summaryLayout.setVisibility(View.GONE);
			}

			summaryCancelButton.setVisibility(View.GONE);

			// A running background scan replaces the summary with its description when that
			// description is non-empty, and always makes summaryView visible.
			if (ScanUtils.hasBackgroundScanRunning(activity)) {
				String backgroundScanDesc = ScanUtils.getBackgroundScanDesc(activity);
				if (!TextUtils.isEmpty(backgroundScanDesc))
					summaryView.setText(backgroundScanDesc);
				summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				summaryView.setVisibility(View.VISIBLE);
			}

			statusView.setVisibility(View.GONE);
			typeView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			progress = 0;
			cancelButton.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
		}
	}

	private void updatePermissionStatus() {
		CommonPhoneUtils.setCompoundDrawable(vsmStatusView, R.drawable.ic_as_status, 0, 0, 0);

		// The warning icon appears only when the feature is enabled, a required permission is
		// missing, and initScanPending is false.
		if (isFeatureEnable() && !PermissionUtil.hasSelfPermission(appContext, getPermissions()) && !initScanPending)
			vsmStatusView.setVisibility(View.VISIBLE);
		else
			vsmStatusView.setVisibility(View.GONE);
	}

	/**
	 * Fills the fields that refreshFragment draws. SMS and MMS share one label, and any other
	 * content type keeps the previous label.
	 */
	private void updateProgress(VSMProgressReport progressReport) {
		VSMContentType contentType = progressReport.getContentTypeScanning();

		if (VSMContentType.APP == contentType) {
			scanningLabel = getString(R.string.vsm_str_scanning_packages);
		} else if (VSMContentType.SMS == contentType) {
			scanningLabel = getString(R.string.vsm_str_scanning_messages);
		} else if (VSMContentType.MMS == contentType) {
			scanningLabel = getString(R.string.vsm_str_scanning_messages);
		} else if (VSMContentType.FILE == contentType) {
			scanningLabel = getString(R.string.vsm_str_scanning_files);
		}

		// While waiting on reference scans with a percent above 0, the label is cleared so
		// typeView is hidden, the waiting monitor starts, and the item text becomes the cloud-wait
		// message.
		if (progressReport.getWaitingReferenceScans()) {
			if (0 < progressReport.getPercent()) {

				scanningLabel = null;
				ProgressBarUtils.getWaitingMonitor().start(appContext);
				currentItemText =  getString(R.string.vsm_str_waiting_for_cloudscan_result);
			}

		} else if(scannedSummary.equals("")|| !scannedSummary.equals(getString(R.string.vsm_str_scan_summary_scanned)+"0")) {
			// Reached only when the previous summary is empty or is not the scanned text followed
			// by "0". While the last report showed 0 items scanned, the item text keeps its old
			// value.
			if(progressReport.getSubItemScanning()!=null &&progressReport.getSubItemScanning().length()>0){
				if (VSMContentType.APP == contentType) {
					// App paths keep only the part after the last "/", so "a/b/c.apk" gives
					// "c.apk". A path with no "/" leaves the item text unchanged.
					int substringIndex = progressReport.getSubItemScanning().lastIndexOf("/");
					if (substringIndex != -1) {
						currentItemText =  progressReport.getItemScanning() + ": "
								+ progressReport.getSubItemScanning().substring(substringIndex + 1);
					}
				} else {
					currentItemText =  progressReport.getItemScanning() + ": "
							+ progressReport.getSubItemScanning();
				}
			} else {
				currentItemText =  progressReport.getItemScanning();
			}
		}

		scannedSummary = getString(R.string.vsm_str_scan_summary_scanned)+ progressReport.getSubItemsScanned();

		// Each part is truncated separately. For example, a percent of 0.5 and a waiting progress
		// of 0.2 give 45 + 2 = 47.
		progress = (int) (progressReport.getPercent()*90) +(int)(ProgressBarUtils.getWaitingMonitor().getWaitingProgress()*10);

		Tracer.d("VsmScanFragment","progress >> "+progress);
	}

	@Override
	protected boolean onPrepareReport(Report report) {
		VsmConfig csConfig = VsmConfig.getInstance(appContext);
		// Each setting defaults to false, so a missing value is reported as "Disabled".
		boolean isOasSwitchEnabled = csConfig.getBoolValue("SETTINGS", "OasSwitch", false);
		boolean isOssEnabled = csConfig.getBoolValue("SETTINGS", "OssSwitch", false);
		boolean isFileScanEnabled = csConfig.getBoolValue("SETTINGS", "FilesScan", false);
		
		report.putField("Product_Settings_RealTimeScanState", isOasSwitchEnabled ? "Enabled" : "Disabled");
		report.putField("Product_Settings_ScheduledScanState", isOssEnabled ? "Enabled" : "Disabled");		
		report.putField("Product_Settings_FileScanState", isFileScanEnabled ? "Enabled" : "Disabled");
		
		return super.onPrepareReport(report);
	}
	
	@Override
	public String getTrigger() {
		// Same trigger string as the one passed to the permission guide and to the permission
		// reports.
		return "Security Scan";
	}
}

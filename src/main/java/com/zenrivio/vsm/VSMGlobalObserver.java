/*
 * Gathers callbacks from the threat, update, device-scan and real-time-scan managers into one
 * process-wide object. It writes user-visible log records, shows tickers and notifications, stores
 * scan and update dates in configuration, and sends analytics reports. getInstance creates the
 * single instance and builds the observer objects; start registers them with the managers and with
 * configuration changes, and stop unregisters them. ScanObserver shares the per-scan state
 * (running scan states, package list and bucket) and drives onScanStarted, onScanThreatDetected
 * and onScanFinished. The cached scan-action and PUP settings, loaded in start and refreshed by
 * onConfigChanged, let preProcess delete or suppress detections before they reach the threat
 * manager.
 */
package com.zenrivio.vsm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.malware.MalwareService;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanRequest;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanRequest.ScanFileRequest;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanState;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RTS_TYPE;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.VSMRealTimeScanObserver;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager.VSMThreatObserver;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMStatus;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateObserver;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateRequest;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateResult;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerResult;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerStatus;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerStatus.UPDATE_STATUS;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateState;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.scan.VSMThreat.TYPE;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.LogUtils;
import com.zenrivio.utils.NotifyUtils;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.UpdateUtils;
import com.zenrivio.utils.UpdateUtils.UpdateRequest;
import com.zenrivio.utils.VSMUtils;
import com.zenrivio.utils.VsmInitScan;
import com.zenrivio.vsm.common.MessageThreatUtils;
import com.zenrivio.vsm.common.ThreatParser;
import com.zenrivio.vsm.config.Constants;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.config.Customization.CustomizedString;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.config.VsmGlobal;
import com.zenrivio.vsm.core.util.PackageUtils;
import com.zenrivio.vsm.core.util.scan.VSMDeviceScanExtRequest;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;
import com.zenrivio.vsm.storage.VSMConfigSettings;
import com.zenrivio.vsmandroid.AlertDetails;
import com.zenrivio.vsmandroid.sysbase.PowerManagerEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Silences deprecation warnings across the whole class, including those from the NetworkInfo-based
 * checks in getNetworkType.
 */
@SuppressWarnings("deprecation")
public class VSMGlobalObserver implements VsmConfig.ConfigChangeObserver {

	public static final String TAG = "VSMGlobalObserver";
	/**
	 * Lazily created singleton; it is read and written only while sInstanceLock is held.
	 */
	private static VSMGlobalObserver sInstance;
	private static final Object sInstanceLock = new Object();

	/**
	 * Guards mOdsDeletedCount, which onScanStarted resets and preProcess increments, possibly from
	 * different callback threads.
	 */
	private static final Object sStatsLock = new Object();

	/**
	 * Creates the instance on the first call, under the lock. A null context matters only before
	 * creation, when it returns null and builds nothing. initObservers runs right after the
	 * constructor and before the instance is visible, so mDelegate and all observer objects exist
	 * before any caller can invoke start.
	 */
	public static VSMGlobalObserver getInstance(Context context) {
		synchronized (sInstanceLock) {
			if (sInstance == null) {
				if(context == null){
					return null;
				}
				Tracer.i(TAG, "New VSMGlobalObserver instance");
				sInstance = new VSMGlobalObserver(context);
				sInstance.initObservers();
			}

			return sInstance;
		}
	}
	
	/**
	 * Makes start and stop idempotent, so each observer is registered at most once between a start
	 * and the next stop.
	 */
	private boolean mStarted = false;

	/**
	 * Read once in the constructor from settings. When false, onScanFinished stamps LastScanDate
	 * for every completed scan of the matching kind, not only for full scans.
	 */
	private final boolean mVsmProfileEnabled;
	
	//Cache
	private int mScanAction = 0;
	/**
	 * Cached copies of the SETTINGS values, refreshed in start and onConfigChanged. preProcess and
	 * handleRealTimeResult read them without a lock.
	 */
	private boolean mPupScanEnabled = true;
	
	//Observers
	VSMThreatManager mThreatManager = null;
	private VSMThreatManager.VSMThreatObserver mThreatObserver = null;
	private VSMUpdateManager.VSMUpdateObserver mUpdateObserver = null;
	private VSMAVScanManager.VSMAVScanObserver mAVScanObserver = null;
	private VSMRealTimeScanManager.VSMRealTimeScanObserver mRealTimeScanObserver = null;
	/**
	 * Objects deleted by preProcess during device scans. It is reset in onScanStarted and read
	 * through getOdsDeletedCount, always under sStatsLock.
	 */
	private int mOdsDeletedCount = 0;
	/**
	 * Exists only while a device scan runs: onScanStarted registers it and onScanFinished
	 * unregisters and clears it.
	 */
	private StopScanReceiver mStopScanReceiver = null;
	//Report
	List<String> mPackageList = null;
	int mPackageCount;
	/**
	 * Package-count bucket sent as Product_ScannedAppsBucket in scan summaries other than
	 * real-time ones.
	 */
	String mPackageBucket = null;
	/**
	 * Last scanner status kept by reportUpdateStatus; it supplies the scanner ID and stage for the
	 * label of reportUpdateFailed.
	 */
	private VSMUpdateScannerStatus mUpdateScannerStatus;
	/**
	 * Stamped on each package-added broadcast; reportQuickScanComplete measures the scan time from
	 * it, and it stays 0 until the first such broadcast.
	 */
	private long mPackageAddedTime;
	/**
	 * Names from non-added package broadcasts. A clean real-time scan of one of these packages
	 * consumes the entry instead of sending a quick-scan report.
	 */
	private final HashSet<String> mRemovedPackages = new HashSet<String>();
	final Context mContext;
	//API Delegate
	VSMManagerDelegate mDelegate;
	//Managers
	private VSMRealTimeScanManager mRealTimeScanManager;
	/**
	 * Set in ScanObserver.onStart from the scan manager and nulled in onCompleted; every scan
	 * callback uses only its first element.
	 */
	Collection<VSMAVScanState> mRunningScanStates;
	
	//Threats waiting to be removed
	private Set<String> mRemovingThreats = new HashSet<String>();
	/**
	 * Protects mRemovingThreats. handleRemovingThreat holds it across check and removal, and the
	 * nested calls re-enter it, which Java monitors allow.
	 */
	private final Object mRemovingThreatsLock = new Object();
	
	// Cancels the running scan when the stop-scan action is received
	private class StopScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, including one from a null action, is logged and swallowed so the
            // broadcast callback never throws.
            try {
                if (intent.getAction().equals(
                        Customization.getInstance(mContext).getCustomizedString(
                                CustomizedString.ACTION_STOP_SCAN))) {
                    ScanUtils.cancelRunningScanTask(mContext);
                }
            } catch (Exception exL) {
                Tracer.d(TAG, "ExStopScanReceiver", exL);
            }
        }
    }
	
	/**
	 * Listens for the broadcasts registered in the constructor. An added package stamps
	 * mPackageAddedTime; the only other registered action, replaced, records the package name
	 * taken from the package-scheme URI.
	 */
	private class PackageChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Uri data = intent.getData();
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
				mPackageAddedTime = System.currentTimeMillis();
			} else {
				// For a package-scheme URI the scheme-specific part is the bare package name; a
				// missing URI records nothing.
				String pkgname = (data == null) ? null : data.getEncodedSchemeSpecificPart();
				if (pkgname != null) {
					mRemovedPackages.add(pkgname);
				}
			}
		}
	}

	/**
	 * Constructor for VSMGlobalObserver
	 */
	private VSMGlobalObserver(Context context) {
		// The application context is kept so the long-lived singleton holds no reference to a
		// caller's activity or service.
		mContext = context.getApplicationContext();
		mVsmProfileEnabled = VSMConfigSettings.getBoolean(mContext, "enable_vsm_profile", false);
		PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// The package data scheme is required, otherwise package broadcasts, which carry a package
		// URI, would not match this filter.
		intentFilter.addDataScheme("package");
		mContext.registerReceiver(packageChangeReceiver, intentFilter);
	}

	/**
	 * getUserPackageNames returns the list of installed packages, excluding
	 * the product's own packages and the system packages
	 * 
	 * @return List of user packages excluding the system packages in the device
	 */

	private List<String> getUserPackageNames() {
		// A null package manager, or an exception from the installed-applications query, yields an
		// empty list. An exception on one entry skips only that package.
		PackageManager packageManager = null;
		if (mContext.getPackageManager() == null) {
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "package manager is null");
			}
			return (new ArrayList<String>());
		}

		List<String> result = new ArrayList<String>();
		try {
			packageManager = mContext.getPackageManager();
			List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "the installed package size is !" + packages.size());
			}
			for (int ii = 0; ii < packages.size(); ii++) {
				ApplicationInfo appInfo = packages.get(ii);
				if (null != appInfo) {
					try {
						// Updated system apps pass this test because isSystemApp returns false for
						// them, so they count as user packages.
						if (!isExcludedPackage(appInfo.packageName) && !isSystemApp(appInfo)) {
							result.add(appInfo.packageName);
						}
					} catch (Exception e) {
						if (Tracer.isLoggable(TAG, 3)) {
							Tracer.d(TAG, "exception happened!", e);
						}
					}
				}
			}
		} catch (Exception e) {
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "exception happened!", e);
			}
			return (new ArrayList<String>());
		}
		return result;
	}

	/**
	 * isExcludedPackage checks if the package belongs to the product's own
	 * package families
	 * 
	 * @param packageName
	 * @return true if the package is excluded else false
	 */
	boolean isExcludedPackage(String packageName) {
		// Null or empty names are never excluded; any other name is excluded when it starts with
		// one of the three fixed prefixes.
		return !TextUtils.isEmpty(packageName) && 
                (packageName.startsWith("com.zenrivio") || 
                		packageName.startsWith("com.quavevex") || 
                		packageName.startsWith("com.intel"));
	}

	/**
	 * isSystemApp check if package is system preinstalled package
	 * 
	 * @param pi
	 * @return true if a system package that has not been updated else false
	 */
	boolean isSystemApp(ApplicationInfo pi) {
		boolean isSysApp = (pi.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		boolean isSysUpd = (pi.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
		// Example: a preinstalled app that received an update has both flags set and returns
		// false, so callers treat it as a user app.
		return isSysApp && !isSysUpd;
	}

	/**
	 * Returns the network type
	 * 
	 * @param context
	 * @return network type
	 */
	final String getNetworkType(Context context) {
		String networkType = null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		NetworkManagerDelegate networkObj = new NetworkManagerDelegate(context);
		boolean isNetWorkAvailable = networkObj
				.isActiveNetworkSatisfied(NetworkManager.Constraint.Any);
		// Availability comes from NetworkManagerDelegate, while type and subtype come from the
		// ConnectivityManager info fetched above.
		if (isNetWorkAvailable) {
			final int type = info.getType();
			final int subType = info.getSubtype();
			if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = "WiFi";
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
					networkType = "GPRS";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					networkType = "EDGE";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					networkType = "UMTS";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					networkType = "HSDPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					networkType = "HSUPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					networkType = "HSPA";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					networkType = "CDMA";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					networkType = "EVDO_0";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					networkType = "EVDO_A";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					networkType = "EVDO_B";
					break;
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					networkType = "1xRTT";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkType = "LTE";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					networkType = "EHRPD";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "HSPAP";
                    break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					networkType = "IDEN";
					break;

				// Unlisted mobile subtypes leave networkType null, so callers that check for
				// emptiness omit the field.
				default:
				}
			}
		} else {
			return "No Network";
		}
		return networkType;
	}

	/**
	 * Get the time bucket that the scan time belongs to
	 * 
	 * @param seconds
	 *            scan time
	 * @return time bucket
	 */
	private String getScanTimeBucket(int seconds) {
		// Maps a duration to the smallest upper bound that contains it, as a string; zero or
		// negative gives an empty string. Example: 45 falls in (30, 60] and gives "60", and 1801
		// gives "More than 1800".
		String bucket;

		if (seconds <= 0) {
			bucket = "";
		} else if (seconds > 0 && seconds <= 5) {
			bucket = String.valueOf(5);
		} else if (seconds > 5 && seconds <= 10) {
			bucket = String.valueOf(10);
		} else if (seconds > 10 && seconds <= 30) {
			bucket = String.valueOf(30);
		} else if (seconds > 30 && seconds <= 60) {
			bucket = String.valueOf(60);
		} else if (seconds > 60 && seconds <= 120) {
			bucket = String.valueOf(120);
		} else if (seconds > 120 && seconds <= 300) {
			bucket = String.valueOf(300);
		} else if (seconds > 300 && seconds <= 900) {
			bucket = String.valueOf(900);
		} else if (seconds > 900 && seconds <= 1800) {
			bucket = String.valueOf(1800);
		} else {
			bucket = "More than 1800";
		}

		return bucket;
	}

	/**
	 * Turns the running scan's task name into an analytics label. An empty name, or a task name
	 * outside the four device-scan kinds, returns null.
	 */
	private String getScanTaskLabel(VSMAVScanState state) {
		String label = null;
		String trigger = ScanUtils.getRunningScanTaskName(state, null);
		if (!TextUtils.isEmpty(trigger)) {
			// The intermediate code only links the two switches; an unmatched name keeps -1 and
			// falls through both defaults, leaving label null.
			int valueType = -1;

			switch (trigger) {
			case "DeviceScanManual":
				valueType = 0;
				break;
			case "DeviceScanSchedule":
				valueType = 1;
				break;
			case "DeviceScanWidget":
				valueType = 2;
				break;
			case "DeviceScanAuto":
				valueType = 3;
				break;
			default:
			}

			switch (valueType) {
			case 0:
				label = "In-App Manual Scan";
				break;
			case 1:
				label = "Scheduled Scan";
				break;
			case 2:
				label = "Widget Manual Scan";
				break;
			case 3:
				label = "Auto Scan";
				break;
			default:
			}
		}
		return label;
	}

	/**
	 * Builds all four observer objects but registers none; start does that. The package list is
	 * read once here, so mPackageCount and mPackageBucket reflect the packages installed when the
	 * instance was created.
	 */
	private void initObservers(){
		if (mPackageList == null) {
			mPackageList = getUserPackageNames();
		}
		// Must precede the threat-manager lookup and the update observer below, whose mUpdater
		// field reads mDelegate while that object is constructed.
		mDelegate = new VSMManagerDelegate(mContext);
		mPackageCount = mPackageList.size();
		mPackageBucket = getPackageCountBucket(mPackageCount);
		mThreatManager = mDelegate.getThreatManager();
		mThreatObserver = new VSMThreatObserver() {
			
			@Override
			public void onRemoved(VSMThreat threat) {
				VSMGlobalObserver.this.onThreatRemoved(threat);
			}
			
			@Override
			public List<VSMContentType> getCaredContentTypes() {
				return null;
			}
			
			@Override
			public void onChanged(VSMThreat oldThreat, VSMThreat newThreat) {
				
			}
			
			@Override
			public void onAdded(VSMThreat threat) {
				VSMGlobalObserver.this.onThreatAdded(threat);
			}
		};
		mUpdateObserver =  new VSMUpdateObserver() {
			
			// Per-update fields set in onStart and consumed and reset in onCompleted. Overlapping
			// updates would share and overwrite them.
			private long mOdsDuration = 0;
			private String mOldMcsVer = null;
			private String mNewMcsVer = null;
			private String mNetworkType = null;
			private String mOldFEVer = null;
			private final PowerManagerEx mPowerMgr = new PowerManagerEx();
			final VSMUpdateManager mUpdater = mDelegate.getUpdateManager();
			
			@Override
			public void reportUpdateStatus(VSMUpdateScannerStatus status) {
				if (status == null) {
					return;
				}
				
				Tracer.d("REPORT", "reportUpdateStatus status.getScannerID() : " + status.mScannerID);
				// Keeps only statuses with a non-zero scanner ID and a stage other than
				// not-performed, skipped or completed. A later completed or skipped status then
				// cannot overwrite the stage that reportUpdateFailed labels.
				if (status.mScannerID != 0 &&
						status.mUpdateStatus != UPDATE_STATUS.NOTPERFORMED &&
						status.mUpdateStatus != UPDATE_STATUS.SKIPPED &&
						status.mUpdateStatus != UPDATE_STATUS.COMPLETED){
					mUpdateScannerStatus = status;
				}
			}
			
			@Override
			public void onStart() {
				Tracer.d(TAG, "Update started.");
				// Holds the start time until onCompleted subtracts it to get the duration.
				mOdsDuration = System.currentTimeMillis();
				mNetworkType = getNetworkType(mContext);
				
				if (mUpdater != null) {
					// Versions before the update are captured so onCompleted can compare them with
					// the unified version after it and put them in the reports.
					mOldMcsVer = mUpdater.getUnifiedVersion();
					mOldFEVer = mUpdater.getEngineVersion();
					if(Tracer.isLoggable(TAG, 3)) {
						Tracer.d(TAG, "oldMcsVer: " + mOldMcsVer);
					}
				}
				// Acquire wake lock to perform update, 5mins
				Tracer.d(TAG, "mPowerMgr.acquire().");
				// Wake lock of 5 × 60 × 1000 = 300,000 ms to keep the device awake during the
				// update; onCompleted releases it.
				mPowerMgr.acquire(mContext, 5 * 60 * 1000);
				
				onUpdateStarted();
				
				reportUpdateStarted(mNetworkType);
			}
			
			@Override
			public void onProgress(float progress) {
				
			}
			
			@Override
			public void onCompleted(VSMUpdateState state, VSMUpdateResult result) {
				Tracer.d(TAG, "Update finished.");
				try {
					// Example: a start at 1,000 ms and a completion at 61,000 ms give a duration
					// of 60,000, sent as the report value in milliseconds.
					long duration = System.currentTimeMillis() - mOdsDuration;
					if (mUpdater != null) {
						mNewMcsVer = mUpdater.getUnifiedVersion();
					}
					// Release wake lock after performing update
					Tracer.d(TAG, "mPowerMgr.release().");
					// Released before logging and reporting, so an exception in those later steps,
					// which the catch below only logs, cannot leave the lock held.
					mPowerMgr.release();
					
					onUpdateFinished(state, mNewMcsVer, mOldMcsVer);
					
					// Success sends the completion report; any other status, cancellation
					// included, sends the failure report with the cached scanner status.
					if (state.getStatus().equals(VSMStatus.SUCCEEDED)) {
						reportUpdateComplete(mOldFEVer, mOldMcsVer, duration, mNetworkType);
					} else {
						reportUpdateFailed(result, mUpdateScannerStatus, mOldFEVer, mOldMcsVer, mNetworkType);
					}
					// Cleared so values from this update cannot leak into the next one's reports.
					mNetworkType = null;
					mOldFEVer = null;
					mOdsDuration = 0;
					mNewMcsVer = null;
					mOldMcsVer = null;
				} catch (Exception e) {
					Tracer.d(TAG, "Exception in VSMGlobalObserver:" + e.toString());
				}
			}
		};
		
		mAVScanObserver = new ScanObserver(this);
		mRealTimeScanObserver = new VSMRealTimeScanObserver() {
			
			@Override
			public void onThreatDetected(VSMInfectedObj infectedObj) {
			}
			
			@Override
			public void onStart(RTS_TYPE type) {
				Tracer.d(TAG, "Real-time scan started.");
				long beginTime = System.currentTimeMillis();
				
				// Message real-time scans send no start report and no detection report below, but
				// handleRealTimeResult still processes their results.
				if (RTS_TYPE.MESSAGE != type) {
					reportRealTimeScanStart(mContext, type);
				}
			}
			
			@Override
			public void onCompleted(RTS_TYPE type, String packageName, List<VSMInfectedObj> threatList) {
				long endTime = System.currentTimeMillis();
				
				// A null type skips the detection report but still reaches handleRealTimeResult.
				if (type != null && type != RTS_TYPE.MESSAGE) {
					reportRealTimeDetections(threatList);
				}
				Tracer.d(TAG, "Real-time scan finished.");
				handleRealTimeResult(type, packageName, threatList);
			}
			
			@Override
			public void onClean(VSMScanObj vsmScanObj, int category) {
				if(mThreatManager != null){
					mThreatManager.reportClean(vsmScanObj.getScanObjectUri(), category);
				}
			}
		};
	}
	
	private boolean isRemovingThreat(String infectedObjUri) {
	    // Empty or null URIs are never pending. handleRemovingThreat calls this while already
	    // holding the lock, which works because the monitor is reentrant.
	    if (TextUtils.isEmpty(infectedObjUri)) {
	        return false;
	    }
	    synchronized(mRemovingThreatsLock) {
	        if (mRemovingThreats == null) {
	            return false;
	        }
	        return mRemovingThreats.contains(infectedObjUri);
	    }        
	}
	
	/**
	 * Writes a failure record only for manual, remote and scheduled device scans; other triggers
	 * only get the debug trace.
	 */
	final void onScanFailed(VSMAVScanState state){
		Tracer.d(TAG, "Device scan failed.");
		String trigger = ScanUtils.getRunningScanTaskName(state, "unknown");
		if (TextUtils.isEmpty(trigger)) {
			Tracer.d(TAG, "trigger is empty");
		} else {
			if (trigger.equals("DeviceScanManual") || trigger.equals("DeviceScanRemote")) {
				LogUtils.write(mContext,
						R.string.vsm_str_scan_result_failed);
			} else if (trigger.equals("DeviceScanSchedule")) {
				LogUtils.write(mContext,
						R.string.vsm_str_log_record_schedule_scan_failed);
			}
		}
	}
	
	// status: 6 completed, 4 canceled
	final void onScanFinished(VSMAVScanState state,int status){
		String logStr = null;
		String trigger = ScanUtils.getRunningScanTaskName(state, "unknown");
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Device scan finished: " + trigger);
		}
		// Full scan is the fallback when no config instance exists; otherwise the configured
		// manual scan type is stored later as LastScanType.
		int scanType = Constants.PREF_SCAN_TYPE_FULL;
		VsmConfig config = VsmConfig.getInstance(mContext);
		if (config != null) {
			scanType = config.getManualScanType();
		}
		int priority = mContext.getResources().getInteger(R.integer.vsm_ntf_priority_scan_finished);
		
		if (status == 4) {
			VsmInitScan.getInstance(mContext).setVsmInitScanStatus(2);
		} else {
			VsmInitScan.getInstance(mContext).setVsmInitScanStatus(3);
		}
		
		if (TextUtils.isEmpty(trigger)) {
			Tracer.d(TAG, "trigger is null");
		} else {
			if (trigger.equals("DeviceScanManual") || trigger.equals("DeviceScanRemote")) {
				if (status == 6) {
					LogUtils.write(mContext, R.string.vsm_str_scan_result_completed);
				} else if (status == 4) {
					LogUtils.write(mContext, R.string.vsm_str_scan_result_canceled);
				}
			} else if (trigger.equals("DeviceScanSchedule")){
				if (status == 6) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_scan_completed);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_scan_completed);
				} else if (status == 4) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_scan_canceled);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_scan_canceled);
				}
			} else if (trigger.equals("DeviceScanAuto")) {
				if (status == 6) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_auto_scan_completed);
					logStr = mContext.getString(R.string.vsm_str_log_record_auto_scan_completed);
				} else if (status == 4) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_auto_scan_canceled);
				}	
			}  else if (trigger.equals("OasScanBoot")) {
				// Boot scans name the first directory of their file request in the record. With no
				// file request, or an empty directory list, nothing is written, and exceptions are
				// ignored.
				try {
					VSMAVScanRequest request = state.getVSMScanRequest();
					List<String> pathList = null;
					String path = null;
					ScanFileRequest scanFileRequest = request.getScanFileRequest();
					if (scanFileRequest != null) {
						pathList = scanFileRequest.getDirectoriesToScan();
					} 
					if (pathList != null && pathList.size() > 0) {
						path = pathList.get(0);
					}
					if (path != null) {
						if (status == 6) {
							LogUtils.write(mContext, R.string.vsm_str_log_record_on_boot_scan_completed, path);
							logStr = mContext.getString(R.string.vsm_str_log_record_on_boot_scan_completed, path);
						} else if (status == 4) {
							LogUtils.write(mContext, R.string.vsm_str_log_record_on_boot_scan_canceled, path);
							logStr = mContext.getString(R.string.vsm_str_log_record_on_boot_scan_canceled, path);
						}
					}
				} catch (Exception e) {
				}
			} else if (trigger.equals("OasScanInsertion")) {
				// Insertion scans extract the path the same way as boot scans and, like them,
				// write nothing when no path is found.
				try {
					VSMAVScanRequest request = state.getVSMScanRequest();
					List<String> pathList = null;
					String path = null;
					ScanFileRequest scanFileRequest = request.getScanFileRequest();
					if (scanFileRequest != null) {
						pathList = scanFileRequest.getDirectoriesToScan();
					} 
					if (pathList != null && pathList.size() > 0) {
						path = pathList.get(0);
					}
					if (path != null) {
						if (status == 6) {
							LogUtils.write(mContext, R.string.vsm_str_log_record_on_insertion_scan_completed, path);
							logStr = mContext.getString(R.string.vsm_str_log_record_on_insertion_scan_completed, path);
						} else if (status == 4) {
							LogUtils.write(mContext, R.string.vsm_str_log_record_on_insertion_scan_canceled, path);
							logStr = mContext.getString(R.string.vsm_str_log_record_on_insertion_scan_canceled, path);
						}
					}
				} catch (Exception e) {
				}
			} 
		}
		// Manual and remote scans leave logStr null, so they get log records but no ticker.
		if (logStr != null) {
			NotifyUtils.showTicker(mContext, priority, logStr);
		}
		
		// Dates are written only for completed scans whose state object is a
		// VSMDeviceScanExtRequest.
		if (state instanceof VSMDeviceScanExtRequest && status == 6) {
			String temp = "";
			if (config != null) {
				temp = config.getValue("SCAN", "LastScanDate");
			}
			// LastScanDate is updated when the scan was full, when a date is already stored, or
			// when the profile setting is off. Example: profile on, no stored date and a partial
			// scan leave the date unset, so the first date must come from a full scan.
			if ((((VSMDeviceScanExtRequest) state).fullScan || (temp != null && temp.length() > 0) || !mVsmProfileEnabled)
					&& config != null) {
				config.setValue("SCAN", "LastScanDate", String.valueOf(java.lang.System.currentTimeMillis()));
				VsmGlobal.notifyVsmScanStatusChange();
			}
			if (config != null) {
				// LastScanType and LatestScanDate are written for every completed scan of this
				// kind, whether or not LastScanDate changed.
				config.setValue("SCAN", "LastScanType", String.valueOf(scanType));
				config.setValue("SCAN", "LatestScanDate", String.valueOf(System.currentTimeMillis()));
			}
		}
		
		// unregisterReceiver throws for a receiver that is not registered, so it is called only
		// when onScanStarted left one here.
		if (mStopScanReceiver != null) {
		    mContext.unregisterReceiver(mStopScanReceiver);
		    mStopScanReceiver = null;
		}
	}
	
	/**
	 * Registers a fresh stop-scan receiver for the customized action and resets the deletion
	 * count, then logs by trigger. Manual and remote scans set init-scan status 1 and get no
	 * ticker; scheduled, auto and on-access scans also get a ticker.
	 */
	final void onScanStarted(VSMAVScanState state){
		String logStr = null;
		String trigger = ScanUtils.getRunningScanTaskName(state, "unknown");
		// Paired with the unregister at the end of onScanFinished; the receiver cancels the
		// running scan when the stop action arrives.
		mStopScanReceiver = new StopScanReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Customization.getInstance(mContext).getCustomizedString(
		        CustomizedString.ACTION_STOP_SCAN));
		mContext.registerReceiver(mStopScanReceiver, intentFilter);
		synchronized (sStatsLock) {
			mOdsDeletedCount = 0;
		}
		
		int priority = mContext.getResources().getInteger(R.integer.vsm_ntf_priority_scan_started);
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Device scan started: " + trigger);
		}
		if (TextUtils.isEmpty(trigger)) {
			Tracer.d(TAG, "trigger is null");
		} else {
			if (trigger.equals("DeviceScanManual") || trigger.equals("DeviceScanRemote")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_manual_scan_started);
				VsmInitScan.getInstance(mContext).setVsmInitScanStatus(1);
			} else if (trigger.equals("DeviceScanSchedule")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_scan_started);
				logStr = mContext.getString(R.string.vsm_str_log_record_schedule_scan_started);
			} else if (trigger.equals("DeviceScanAuto")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_auto_scan_started);
				logStr = mContext.getString(R.string.vsm_str_log_record_auto_scan_started);
			} else if (trigger.equals("OasScanBoot")) {
				try {
					VSMAVScanRequest request = state.getVSMScanRequest();
					List<String> pathList = null;
					String path = null;
					ScanFileRequest scanFileRequest = request.getScanFileRequest();
					if (scanFileRequest != null) {
						pathList = scanFileRequest.getDirectoriesToScan();
					} 
					if (pathList != null && pathList.size() > 0) {
						path = pathList.get(0);
					}
					if (path != null) {
						LogUtils.write(mContext, R.string.vsm_str_log_record_on_boot_scan_started, path);
						logStr = mContext.getString(R.string.vsm_str_log_record_on_boot_scan_started, path);
					}
				} catch (Exception e) {
					Tracer.d(TAG, "mOdsObserver OAS_SCAN_BOOT exception: ", e);
				}
			} else if (trigger.equals("OasScanInsertion")) {
				try {
					VSMAVScanRequest request = state.getVSMScanRequest();
					List<String> pathList = null;
					String path = null;
					ScanFileRequest scanFileRequest = request.getScanFileRequest();
					if (scanFileRequest != null) {
						pathList = scanFileRequest.getDirectoriesToScan();
					} 
					if (pathList != null && pathList.size() > 0) {
						path = pathList.get(0);
					}
					if (path != null) {
						LogUtils.write(mContext, R.string.vsm_str_log_record_on_insertion_scan_started, path);
						logStr = mContext.getString(R.string.vsm_str_log_record_on_insertion_scan_started, path);
					}
				} catch (Exception e) {
					Tracer.d(TAG, "mOdsObserver OAS_SCAN_INSERTION exception: ", e);
				}
			}
		}
		if (logStr != null) {
			NotifyUtils.showTicker(mContext, priority, logStr);
		}
	}
	
	final void onScanThreatDetected(VSMAVScanState state,VSMInfectedObj infectedObj){
		// Schedule scans bypass the PUP suppression in preProcess and add their threats with the
		// schedule flag set.
		boolean isOnSchedulScan = "DeviceScanSchedule".equals(ScanUtils.getRunningScanTaskName(state, ""));
		// When preProcess has already deleted or suppressed the object, none of its threats are
		// handed to the threat manager.
		if (preProcess(infectedObj, isOnSchedulScan, false)) {
			return;
		}
		// Each threat of the object is added on its own, and the threat manager is fetched from
		// the delegate each time.
		for (int kk = 0; kk < infectedObj.getThreats().length; kk++) {
			VSMThreat threat = infectedObj.getThreats()[kk];

			VSMThreatManager threatManager = mDelegate.getThreatManager();
			if (threatManager != null) {
				threatManager.addThreat(isOnSchedulScan, threat);
			}
		}
	}
	/**
	 * With detections, each object goes through preProcess and its threats are added, and in
	 * detect-only mode the first threat's alert details are shown. Without detections, a package
	 * scan writes a scanned-app record and may show a clean ticker and send a quick-scan report.
	 */
	private void handleRealTimeResult(RTS_TYPE type, String packageName, List<VSMInfectedObj> infectedList) {
		if (infectedList != null && infectedList.size() > 0) {
			for (VSMInfectedObj infectedObj:infectedList) {			
				// The first threat is taken before preProcess so the alert details below can show
				// it.
				VSMThreat threat = infectedObj.getThreats()[0];

				if (preProcess(infectedObj, false, true)) {
					continue;
				}

				for (int kk = 0; kk < infectedObj.getThreats().length; kk++) {
					VSMThreat tempThreat = infectedObj.getThreats()[kk];
					VSMThreatManager threatManager = mDelegate.getThreatManager();
					if (threatManager != null) {
						threatManager.addThreat(false, tempThreat);
					}
				}

				// scan action 0: detect only
				if (mScanAction == 0) {
					VSMContentType contentType = infectedObj.getContentType();
					// Show the alert details for the detection.
					if (contentType == VSMContentType.APP || contentType == VSMContentType.SMS
						|| contentType == VSMContentType.MMS || contentType == VSMContentType.FILE) {
						Tracer.d(TAG, "onScanDetect launch alert details.");
						AlertDetails.show(mContext, threat);
					}
				}
			}
		} else if (type == RTS_TYPE.PACKAGE) {
			if (packageName != null) {
			    String appName = PackageUtils.getAppName(mContext, packageName);
				LogUtils.write(mContext, R.string.vsm_str_log_record_scanned_pkg, appName);
				
				// No threats are recorded, so the package is reported as clean.
				if (mThreatManager.getInfectedObjCount() == 0) {
					String clean_notification = mContext.getString(R.string.vsm_str_statusbar_notify_package_is_clean, appName);

					int priority = mContext.getResources().getInteger(R.integer.vsm_ntf_priority_package_clean);
					NotifyUtils.showTicker(mContext, priority, clean_notification);

					// A package seen in a replaced broadcast skips the quick-scan report once; its
					// entry is consumed, so the next clean scan of that name is reported.
					if (!mRemovedPackages.contains(packageName)) {
						reportQuickScanComplete(mContext, appName, packageName, PackageUtils.getAppVerName(mContext, packageName));
					} else {
						mRemovedPackages.remove(packageName);
					}
				}
			}
		}
	}
	
	/**
	 * Writes the detection record matching the content type and refreshes the notification. For
	 * apps whose threat is malware, virus, trojan or ransomware, it also starts MalwareService.
	 */
	private void onThreatAdded(VSMThreat obj){
		VSMContentType threatType = obj.getInfectedObjType();
		String objectName = obj.getName();
		if (TextUtils.isEmpty(objectName)) {
			objectName = mContext.getString(R.string.vsm_str_empty_value);
		}
		
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, (threatType + " threat added. type:") + obj.getType());
		}
		
		// An empty type string skips the log record, but the notification below is still shown.
		if (TextUtils.isEmpty(threatType.getTypeString())) {
			Tracer.d(TAG, "threatType is null");
		} else {
			if (threatType == VSMContentType.APP) {
				if (obj.getType() != null && (obj.getType() == TYPE.MALWARE 
						|| obj.getType() == TYPE.VIRUS || obj.getType() == TYPE.TROJAN 
						|| obj.getType() == TYPE.RANSOMWARE)) {
					Intent service = new Intent(mContext, MalwareService.class);
					mContext.startService(service);
				}
				LogUtils.logPackageDetected(mContext, obj.getInfectedObjName(), objectName);
			} else if (threatType == VSMContentType.SMS
					|| threatType == VSMContentType.MMS) {
				VSMThreat threat = ((VSMThreat) obj);
				// Threats inside an attachment are logged with the attachment name and virus name;
				// other message threats are logged with the message's subject and address.
				if (MessageThreatUtils.isThreatInAttach(mContext, threat)) {
					LogUtils.logAttachDetected(mContext,
							MessageThreatUtils
									.getAttachmentName(mContext, threat),
							MessageThreatUtils.getSubject(mContext, threat),
							MessageThreatUtils.getAddress(mContext, threat),
							ThreatParser.getVirusName(threat));
				} else {
					LogUtils.logMsgDetected(mContext,
							MessageThreatUtils.getSubject(mContext, threat),
							MessageThreatUtils.getAddress(mContext, threat),
							objectName);
				}
			} else if (threatType == VSMContentType.FILE) {
				LogUtils.logFileDetected(mContext, obj.getInfectedObjName(),
						objectName);
			}
		}
		NotifyUtils.showNotify(mContext, false);
	}
	
	/**
	 * Reports the removal and consumes any pending share-trigger entry. It then hides the
	 * notification when no infected objects remain, or refreshes it otherwise.
	 */
	private void onThreatRemoved(VSMThreat threat){
		Tracer.d(TAG, "A threat removed.");
		if(mContext != null){
			reportMalwareRemoved(mContext, threat);
			handleRemovingThreat(threat);
		}
		VSMThreatManager threatManager = mDelegate.getThreatManager();
		if (threatManager != null) {
			if (threatManager.getInfectedObjCount() <= 0) {
				NotifyUtils.hideNotify(mContext);
			} else {
				NotifyUtils.showNotify(mContext, true);
			}
		}
	}
	
	/**
	 * Updates config dates, then picks a log record by trigger, by outcome (succeeded, canceled or
	 * other) and by whether a new package arrived. Only schedule and initial triggers also get a
	 * ticker. Without an UpdateRequest, the trigger stays "unknown" and matches no branch.
	 */
	private void onUpdateFinished(VSMUpdateState state, String mcsversion, String oldMcsver) {
		VSMUpdateRequest request = state.getUpdateRequest();
		VsmConfig config = VsmConfig.getInstance(mContext);
		String trigger = "unknown";
		String logStr = null;

		if (request instanceof UpdateUtils.UpdateRequest) {
			trigger = ((UpdateRequest) request).updateTrigger;
		}
		boolean manualUpdateType = false;
		
		if (config != null) {
			// An initial update marks FirstUpdateComplete whatever its outcome.
			if ("UpdateInitial".equals(trigger)) {
				config.setValue("APP", "FirstUpdateComplete",
						Boolean.toString(true));
			}

			if (VSMStatus.SUCCEEDED == state.getStatus()) {
				config.setValue("UPDATE", "LastCheckDate",
						String.valueOf(java.lang.System.currentTimeMillis()));
			}

			// When both versions are known, a changed version stamps LastUpdateDate and notifies.
			// An unchanged version does so only on success, when the stored date is null or one of
			// the two fixed values compared below.
			if (mcsversion != null && oldMcsver != null) {
				if (Tracer.isLoggable(TAG, 3)) {
					Tracer.d(TAG, "trigger: " + trigger + ". oldVer: "
							+ oldMcsver + ", newVer: " + mcsversion);
				}
				if (!(mcsversion.equals(oldMcsver))) {
					config.setValue("UPDATE", "LastUpdateDate",
							String.valueOf(java.lang.System.currentTimeMillis()));
					VsmGlobal.notifyVsmUpdateStatusChange();
				} else {
					if (VSMStatus.SUCCEEDED == state.getStatus()) {
						String lastUpdate = config.getValue("UPDATE",
								"LastUpdateDate");
						if (lastUpdate == null
								|| lastUpdate.equals("1318818380000")
								|| lastUpdate.equals("0")) {
							config.setValue("UPDATE", "LastUpdateDate",
									String.valueOf(java.lang.System
											.currentTimeMillis()));
							VsmGlobal.notifyVsmUpdateStatusChange();
						}
					}
				}

			}
		}
		
		int priority = mContext.getResources().getInteger(R.integer.vsm_ntf_priority_update_finished);
		
		// Remote updates follow the manual path: log record only, no ticker.
		if ("UpdateManual".equals(trigger) || "UpdateRemote".equals(trigger)) {
			manualUpdateType = true;
		}
		
		if (VSMStatus.SUCCEEDED == state.getStatus()) {
			if ("UpdateSchedule".equals(trigger)) {
				// A null old version counts as a new package, so the record shows the new version.
				if (oldMcsver != null && oldMcsver.equals(mcsversion)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_completed_no_new_pacakge);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_completed_no_new_pacakge);
				} else {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_completed_new_pacakge, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_completed_new_pacakge, mcsversion);
				}
			} else if (manualUpdateType) {
				if (oldMcsver != null && oldMcsver.equals(mcsversion)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_manual_update_completed_no_new_pacakge);
				} else {
					LogUtils.write(mContext, R.string.vsm_str_log_record_manual_update_completed_new_pacakge, mcsversion);
				}
			} else if ("UpdateInitial".equals(trigger)) {
				if (oldMcsver != null && oldMcsver.equals(mcsversion)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_completed_no_new_pacakge);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_completed_no_new_pacakge);
				} else {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_completed_new_pacakge, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_completed_new_pacakge, mcsversion);
				}
			}
		} else if (VSMStatus.CANCELED == state.getStatus()) {
			// For cancellation and failure, isUpdated on the running update state chooses between
			// the records that include the new version and the plain ones.
			VSMUpdateState runningUpdateState = mDelegate.getUpdateManager().getRunningUpdateState();
			if (runningUpdateState != null && runningUpdateState.isUpdated()) {
				if ("UpdateSchedule".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_canceled_new, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_canceled_new, mcsversion);
				} else if (manualUpdateType) {
					LogUtils.write(mContext, R.string.vsm_str_update_result_canceled_new, mcsversion);
				} else if ("UpdateInitial".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_canceled_new, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_canceled_new, mcsversion);
				}
			} else {
				if ("UpdateSchedule".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_canceled);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_canceled);
				} else if (manualUpdateType) {
					LogUtils.write(mContext, R.string.vsm_str_update_result_canceled);
				} else if ("UpdateInitial".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_canceled);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_canceled);
				}
			}
		} else {
			VSMUpdateState runningUpdateState = mDelegate.getUpdateManager().getRunningUpdateState();
			if (runningUpdateState != null && runningUpdateState.isUpdated()) {
				if ("UpdateSchedule".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_failed_new, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_failed_new, mcsversion);
				} else if (manualUpdateType) {
					LogUtils.write(mContext, R.string.vsm_str_update_result_failed_new, mcsversion);
				} else if ("UpdateInitial".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_failed_new, mcsversion);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_failed_new, mcsversion);
				}
			} else {
				if ("UpdateSchedule".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_failed);
					logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_failed);
				} else if (manualUpdateType) {
					LogUtils.write(mContext, R.string.vsm_str_update_result_failed);
				} else if ("UpdateInitial".equals(trigger)) {
					LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_failed);
					logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_failed);
				}
			}
		}
		if (logStr != null) {
			NotifyUtils.showTicker(mContext, priority, logStr);
		}
	}
	
	/**
	 * Reads the trigger from the running update state. Schedule and initial updates get a log
	 * record and a ticker, manual and remote updates only a record, and any other trigger nothing.
	 */
	private void onUpdateStarted(){
		int priority = mContext.getResources().getInteger(R.integer.vsm_ntf_priority_update_started);
		String logStr = null;
		String trigger = "unknown";

		VSMUpdateRequest request = null;
		VSMUpdateState runningUpdateState = mDelegate.getUpdateManager().getRunningUpdateState();
		if (runningUpdateState != null) {
			request = runningUpdateState.getUpdateRequest();
			if (request instanceof UpdateUtils.UpdateRequest) {
				trigger = ((UpdateRequest) request).updateTrigger;
			}
		}
		if (TextUtils.isEmpty(trigger)) {
			Tracer.d(TAG, "trigger is empty");
		} else {
			if (trigger.equals("UpdateSchedule")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_schedule_update_started);
				logStr = mContext.getString(R.string.vsm_str_log_record_schedule_update_started);
			} else if (trigger.equals("UpdateManual") || trigger.equals("UpdateRemote")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_manual_update_started);
			}else if (trigger.equals("UpdateInitial")) {
				LogUtils.write(mContext, R.string.vsm_str_log_record_initial_update_started);
				logStr = mContext.getString(R.string.vsm_str_log_record_initial_update_started);
			}
		}
		if (logStr != null) {
			NotifyUtils.showTicker(mContext, priority, logStr);
		}
	
	}

	/**
	 * Reports each infected object as a malware detection
	 * 
	 * @param context
	 * @param trigger
	 * @param infectedList
	 */
	private void reportMalwareDetected(Context context, String trigger,
			List<VSMInfectedObj> infectedList) {
		if (infectedList == null)
			return;

		ReportManager reportManager = new ReportManagerDelegate(context);
		if (!reportManager.isAvailable())
			return;

		for (VSMInfectedObj infectedObj : infectedList) {

			Report report = ReportBuilder.build("event");
			report.putField("event", "security_scan_malware_detected");
			report.putField("category", "Security Scan");
			report.putField("action", "Malware Detected");
			report.putField("feature", "Security");
			if (!TextUtils.isEmpty(trigger)) {
				report.putField("trigger", trigger);
			}
			report.putField("interactive", "false");

			String label = null;

			if (infectedObj.getScanObj().getContentType() == VSMContentType.APP) {
			    String appPkgname = infectedObj.getScanObj().getID();
			    String appName = PackageUtils.getAppName(context, appPkgname);
			    String appVersion = PackageUtils.getAppVerName(context, appPkgname);
				label = VSMUtils.isSystemApp(mContext,appPkgname)?"System preinstall App":"Application";
				report.putField("Product_ThirdPartyApp_AppName",appName);
				report.putField("Product_ThirdPartyApp_AppVersion",appVersion);
				report.putField("Product_ThirdPartyApp_AppPackage",appPkgname);
			} else {
				if (infectedObj.getScanObj().getContentType() == VSMContentType.FILE) {
					label = "File";
				} else if (infectedObj.getScanObj().getContentType() == VSMContentType.SMS
						|| infectedObj.getScanObj().getContentType() == VSMContentType.MMS) {
					label = "Message";
				}
			}
			report.putField("Product_AlertState", "red");
			report.putField("Product_Detection_MalwareName",infectedObj.getThreats()[0].getName());
			report.putField("Product_Detection_MalwareType",infectedObj.getThreats()[0].getType().toString());

			if (label != null) {
				report.putField("label", label);
			}

			reportManager.report(report);
			Tracer.d("REPORT", "reportEventMalwareDetected.");

		}
	}

	/**
	 * Report MALWARE object removed
	 * 
	 * @param context
	 * @param threat
	 */
	private void reportMalwareRemoved(Context context, VSMThreat threat) {
		// Availability is checked before the null threat, and either case returns without a
		// report; removals are marked interactive and desired.
		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable())
			return;
		if (threat == null)
			return;

		Report report = ReportBuilder.build("event");
		report.putField("event", "security_scan_malware_removed");
		report.putField("category", "Security Scan");
		report.putField("action", "Malware Removed");
		report.putField("feature", "Security");

		report.putField("interactive", "true");
		report.putField("desired", "true");

		String label = null;

		// A null infected-object type sends the event without app fields or label.
		if (threat.getInfectedObjType() == null) {
			Tracer.d(TAG, "theat.getInfectedObjType return null");
		} else if (threat.getInfectedObjType() == VSMContentType.APP) {
			String pkgname = threat.getInfectedObjID();
			String appName = PackageUtils.getAppName(context, pkgname);
			String appVersion = PackageUtils.getAppVerName(context, pkgname);
			report.putField("Product_ThirdPartyApp_AppName", appName);
			report.putField("Product_ThirdPartyApp_AppVersion",
					appVersion);
			report.putField("Product_ThirdPartyApp_AppPackage",
					pkgname);

			label = "Application";
		} else if (threat.getInfectedObjType() == VSMContentType.FILE) {
			label = "File";
		} else if (threat.getInfectedObjType() == VSMContentType.SMS
				|| threat.getInfectedObjType() == VSMContentType.MMS) {
			label = "Message";
		}

		report.putField("Product_Detection_MalwareName", threat.getName());
		report.putField("Product_Detection_MalwareType", threat.getType()
				.toString());

		if (label != null) {
			report.putField("label", label);
		}

		reportManager.report(report);
		Tracer.d("REPORT", "reportEventMalwareRemoved");
	}

	/**
	 * Report real-time scan detections
	 * 
	 * @param threatList
	 */
	private void reportRealTimeDetections(List<VSMInfectedObj> threatList) {
		if(mContext!=null){
			this.reportMalwareDetected(mContext, "Real-Time Scan", threatList);	
		}
	}
	
    /**
     * This function sends data for each wthreat detected on a device scan
     */
	final void reportScanDetections(VSMAVScanState state, List<VSMInfectedObj> infectedList) {
        // Maps the task name with the same table as getScanTaskLabel and uses the result as the
        // trigger. An empty or unmapped name sends the detection events without a trigger.
        ReportManager reportManager = new ReportManagerDelegate(mContext);
        if (!reportManager.isAvailable()) {
            return;
		}

        String  trigger = null;
        String label = ScanUtils.getRunningScanTaskName(state, null);
    	if (!TextUtils.isEmpty(label)) {
    		int valueType = -1;
    		switch (label) {
    		case "DeviceScanManual":
    			valueType = 0;
    			break;
    		case "DeviceScanSchedule":
    			valueType = 1;
    			break;
    		case "DeviceScanWidget":
    			valueType = 2;
    			break;
    		case "DeviceScanAuto":
    			valueType = 3;
    			break;
    		default:
    		}

    		switch (valueType) {
    		case 0:
    			trigger = "In-App Manual Scan";
    			break;
    		case 1:
    			trigger = "Scheduled Scan";
    			break;
    		case 2:
    			trigger = "Widget Manual Scan";
    			break;
    		case 3:
    			trigger = "Auto Scan";
    			break;
    		default:
    		}
    	}

        if (mContext != null) {
        	this.reportMalwareDetected(mContext, trigger, infectedList);	
        }
	}	
	
	/**
	 * Report on execution of On Demand Scan (ODS).
	 */
	final void reportScanStart(Collection<VSMAVScanState> scanStates) {
		// Only manual and widget device scans produce an event; with any other task name, or no
		// running state, it returns after reading config.
		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable()) {
			return;
		}

		if(mContext == null){
			return ;
		}
		
		Report report = null;

		VsmConfig vsmConfig = VsmConfig.getInstance(mContext);
		boolean realTimeEnable = false;
		boolean scheduledScan = false;
		boolean autoScan = false;
		if (vsmConfig != null) {
			// Each switch reads as disabled when it is not stored.
			if (vsmConfig.getBoolValue("SETTINGS", "OasSwitch", false)) {
				realTimeEnable = true;
			}
			if (vsmConfig.getBoolValue("SETTINGS", "OssSwitch", false)) {
				scheduledScan = true;
			}
			if (vsmConfig.getBoolValue("SETTINGS", "FilesScan", false)) {
				autoScan = true;
			}
		}

	    String taskName = "";
		if ( scanStates != null && scanStates.size() > 0) {
			 VSMAVScanState scanState = scanStates.iterator().next();
			 taskName = ScanUtils.getRunningScanTaskName(scanState, null);
		}
		String label = null;
		String screen = null;
		String userInitiated = null;
		String desired = null;
		
		// A manual scan leaves userInitiated and desired null, while a widget scan sets both to
		// "true"; both are put into the report below either way.
		if (!TextUtils.isEmpty(taskName) && taskName.equals("DeviceScanManual")) {
			report = ReportBuilder.build("event");
			report.putField("event", "security_scan_now");
			report.putField("Product_Settings_RealTimeScanState", realTimeEnable ? "Enabled" : "Disabled");
            report.putField("Product_Settings_ScheduledScanState", scheduledScan ? "Enabled" : "Disabled");
            report.putField("Product_Settings_FileScanState", autoScan ? "Enabled" : "Disabled");
			screen = "Application - Main Screen";
			label = "Device Scan";
			
		} else if (!TextUtils.isEmpty(taskName) && taskName.equals("DeviceScanWidget")) {
			report = ReportBuilder.build("event");
			report.putField("event", "security_scan_widget");
			report.putField("Product_Settings_RealTimeScanState", realTimeEnable ? "Enabled" : "Disabled");
            report.putField("Product_Settings_ScheduledScanState", scheduledScan ? "Enabled" : "Disabled");
            report.putField("Product_Settings_FileScanState", autoScan ? "Enabled" : "Disabled");
			screen = "Widget - Green State";
			label = "Widget - Scan Now";
			userInitiated = "true";
			desired = "true";
		}

		// Only manual and widget scans are reported.
		if (report == null)
			return;

		report.putField("category", "Security Scan");
		report.putField("action", "Scan Initiated");
		report.putField("feature", "Security");
		report.putField("screen", screen);

		if (label != null) {
			report.putField("label", label);
		}

		report.putField("interactive", "true");
		report.putField("userInitiated", userInitiated);
		report.putField("desired", desired);

		reportManager.report(report);
		Tracer.d("REPORT", "reportEventOdsScanStart for " + taskName);
	}

	/**
	 * Report on execution of Real Time Scan.
	 */
	private void reportRealTimeScanStart(Context context, RTS_TYPE rtsType) {
		// The trigger names the real-time scan type (application, file or message); a null or
		// other type leaves it out.
		ReportManager reportManager = new ReportManagerDelegate(context);
		if (!reportManager.isAvailable())
			return;

		Report report = ReportBuilder.build("event");
		report.putField("event", "security_scan_real_time");

		report.putField("category", "Security Scan");
		report.putField("feature", "Security");
		report.putField("action", "Scan Initiated");
		report.putField("label", "Real Time Scan");

		String trigger = null;
		if (rtsType != null) {
			if (RTS_TYPE.PACKAGE == rtsType) {
				trigger = "Application";
			} else if (RTS_TYPE.FILE == rtsType) {
				trigger = "File";
			} else if (RTS_TYPE.MESSAGE == rtsType) {
				trigger = "Message";
			}
		}

		if (trigger != null) {
			report.putField("trigger", trigger);
		}
		
		VsmConfig vsmConfig = VsmConfig.getInstance(mContext);
		boolean scanEnable = false;
		boolean realTimeEnable = false;
		boolean allFileScanEnable = false;
		if (vsmConfig != null) {
			if (vsmConfig.getBoolValue("SETTINGS", "OasSwitch", false)) {
				realTimeEnable = true;
			}
			if (vsmConfig.getBoolValue("SETTINGS", "OssSwitch", false)) {
				scanEnable = true;
			}
			if (vsmConfig.getBoolValue("SETTINGS", "FilesScan", false)) {
				allFileScanEnable = true;
			}
		}
		report.putField("Product_Settings_RealTimeScanState", realTimeEnable ? "Enabled" : "Disabled");
        report.putField("Product_Settings_FileScanState", allFileScanEnable ? "Enabled" : "Disabled");
        report.putField("Product_Settings_ScheduledScanState", scanEnable ? "Enabled" : "Disabled");

		reportManager.report(report);
	}
	
	final void reportScanCompleted(VSMAVScanState state, long timeMS, int status,boolean deltaScan, String NetWorkType) {
		// Canceled scans send no summary; completed and failed scans do, labelled with the task
		// label, which may be null.
		String bktStr = getScanTaskLabel(state);
		// status 4: canceled
		if(status!=4){
			reportScanSummary(bktStr, timeMS, deltaScan, NetWorkType);
		}
	}

	/**
	 * Report scan summary.
	 * 
	 * @param label
	 * @param timeMS
	 * @param deltaScan
	 * @param NetWorkType
	 */
	private void reportScanSummary(String label, long timeMS, boolean deltaScan,
			String NetWorkType) {
		// Label and trigger both carry the task label. Example: 95,400 ms gives a duration of 95
		// seconds, a value of "95" and the time bucket "120".
		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable())
			return;
		int duration = 0;
		boolean initScanConfig = false;
		Report report = ReportBuilder.build("event");

		report.putField("event", "security_scan_summary");
		report.putField("feature", "Security");
		report.putField("category", "Security Scan");
		report.putField("action", "Scan summary");
		report.putField("label", label);
		report.putField("trigger", label);
		duration = (int) timeMS / 1000; // convert to seconds

		report.putField("value", String.valueOf(duration));

		VsmConfig vsmConfig = VsmConfig.getInstance(mContext);
		boolean realTimeEnable = false, scanEnable = false, manualEnable = false;

		if (vsmConfig != null) {
			if (vsmConfig.getBoolValue("SETTINGS", "OasSwitch", false)) {
				realTimeEnable = true;
			}
			if (vsmConfig.getBoolValue("SETTINGS", "OssSwitch", false)) {
				scanEnable = true;
			}
			// Unlike the other reports, FilesScan defaults to enabled here.
			if (vsmConfig.getBoolValue("SETTINGS", "FilesScan", true)) {
				manualEnable = true;
			}
		}

		SettingsStorage storage = (SettingsStorage)new StorageManagerDelegate(mContext).getStorage("global.misc");
		// The initial-scan setting is read from the global.misc storage and counts as enabled when
		// not stored.
		initScanConfig = storage.getBoolean("init_scan_download_app_only", true);

		report.putField("Product_Settings_RealTimeScanState", realTimeEnable ? "Enabled" : "Disabled");
		report.putField("Product_Settings_ScheduledScanState", scanEnable ? "Enabled" : "Disabled");
		report.putField("Product_Settings_FileScanState", manualEnable ? "Enabled" : "Disabled");

		report.putField("Product_DeltaScanState", deltaScan ? "Delta" : "Not Delta");
		report.putField("Product_Config_InitialScanState", initScanConfig ? "Enabled" : "Disabled");

		// A real-time label reports bucket "1"; any other label uses mPackageBucket as it stands
		// now.
		if ("Real-Time Scan".equals(label)) {
			report.putField("Product_ScannedAppsBucket", "1");
		} else {
			report.putField("Product_ScannedAppsBucket", mPackageBucket);
		}

		report.putField("Product_ScanTimeBucket", getScanTimeBucket(duration));

        VSMUpdateManager updateMgr = new VSMManagerDelegate(mContext).getUpdateManager();
		if (updateMgr != null) {
			String DatVersion = updateMgr.getUnifiedVersion();
			String EngineVersion = updateMgr.getEngineVersion();
			report.putField("Product_Scan_DATVersion", DatVersion);
			report.putField("Product_Scan_MCSEngineVersion", EngineVersion);
		}
		
		if (!TextUtils.isEmpty(NetWorkType)) {
			report.putField("Device_NetworkType", NetWorkType);
		}

		reportManager.report(report);
	}
	
	/**
	 * System would send this event after each successful update of anti-virus
	 * components Did the update complete? If so, how long did it take and
	 * under what conditions?
	 * 
	 * @param oldFEVer
	 * @param oldMcsVer
	 * @param timeMS
	 * @param NetWorkType
	 */
	private void reportUpdateComplete(String oldFEVer, String oldMcsVer, long timeMS, String NetWorkType) {
		// The DAT and engine fields carry the pre-update versions passed in, while
		// Product_UpdateVersion holds the unified version read after the update; value is the
		// duration in milliseconds.
		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable())
			return;
		
		VSMUpdateManager updateMgr = new VSMManagerDelegate(mContext).getUpdateManager();
		
		Report report = ReportBuilder.build("event");
		report.putField("event", "security_scan_dat_update_complete");
		report.putField("feature", "Security");
		report.putField("category", "Security Scan");
		report.putField("action", "DAT Update Complete");
		report.putField("value", String.valueOf(timeMS));

		report.putField("Product_Scan_DATVersion", oldMcsVer);
		report.putField("Product_Scan_MCSEngineVersion", oldFEVer);
		if (updateMgr != null) {
			String updateVer = updateMgr.getUnifiedVersion();
			report.putField("Product_UpdateVersion", updateVer);
		}
		
		report.putField("Device_NetworkType", NetWorkType); 
		
		reportManager.report(report);
	}
	
	/**
	 * System would send this event for scheduled task that fails to
	 * successfully update the anti-virus components Did the update fail? If
	 * so, what was the error?
	 * 
	 * @param results
	 * @param updateStatus
	 * @param oldFEVer
	 * @param oldMcsVer
	 * @param NetWorkType
	 */
	private void reportUpdateFailed(VSMUpdateResult results,
			VSMUpdateScannerStatus updateStatus,
			String oldFEVer, String oldMcsVer, String NetWorkType) {

		Tracer.d("REPORT", "reportEventUpdateFailed");

		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable()) {
			return;
		}

		String fw_version = "";

		// Takes the new version from the scanner result whose ID matches the cached status; a
		// later match with a non-null version replaces an earlier one, and it stays empty with no
		// match.
		if (results != null && updateStatus != null) {
			VSMUpdateScannerResult[] uResults = results.getScannersResult();

			for (VSMUpdateScannerResult uResult : uResults) {
				if (uResult.mScannerID == updateStatus.mScannerID) {
					if (uResult.mNewVer != null) {
						fw_version = uResult.mNewVer;
					}
				}
			}

		}

		Report report = ReportBuilder.build("event");
		report.putField("event", "ops_dat_update_failed");
		report.putField("feature", "Operations");
		report.putField("category", "Operations");
		report.putField("action", "DAT Update Failed");

		String label = "";
		// A network type equal, ignoring case, to this text gets it as the label. Otherwise the
		// label embeds the failing stage's enum name, and a completed or null status leaves the
		// label empty.
		if ("No NetWork".equalsIgnoreCase(NetWorkType)) {
			label = "No NetWork";
		} else {
			if (updateStatus != null) {
				switch (updateStatus.mUpdateStatus) {
				case FAILED_IN_CATALOGDL:
					label = "<MCS Error + " + UPDATE_STATUS.FAILED_IN_CATALOGDL + ">";
					break;
				case FAILED_IN_PARSE:
					label = "<MCS Error + " + UPDATE_STATUS.FAILED_IN_PARSE + ">";
					break;
				case FAILED_IN_DATDL:
					label = "<MCS Error + " + UPDATE_STATUS.FAILED_IN_DATDL + ">";
					break;
				case FAILED_IN_APPLY:
					label = "<MCS Error + " + UPDATE_STATUS.FAILED_IN_APPLY + ">";
					break;
				case NOTPERFORMED:
					label = "<MCS Error + " + UPDATE_STATUS.NOTPERFORMED + ">";
					break;
				case SKIPPED:
					label = "<MCS Error + " + UPDATE_STATUS.SKIPPED + ">";
					break;
				case COMPLETED:
					break;
				}
			}
		}

		report.putField("label", label);
		report.putField("Product_Scan_DATVersion", oldMcsVer);
		report.putField("Product_Scan_MCSEngineVersion", oldFEVer);
		report.putField("Product_UpdateVersion", fw_version);
		
		report.putField("Device_NetworkType", NetWorkType);
		report.putField("interactive", String.valueOf(false));
		report.putField("userInitiated", String.valueOf(true));
		report.putField("desired", String.valueOf(false));

		reportManager.report(report);
	}
	
	/**
	 * System would send this event for each update operation, successful or
	 * not.
	 * 
	 * @param networkType
	 */
	private void reportUpdateStarted(String networkType) {

		Tracer.d(TAG, "reportEventUpdateStarted");

		ReportManager reportManager = new ReportManagerDelegate(mContext);
		if (!reportManager.isAvailable()) {
			return;
		}
		
		Report report = ReportBuilder.build("event");
		report.putField("event", "security_scan_dat_update_started");
		report.putField("feature", "Security");

		String trigger = "unknown";
		VSMUpdateRequest request = null;
		VSMUpdateState runningUpdateState = mDelegate.getUpdateManager().getRunningUpdateState();
		if (runningUpdateState != null) {
			request = runningUpdateState.getUpdateRequest();
		}
		if (request instanceof UpdateUtils.UpdateRequest) {
			trigger = ((UpdateRequest) request).updateTrigger;
		}

		if (trigger == null) {
			Tracer.d(TAG, "trigger is null");
		} else {
			if (trigger.equals("UpdateSchedule")) {
				report.putField("trigger", "Scheduled Update");
			} else if (trigger.equals("UpdateManual") || trigger.equals("UpdateRemote")) {
				report.putField("trigger", "In-App Manual Update");
			} else if (trigger.equals("UpdateInitial")) {
				report.putField("trigger", "Initial Scan Update");
			} else {
				report.putField("trigger", "Widget Manual Scan Update");
			}
		}

		report.putField("category", "Security Scan");
		report.putField("action", "DAT Update Started");
		
		VSMUpdateManager updateMgr = new VSMManagerDelegate(mContext).getUpdateManager();
		if (updateMgr != null) {
			String DatVersion = updateMgr.getUnifiedVersion();
			String EngineVersion = updateMgr.getEngineVersion();
			report.putField("Product_Scan_DATVersion", DatVersion);
			report.putField("Product_Scan_MCSEngineVersion", EngineVersion);
		}
		
		report.putField("Device_NetworkType", networkType);
		reportManager.report(report);
	}
	
	private void reportQuickScanComplete(Context context, String application_name, String packageName, String version) {
		HashMap<String, String> misc = new HashMap<String, String>(3);
		// Milliseconds since the last package-added broadcast. Example: added at 10,000 and
		// scanned at 12,500 gives "2500"; with no broadcast yet the base is 0.
		misc.put("scan_time", String.valueOf(System.currentTimeMillis() - mPackageAddedTime));
		misc.put("alert_state", "green");
		misc.put("scan_trigger", "Real-Time Scan");

		VsmConfig vsmConfig = VsmConfig.getInstance(context);
		boolean realTimeEnable = false;
		boolean manualEnable = false;
		boolean scheduledEnable = false;

		if (vsmConfig != null) {
			if (vsmConfig.getBoolValue("SETTINGS", "OasSwitch", false)) {
				realTimeEnable = true;
			}

			if (vsmConfig.getBoolValue("SETTINGS", "OssSwitch", false)) {
				scheduledEnable = true;
			}

			if (vsmConfig.getBoolValue("SETTINGS", "FilesScan", false)) {
				manualEnable = true;
			}
		}

		HashMap<String, Boolean> status = new HashMap<String, Boolean>(3);
		status.put("status_oas", realTimeEnable);
		status.put("status_oss", scheduledEnable);
		status.put("status_file_scan", manualEnable);

		HashMap<String, String> appinfo = new HashMap<String, String>(3);
		appinfo.put("scanned_app_name", application_name);
		appinfo.put("scanned_app_package", packageName);
		appinfo.put("scanned_app_version", version);

		AnalyticsEventCapture.sendQuickScanCompleteEvent(context, misc, status,
                appinfo);

	}
	
	/**
	 * handleRemovingThreat
	 * handle removing threat after a threat deleted 
	 * verify this is a valid MCS threat, if yes, increase the trigger count of share feature
	 * @param threat, a VSMThreat which is deleted
	 */
    public void handleRemovingThreat(VSMThreat threat) {
        if (threat == null) {
            return;
        }
        String infectedObjUri = threat.getInfectedObjUri();

        Tracer.d("Share_Trigger", "handleRemovingThreat, threat uri is: " + infectedObjUri);
        // The lock is held across the check and the removal, so a concurrent add or remove cannot
        // interleave, and each pending URI raises the share trigger count only once.
        synchronized (mRemovingThreatsLock) {
            if (isRemovingThreat(infectedObjUri)) {
                Tracer.d("Share_Trigger", "handleRemovingThreat, increase trigger count for " + infectedObjUri);
                removeRemovingThreat(infectedObjUri);
                ShareManager.getInstance(mContext).increaseTriggerCount("vsm_share", 1);
            } else {
                Tracer.d("Share_Trigger", "handleRemovingThreat, " + infectedObjUri + " is not waiting to remove");
            }
        }
    }
	
    public int getOdsDeletedCount() {
		synchronized (sStatsLock) {
			return mOdsDeletedCount;
		}
	}
    
 	private String getPackageCountBucket(int packageCount) {
 		// Example: 37 packages give "50", 0 or 1 package gives "1", and 201 gives "More than 200".
 		String bucket;
 
 		if (packageCount <= 1) {
 			bucket = "1";
 		} else if (packageCount <= 20) {
 			bucket = "20";
 		} else if (packageCount <= 50) {
 			bucket = "50";
 		} else if (packageCount <= 100) {
 			bucket = "100";
 		} else if (packageCount <= 200) {
 			bucket = "200";
 		} else {
 			bucket = "More than 200";
 		}
 
 		return bucket;
 	}
 	@Override
 	public void onConfigChanged(String category, String name) {
 		// Only the ScanAction and PupScan categories refresh the cached values. With PUP scanning
 		// on, the PUP resolve filter is removed; with it off, a new filter is added.
 		if (null != category && (category.equals("ScanAction") || category.equals("PupScan"))) {
 			VsmConfig config = VsmConfig.getInstance(mContext);
 			if(config != null) {
 				mScanAction = config.getIntValue("SETTINGS", "ScanAction", 0);
 				mPupScanEnabled = config.getBoolValue("SETTINGS", "PupScan", true);
 			}
 			VSMThreatManager threatManager = mDelegate.getThreatManager();
 			if (threatManager != null){
 				if(mPupScanEnabled){
 					threatManager.removeFilterToResolveThreat(VSMPUPFilter.getContentTypeString());
 				}else{
 					threatManager.addFilterToResolveThreat(new VSMPUPFilter()); 
 				}
 			}
 		}
 	}
 	/**
 	 * Returns true when the object was handled here and must not be added to the threat manager.
 	 * With PUP scanning off, a PUP, suspicious, adware or spyware threat suppresses the whole
 	 * object, except in schedule scans. In delete mode it deletes message, file or app objects,
 	 * logging the detection and deletion, and only device-scan deletions are counted. A failed
 	 * delete or another content type returns false.
 	 */
 	public boolean preProcess(VSMInfectedObj infectedObj, boolean isScheduleScan, boolean isRealTimeScan){
 		if (infectedObj == null) {
 			// A null object is left to normal handling.
 			return false;
 		}
 		
 		if (!mPupScanEnabled && !isScheduleScan) {
 			for (int k = 0; k < infectedObj.getThreats().length; k++) {
 				VSMThreat threat = infectedObj.getThreats()[k];
 				if (threat.getType() == TYPE.PUP
 						|| threat.getType() == TYPE.SUSPICIOUS
 						|| threat.getType() == TYPE.PUP_ADWARE
 						|| threat.getType() == TYPE.PUP_SPYWARE) {
 					return true;
 				}
 			}
 		}
 		// scan action 1: delete the detected object
 		if (mScanAction == 1) {
 			// Delete mode inspects only the first threat; a null first threat leaves the object to
 			// normal handling.
 			VSMThreat threat = infectedObj.getThreats()[0];
 			if (threat == null) {
 				return false;
 			}
 			String msg = null;
 			String destAddr = null;
 			String attachName = null;			
 			if (VSMContentType.SMS == infectedObj.getContentType() 
 					|| VSMContentType.MMS == infectedObj.getContentType()) {
 				msg = MessageThreatUtils.getSubject(mContext, threat);
 				destAddr = MessageThreatUtils.getAddress(mContext, threat);
 				attachName = MessageThreatUtils.getAttachmentName(mContext, threat);
 				
 				// Detection and deletion records are written only after processExternalObj reports
 				// success; on failure the object falls through to false.
 				if (mThreatManager.processExternalObj(
 						VSMActionType.DELETE, infectedObj, null, true)) {
 					if (MessageThreatUtils.isThreatInAttach(mContext, threat)) {
 						LogUtils.logAttachDetected(mContext, attachName, msg,
								destAddr, ThreatParser.getVirusName(threat));
 					} else {
 						LogUtils.logMsgDetected(mContext, msg, destAddr, threat.getName());
 					}
 					LogUtils.logMsgDeleteSucc(mContext, msg, destAddr);
 					if (!isRealTimeScan) {
 						synchronized (sStatsLock) {
 							mOdsDeletedCount++;
 						}
 					}
 					return true;
 				}
 			} else if (VSMContentType.FILE == infectedObj.getContentType()) {
 				msg = threat.getInfectedObjName();
 				if (mThreatManager.processExternalObj(
 						VSMActionType.DELETE, infectedObj, null, true)) {
 					LogUtils.logFileDetected(mContext, msg, threat.getName());
 					if (!isRealTimeScan) {
 						synchronized (sStatsLock) {
 							mOdsDeletedCount++;
 						}
 					}
 					LogUtils.logFileDeleteSucc(mContext, msg);
 					return true;
 				}			
 			} else if (VSMContentType.APP == infectedObj.getContentType()) {
 				msg = threat.getInfectedObjName();
 				if (mThreatManager.processExternalObj(
 						VSMActionType.DELETE, infectedObj, null, true)) {
 					LogUtils.logPackageDetected(mContext, msg, threat.getName());
 					if (!isRealTimeScan) {
 						synchronized (sStatsLock) {
 							mOdsDeletedCount++;
 						}
 					}
 					LogUtils.logPackageDeleteSucc(mContext, msg);
 					return true;
 				}	
 			}
 		}
 		return false;
 	}
 	public boolean addRemovingThreat(String infectedObjUri) {
 	    // Returns true only when the URI was not already pending; empty or null URIs are rejected,
 	    // and a null set is recreated.
 	    if (TextUtils.isEmpty(infectedObjUri)) {
 	        return false;
 	    }
 	    
 	    synchronized (mRemovingThreatsLock) {
 	        if (mRemovingThreats == null) {
 	            mRemovingThreats = new HashSet<String>();
 	        }
 	        
 	        if (Tracer.isLoggable("Share_Trigger", 3)) {
 	            Tracer.d("Share_Trigger", "add waiting threat: " + infectedObjUri);
 	        }
 	        return mRemovingThreats.add(infectedObjUri);
 	    }
 	}
	/**
	 * Returns false when the URI was not pending or the set is null; the log line is written
	 * either way.
	 */
	public boolean removeRemovingThreat(String infectedObjUri) {
		synchronized (mRemovingThreatsLock) {
	        if (mRemovingThreats == null) {
	            return false;
	        }
	        
	        if (Tracer.isLoggable("Share_Trigger", 3)) {
	            Tracer.d("Share_Trigger", "remove waiting threat: " + infectedObjUri);
	        }
	        return mRemovingThreats.remove(infectedObjUri);
	    }
	}
	/**
	 * Registers each observer with its manager when that manager exists, then loads the cached
	 * settings and subscribes to config changes. Further calls do nothing until stop.
	 */
	public void start() {
		if(!mStarted){
			VSMThreatManager threatInstance = mDelegate.getThreatManager();
			if (threatInstance != null) {
				threatInstance.registerThreatChangeObserver(mThreatObserver);
			}
			VSMUpdateManager updateInstance = mDelegate.getUpdateManager();
			if (updateInstance != null) {
				updateInstance.registerUpdateObserver(mUpdateObserver);
			}
			VSMAVScanManager scanInstance = mDelegate.getAVScanManager();
			if (scanInstance != null) {
				scanInstance.registerScanMgrObserver(mAVScanObserver);
			}
			mRealTimeScanManager = mDelegate.getRealTimeScanManager();
			if(mRealTimeScanManager != null){
				mRealTimeScanManager.registerRealTimeScanObserver(mRealTimeScanObserver);
			}
			VsmConfig ivr = VsmConfig.getInstance(mContext);
			if (ivr != null) {
				mScanAction = ivr.getIntValue("SETTINGS", "ScanAction",0);
				mPupScanEnabled = ivr.getBoolValue("SETTINGS", "PupScan",true);
				ivr.registerConfigChangeObserver(this);
			}
			mStarted = true;
		}
	}
	/**
	 * Unregisters in the same order as start. The observer objects and cached values are kept, so
	 * a later start registers the same objects again.
	 */
	public void stop() {
		if (mStarted) {
			VSMThreatManager threatInstance = mDelegate.getThreatManager();
			if (threatInstance != null) {
				threatInstance
						.unregisterThreatChangeObserver(mThreatObserver);
			}
			VSMUpdateManager updateInstance = mDelegate.getUpdateManager();
			if (updateInstance != null) {
				updateInstance.unregisterUpdateObserver(mUpdateObserver);
			}
			VSMAVScanManager scanInstance = mDelegate.getAVScanManager();
			if (scanInstance != null) {
				scanInstance.unregisterScanMgrObserver(mAVScanObserver);
			}
			mRealTimeScanManager = mDelegate.getRealTimeScanManager();
			if (mRealTimeScanManager != null) {
				mRealTimeScanManager
						.unregisterRealTimeScanObserver(mRealTimeScanObserver);
			}

			VsmConfig ivr = VsmConfig.getInstance(mContext);
			if (ivr != null) {
				ivr.unregisterConfigChangeObserver(this);
			}
			mStarted = false;
		}
	}
}

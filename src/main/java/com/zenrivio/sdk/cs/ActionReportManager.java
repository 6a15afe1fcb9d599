/*
 * Queues app action reports for later upload. reportAction fills in each report's missing package
 * hash, version code and APK size, then stores the batch in CloudReputationDB. onNetworkChanged
 * hands off to ActionReportSender when a scheduled upload was missed. The enable state lives in
 * the config manager and is read and written under SYNC_OBJ.
 */
package com.zenrivio.sdk.cs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.debug.Tracer;

import java.util.List;

public class ActionReportManager extends ManagerBase {
	
	private static ActionReportManager instance = null;
	
	private ActionReportManager(Context context) {
		super(context);
	}
	
	/**
	 * Lazily creates the single instance; the context is used only on the first call, and later
	 * calls return the same object whatever context they pass.
	 */
	public static synchronized ActionReportManager getInstace(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context is null !");
		}
		if (instance == null) {
			instance = new ActionReportManager(context);
		}
		return instance;
	}
	
	public void enable(boolean enabled) {
		synchronized(SYNC_OBJ) {
			if (mContext == null || mConfigMgr == null) return;
			mConfigMgr.enableActionReport(enabled);
		}
	}
	
	public boolean isEnabled() {
		synchronized(SYNC_OBJ) {
			// With no context or config manager, reporting counts as enabled, which matches the
			// default of true passed to the config lookup.
			if (mContext == null || mConfigMgr == null) return true;
			return mConfigMgr.isActionReportEnabled(true);
		}
	}
	
	public void onNetworkChanged() {
		if (mContext != null && isEnabled()) {
			if (isNetworkOK()) {
				// Only the missed-report flag set by a skipped send triggers an upload here, so a
				// network change alone never resends.
				if (mConfigMgr != null && mConfigMgr.isScheduledActionReportMissed(false)) {
					ActionReportSender.sendRequest(mContext);
				}
			}
			Tracer.d(ActionReportManager.class.getSimpleName(), "onNetworkChanged ");
		}
	}
	
	public boolean reportAction(List<ActionReport> reports) {
		if (mContext == null || reports == null || reports.size() <= 0 ||
				!isEnabled()) {
			return false;
		}
		PackageManager pm = mContext.getPackageManager();
		AppInfoGenerator appInfoGen = AppInfoGenerator.getInstance(mContext);
		try {
			appInfoGen.open();
			for(ActionReport report : reports) {
				// Reports that already carry a hash are left untouched; for the rest, version code
				// and size keep their prior values if the package lookup fails.
				if (report.appHash == null) {
					report.appHash = appInfoGen.getPackageHash(report.pkg);
					try {
						PackageInfo p = pm.getPackageInfo(report.pkg, 0);
						report.versionCode = p.versionCode;
						report.size = appInfoGen.getFileSize2(p.applicationInfo.sourceDir);
					} catch (PackageManager.NameNotFoundException e) {
						Tracer.i(ActionReportManager.class.getSimpleName(), "get app information failed.", e);
					} catch (Exception e) {
						Tracer.i(ActionReportManager.class.getSimpleName(), "get app information failed.", e);
					}
				}
			}
		} finally {
			appInfoGen.close();
		}
		long rr = CloudReputationDB.getDatabase(mContext).insertReports(reports);
		if (Tracer.isLoggable(ActionReportManager.class.getSimpleName(), 3)) {
			Tracer.d(ActionReportManager.class.getSimpleName(), "reportAction size = " + reports.size());
		}
		// Any insert result that is not negative counts as success.
		return rr >= 0;
	}
	
}

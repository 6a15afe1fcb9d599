/*
 * Uploads stored action reports in the background. sendRequest sets the static mSending flag under
 * lock, so only one upload task is queued at a time. The task posts pending reports in batches
 * over HTTP POST and deletes each batch from the database once the server answers 200. If the
 * allowed network is down (Wi-Fi only, when that setting is on), it marks the scheduled report as
 * missed so ActionReportManager.onNetworkChanged can trigger it later.
 */
package com.zenrivio.sdk.cs;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManagerDelegate;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class ActionReportSender {
	
	private static boolean mSending = false;
	private static Object lock = new Object();
	
	private static boolean isNetworkAllowed(Context context) {
		if (ActionReportManager.getInstace(context).isReportOnlyByWifiEnabled()) {
			return ClientUtils.isWifiConnected(context);
		} else {
			return ClientUtils.isNetworkConnected(context);
		}
	}
	
	/**
	 * Every exit path clears mSending; otherwise later sendRequest calls would return without
	 * queuing anything.
	 */
	private static void sendPendingReports(Context context) {
		if (!isNetworkAllowed(context)) {
			ConfigMgrProvider.getConfigMgr(context).setScheduledActionReportMissed(true);
			synchronized(lock) {
				mSending = false;
			}
			return;
		}
		
		ConfigMgrProvider.getConfigMgr(context).setScheduledActionReportMissed(false);
		List<ActionReport> allReports = CloudReputationDB.getDatabase(context).getPendingReports();
		while(allReports != null && allReports.size() > 0) {
			// Each pass takes a batch from allReports through ReportRequestBuilder.split, with 32
			// as the size argument, and sends it as one request.
			List<ActionReport> reports = ReportRequestBuilder.split(allReports, 32);
			HashMap<String, String> requestValues = ReportRequestBuilder.buildRequest(context, reports);
			if (requestValues != null && requestValues.size() > 0) {
				HttpURLConnection conn = null;
				try {
					CloudScanManager.CloudServerInfo server = ReportRequestBuilder.getServerInfo(context);
					NetworkManagerDelegate nm = new NetworkManagerDelegate(context);
					conn = nm.openConnection(new URL(server.url));
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					
					// The "Body" entry becomes the POST payload, encoded as UTF-8; every other
					// entry of requestValues is sent as an HTTP request header.
					String body = null;
					for(int i=0; i<requestValues.size(); i++) {
						String key = (String)(requestValues.keySet().toArray())[i];
						String value = requestValues.get(key);
						if (Tracer.isLoggable(ActionReportSender.class.getSimpleName(), 3)) {
							if ("Body".equals(key)) {
								Tracer.d(ActionReportSender.class.getSimpleName(), "request value :\n"+value);
							}
						}
						if ("Body".equals(key)) {
							body = value;
							continue;
						}
						conn.setRequestProperty(key, value);
					}
					
					OutputStream os = conn.getOutputStream();
					os.write(body.getBytes("UTF-8"));
					os.close();
					
					int result = conn.getResponseCode();
					if (Tracer.isLoggable(ActionReportSender.class.getSimpleName(), 3)) {
						Tracer.d(ActionReportSender.class.getSimpleName(), "Action report code is "+result);
					}
					// Any status other than 200, or any exception, leaves the batch in the
					// database so a later send can pick it up again.
					if (result == 200) {
						CloudReputationDB.getDatabase(context).removeReports(reports);
						Tracer.d(ActionReportSender.class.getSimpleName(), "Action reported");
					}
				} catch (Exception e) {
					Tracer.d(ActionReportSender.class.getSimpleName(), "", e);
				} finally {
					if (conn != null ) {
						conn.disconnect();
					}
				}
			}
		}
		
		synchronized(lock) {
			mSending = false;
		}
	}
	
	/**
	 * Returns at once when a send is already running. Otherwise it marks sending and hands the
	 * work to BackgroundWorker.submitPrior with 1 as its second argument, so the caller never
	 * waits on network I/O.
	 */
	public static void sendRequest(final Context context) {
		synchronized(lock) {
			if (mSending) return;
			mSending = true;
		}
		
		TraceableRunnable sse = new TraceableRunnable("Cloud", "send_report") {
			@Override
			public void run() {
				sendPendingReports(context);
			}
		};
		
		BackgroundWorker.submitPrior(sse, 1);
	}

}

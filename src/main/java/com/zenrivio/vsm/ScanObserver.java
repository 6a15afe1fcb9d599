/*
 * Relays device-scan events from the scan manager to the shared VSMGlobalObserver, which owns the
 * threat manager, the running-scan collection and the package statistics. onStart fetches the
 * running scans and stores them on the outer object. onThreatDetected and onCompleted read the
 * first of those scans, so onStart must run first for them to see a scan state. onCompleted
 * reports the results and then clears the shared per-scan fields.
 */
package com.zenrivio.vsm;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanState;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;

import java.util.List;

/**
 *  Observer of device scan events
 */
class ScanObserver implements VSMAVScanObserver {
	/**
	 * Millisecond wall-clock stamps set in onStart and onCompleted; their difference is the
	 * duration handed to reportScanCompleted.
	 */
	long mScanStartTime;
	long mScanEndTime;
	private String mNetworkType;
	private boolean mDeltaScan;
    final VSMGlobalObserver outer;

    ScanObserver(VSMGlobalObserver outer) {
        this.outer = outer;
        mScanStartTime = 0;
		mScanEndTime = 0;
		mNetworkType = null;
		mDeltaScan = false;
    }
    
	@Override
	public void onClean(VSMScanObj vsmScanObj, int category) {
		if(outer.mThreatManager != null){
			outer.mThreatManager.reportClean(vsmScanObj.getScanObjectUri(), category);		
		}

	}

	@Override
	public void onCompleted(COMPLETION_STATUS status, List<VSMInfectedObj> results) {
		VSMAVScanState runningScanState = null;
		// Only the first running scan is used; with no running scans a null state is passed on to
		// the outer handlers.
		if(outer.mRunningScanStates!=null&&!outer.mRunningScanStates.isEmpty()){
			runningScanState =  outer.mRunningScanStates.iterator().next();
		}
		// scan status: 2 failed, 6 completed, 4 canceled
		int scanStatus = 0;
		if (status == COMPLETION_STATUS.FAILED) {
			outer.onScanFailed(runningScanState);
			scanStatus = 2;
		} else if (status == COMPLETION_STATUS.COMPLETED){
			scanStatus = 6;
		} else if (status == COMPLETION_STATUS.CANCEL) {
			scanStatus =  4;
		}
		// Stamped before any reporting so the duration ends at completion; if onStart never ran,
		// the start time is still zero.
		mScanEndTime = System.currentTimeMillis();
		outer.reportScanDetections(runningScanState,results);
		outer.onScanFinished(runningScanState,scanStatus);
		
    	outer.reportScanCompleted(runningScanState, mScanEndTime - mScanStartTime,scanStatus, mDeltaScan,mNetworkType);
		// Shared per-scan state is reset only after all reports, because onScanFinished and
		// reportScanCompleted still read the running state above.
		outer.mPackageList = null;
		outer.mPackageCount = 0;
		outer.mPackageBucket = null;
		mNetworkType = null;
		mDeltaScan = false;
		outer.mRunningScanStates = null;
	}

	@Override
	public void onStart() {
		outer.mRunningScanStates = outer.mDelegate.getAVScanManager().getRunningScan(RunningScanFilter.DEFAULT);
		
		VSMAVScanState runningScanState = null;
		if(outer.mRunningScanStates!=null&&!outer.mRunningScanStates.isEmpty()){
			runningScanState =  outer.mRunningScanStates.iterator().next();
		}
		
		mNetworkType = outer.getNetworkType(outer.mContext);
		mScanStartTime = System.currentTimeMillis();
		outer.onScanStarted(runningScanState);	
		outer.reportScanStart(outer.mRunningScanStates);
		
	}

	@Override
	public void onThreatDetected(VSMInfectedObj detectedObj) {
		VSMAVScanState runningScanState = null;
		if(outer.mRunningScanStates!=null&&!outer.mRunningScanStates.isEmpty()){
			runningScanState =  outer.mRunningScanStates.iterator().next();
		}
		outer.onScanThreatDetected(runningScanState, detectedObj);
	}

}

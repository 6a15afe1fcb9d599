/*
 * Acts only on DELETE results for the threat it currently points at. For apps it logs both success
 * and failure, for files only success. Any other content type or action is ignored.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;
import com.zenrivio.utils.LogUtils;

/**
 * Hears the end of an action on a threat and writes its outcome to the scan log. Subclasses add
 * what their screen does.
 */
public class InfectedObjActionListener implements VSMThreatManager.VSMActionListener {
    private Context context;
    private VSMThreat threat;

    /**
     * Leaves context and threat null, so onActionFinished does nothing until UpdateActionListener
     * supplies them.
     */
    public InfectedObjActionListener() {
    }

    public InfectedObjActionListener(Context context, VSMThreat threat) {
        UpdateActionListener(context, threat);
    }

    /** Points the listener at the next threat of a batch. */
    public void UpdateActionListener(Context context, VSMThreat threat) {
        // Keeping only the application context means a listener that outlives its screen does not
        // hold that screen.
        this.context = context == null ? null : context.getApplicationContext();
        this.threat = threat;
    }

    @Override
    public void onActionFinished(VSMActionType actionType, boolean success) {
        // A subclass that overrides onActionFinished keeps this logging only if it calls super.
        if (context == null || threat == null || actionType != VSMActionType.DELETE) {
            return;
        }
        String name = threat.getInfectedObjName();
        if (threat.getInfectedObjType() == VSMContentType.APP) {
            if (success) {
                LogUtils.logPackageDeleteSucc(context, name);
            } else {
                LogUtils.logPackageDeleteFail(context, name);
            }
        } else if (success && threat.getInfectedObjType() == VSMContentType.FILE) {
            LogUtils.logFileDeleteSucc(context, name);
        }
    }
}

/*
 * A task step that checks the phone-state permission before an unprovisioned copy continues.
 * executeTask finishes at once when an MDN is already stored or the permission is held. Otherwise
 * it opens a permission-guide activity for result. Only when that guide returns RESULT_OK does it
 * ask the system for the permission through BaseActivity. Both grant and denial end in finish(),
 * so the flow moves on either way.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.analytics.utils.PermissionReportUtil;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

public class MDNStateTaskFragment extends TMobileTaskFragment {

    private static final String TAG = MDNStateTaskFragment.class.getSimpleName();
    /**
     * Set once the guide returns RESULT_OK. While the system request is pending, it stops
     * executeTask from opening the guide again.
     */
    private boolean permissionRequested = false;

    private void onPhonePermissionGranted() {
        Tracer.d(TAG, "Phone permission granted");
        finish();
    }

    private void onPhonePermissionDenied() {
        Tracer.d(TAG, "Phone permission denied");
        finish();
    }


    /**
     * Sends the still-ungranted permissions to analytics, then asks through the hosting
     * BaseActivity. The callback reports again with the per-permission results only when every
     * permission was granted.
     */
    private void requestPermission() {
        String[] permissions = getPhonePermissions();
        String[] ungrantedPermissions = PermissionUtil.getUngrantedPermissions(getActivity(), permissions);
        PermissionReportUtil.sendEventReport(getActivity(), "Registration", ungrantedPermissions, null);
        ((BaseActivity) getActivity()).requestPermissions(permissions, new BaseActivity.PermissionResult() {
            @Override
            public void onRequestPermissionsResult(String[] permissions, boolean[] grantResults, String[] permissionsForReport, boolean[] reportResult) {
                // A single refused permission counts as denial for the whole request.
                if (PermissionUtil.isAllTrue(grantResults)) {
                    Tracer.d(TAG, "Phone permission granted");
                    PermissionReportUtil.sendEventReport(getActivity(), "Registration", permissionsForReport, reportResult);
                    onPhonePermissionGranted();
                } else {
                    onPhonePermissionDenied();
                }
            }
        });
    }

    /**
     * Opens the guide screen with a title, a description and only the ungranted permissions.
     * Request code 10005 links its result back to onActivityResult.
     */
    private void requestPhonePermission(String[] permissions) {
        String[] ungrantedPermissions = PermissionUtil.getUngrantedPermissions(getActivity(), permissions);
        Bundle bundle = new Bundle();
        bundle.putString("title", getActivity().getString(R.string.tm_phone_permission_title));
        bundle.putString("description", getActivity().getString(R.string.tm_phone_permission_description));
        bundle.putStringArray("permissions", ungrantedPermissions);
        bundle.putString("Trigger", "Registration");
        Intent intent = new Intent("mcafee.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10005);
    }

    @Override
    public void executeTask() {
        // A stored MDN means the copy is already provisioned, so the permission check is skipped.
        String mdn = ConfigManager.getInstance(getActivity()).getMDN();
        if(!TextUtils.isEmpty(mdn)) {
            finish();
            Tracer.d(TAG, "Copy is provisioned. Ignoring phone permission check");
            return;
        }
        String[] permissions = getPhonePermissions();
        boolean isPermissionGranted = PermissionUtil.hasSelfPermission(getContext(), permissions);
        Tracer.d(TAG, "Is phone permission granted: " + isPermissionGranted);
        if (!isPermissionGranted) {
            // If the guide was already accepted, nothing happens here, and the pending system
            // request's callback finishes the task.
            if (!permissionRequested) {
                requestPhonePermission(permissions);
            }
        } else {
            onPhonePermissionGranted();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.d(TAG, "RequestCode: " + requestCode);
        // Any other request code also finishes, so an unexpected result does not leave the task
        // waiting.
        switch (requestCode) {
            case 10005:
                if (resultCode == Activity.RESULT_OK) {
                    permissionRequested = true;
                    requestPermission();
                } else {
                    onPhonePermissionDenied();
                }
                break;
            default:
                finish();
        }
    }

    /**
     * One-permission list shared by the check, the guide and the system request.
     */
    private String[] getPhonePermissions() {
        return new String[] { Manifest.permission.READ_PHONE_STATE };
    }

}

/*
 * Subclasses set two protected fields in onInitializeAttributes, which onAttach calls once for the
 * fragment's lifetime. onCreateView then inflates mAttrLayout, and isFeaturePremium asks the
 * license manager about mAttrFeature. Dialogs are built on first use by the subclass's
 * onCreateDialog and cached per id in a SparseArray, so showDialog reuses them. Every dialog still
 * showing is dismissed in onDestroy.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Base of the older screens' fragments. Before it is created it lets the subclass set its
 * attributes ({@link #onInitializeAttributes}): the feature it shows ({@link #mAttrFeature}) and
 * the layout that {@link #onCreateView} inflates ({@link #mAttrLayout}). It also keeps the dialogs
 * it shows by id ({@link #showDialog}, {@link #dismissDialog}, built by {@link #onCreateDialog}).
 */
public class BaseFragment extends Fragment {

    /** The uri of the feature this fragment shows. */
    protected String mAttrFeature;
    /** The layout inflated as this fragment's view; 0 for none. */
    protected int mAttrLayout;

    /**
     * onAttach can run again after a detach, so this flag keeps the attributes from being set
     * twice.
     */
    private boolean mAttributesInitialized;
    private final SparseArray<Dialog> mDialogs = new SparseArray<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!mAttributesInitialized) {
            mAttributesInitialized = true;
            onInitializeAttributes(context);
        }
    }

    /**
     * Sets the attributes; called once, when the fragment is first attached.
     */
    protected void onInitializeAttributes(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With 0, it falls back to Fragment's own onCreateView.
        if (mAttrLayout != 0) {
            return inflater.inflate(mAttrLayout, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The runtime permissions the fragment needs; null for none.
     */
    public String[] getPermissions() {
        return null;
    }

    /**
     * What the analytics reports name as the trigger of this screen; null for none.
     */
    public String getTrigger() {
        return null;
    }

    /**
     * Whether the feature is shown but locked under the current licence (a purchase unlocks it).
     */
    protected boolean isFeaturePremium() {
        Context context = getContext();
        // Without a context or a feature the answer is false, so the screen is not treated as
        // locked.
        if (context == null || mAttrFeature == null) {
            return false;
        }
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        // Locked means visible but not enabled: a visible, enabled feature and an invisible one
        // both give false.
        return licenseManager.isFeatureVisible(mAttrFeature) && !licenseManager.isFeatureEnabled(mAttrFeature);
    }

    /**
     * Closes the screen: finishes the hosting activity.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Builds the dialog for an id of {@link #showDialog}; null when the id has none.
     */
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    /**
     * Shows the dialog of this id, building it on first use.
     */
    public void showDialog(int id) {
        // A cached dialog is shown again as it was left. onCreateDialog runs only on the first use
        // of an id, or again while it keeps returning null, which is never cached.
        Dialog dialog = mDialogs.get(id);
        if (dialog == null) {
            dialog = onCreateDialog(id);
            if (dialog == null) {
                return;
            }
            mDialogs.put(id, dialog);
        }
        dialog.show();
    }

    public void dismissDialog(int id) {
        Dialog dialog = mDialogs.get(id);
        // The dialog stays cached, so a later showDialog reuses it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed before the fragment goes, so none outlives it;
        // clearing then drops the cache.
        for (int i = 0; i < mDialogs.size(); i++) {
            Dialog dialog = mDialogs.valueAt(i);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        mDialogs.clear();
        super.onDestroy();
    }
}

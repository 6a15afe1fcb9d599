/*
 * Connects an inflated wifi_open_query_dialog view tree to its binding. The public constructor has
 * mapBindings walk the tree and fill a 19-slot array. The private constructor casts each slot to
 * its view type and hands it to the superclass, then marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock to track
 * whether a binding pass is due. setVariable routes a variable id from BR to the typed setter.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.wifisecurity.resources.BR;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Data binding of wifi_open_query_dialog: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class WifiOpenQueryDialogBindingImpl extends WifiOpenQueryDialogBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and the casts in the private
        // constructor follow these slots in order. For example, buttonConnect is slot 6 and is
        // passed as the sixth view argument, a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_title, 1);
        sViewsWithIds.put(R.id.activityDescription, 2);
        sViewsWithIds.put(R.id.activityTitle, 3);
        sViewsWithIds.put(R.id.bannerLogo, 4);
        sViewsWithIds.put(R.id.brandingHeader, 5);
        sViewsWithIds.put(R.id.buttonConnect, 6);
        sViewsWithIds.put(R.id.buttonConnectView, 7);
        sViewsWithIds.put(R.id.buttonDisableAlert, 8);
        sViewsWithIds.put(R.id.buttonDisconnect, 9);
        sViewsWithIds.put(R.id.buttonVpn, 10);
        sViewsWithIds.put(R.id.partner_container, 11);
        sViewsWithIds.put(R.id.recommendations, 12);
        sViewsWithIds.put(R.id.statePartView, 13);
        sViewsWithIds.put(R.id.statePartViewDown, 14);
        sViewsWithIds.put(R.id.statePartViewUp, 15);
        sViewsWithIds.put(R.id.threatDescription, 16);
        sViewsWithIds.put(R.id.threat_icon, 17);
        sViewsWithIds.put(R.id.vpnView, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WifiOpenQueryDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private WifiOpenQueryDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. With none observed, onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Slot 0 is the root LinearLayout, which has no entry in sViewsWithIds. Its tag is
        // cleared, and setRootTag then stores this binding on root so the binding can be found
        // from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one dirty bit set, so hasPendingBindings is true until the first binding
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, because nothing in the layout is observed. Field initializers
            // run after the superclass constructor, so the all-ones initial value applies only
            // until this line.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vpnModel is accepted; any other id returns false to tell the caller the variable
        // doesn't belong to this layout. An object of another type makes the cast throw
        // ClassCastException, while null passes through.
        if (BR.vpnModel == variableId) {
            setVpnModel((com.zenrivio.wifi.ui.WiFiPopUpBaseActivity.UIHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVpnModel(@Nullable com.zenrivio.wifi.ui.WiFiPopUpBaseActivity.UIHolder VpnModel) {
        // Neither sets a dirty bit nor requests a rebind, so assigning the model doesn't schedule
        // a binding pass.
        this.mVpnModel = VpnModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, the pass that requestRebind schedules only clears the
            // flags, which turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the VPN home layout. The constructor walks the root once, fills a sixteen-slot array with
 * the root and fifteen id-mapped views, and passes the views in slot order to the superclass as
 * typed fields, one of them a GifImageView. The fragment and model variables are only stored.
 * invalidateAll sets the dirty bit and requests a rebind; executeBindings, which the framework
 * schedules, just clears the bit.
 */
package com.zenrivio.vpn.resources.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.resources.BR;
import com.zenrivio.vpn.resources.R;

/**
 * Data binding of vpn_fragment_home: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class VpnFragmentHomeBindingImpl extends VpnFragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of these entries, and the casts in the private constructor
        // must use the same numbers. For example, slot 4 is imgVpnButtonGif, which is cast to
        // GifImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dropDownView, 1);
        sViewsWithIds.put(R.id.imgOuterVpnButton, 2);
        sViewsWithIds.put(R.id.imgVpnButton, 3);
        sViewsWithIds.put(R.id.imgVpnButtonGif, 4);
        sViewsWithIds.put(R.id.ivDropDownIcon, 5);
        sViewsWithIds.put(R.id.ivTransIcon, 6);
        sViewsWithIds.put(R.id.ivVpnStatus, 7);
        sViewsWithIds.put(R.id.ivnetworkimage, 8);
        sViewsWithIds.put(R.id.networkStatusLayout, 9);
        sViewsWithIds.put(R.id.rlCountryListSelector, 10);
        sViewsWithIds.put(R.id.topLayout, 11);
        sViewsWithIds.put(R.id.tvCountryName, 12);
        sViewsWithIds.put(R.id.tvNetworkName, 13);
        sViewsWithIds.put(R.id.tvVpnProtectionTitle, 14);
        sViewsWithIds.put(R.id.tvVpnStatus, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public VpnFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root in slot 0 plus the fifteen mapped views in slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private VpnFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.zenrivio.vpn.vpn.ui.GifImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root RelativeLayout sits in slot 0 and is kept privately, since no id entry exposes
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so hasPendingBindings is true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, and executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A fragment or model of the wrong type throws ClassCastException; any other id returns
        // false without storing anything.
        if (BR.fragment == variableId) {
            setFragment((com.zenrivio.vpn.vpn.ui.VPNHomeFragment) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.vpn.vpn.ui.viewmodel.VPNHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zenrivio.vpn.vpn.ui.VPNHomeFragment Fragment) {
        // Neither setter marks the binding dirty or requests a rebind.
        this.mFragment = Fragment;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.vpn.vpn.ui.viewmodel.VPNHomeViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because no view property depends on the
            // variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

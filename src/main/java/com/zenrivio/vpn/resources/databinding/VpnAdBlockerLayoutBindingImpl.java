/*
 * Binds the ad-blocker card layout. On construction the root is walked once to collect the root
 * and six views into an array, and the superclass constructor receives the six views as typed
 * fields. The clickListener and model variables are stored but drive no view updates, because
 * executeBindings only clears the dirty flag. A rebind runs in two steps: invalidateAll sets a
 * dirty bit and requests a rebind, then the framework calls executeBindings.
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
 * Data binding of vpn_ad_blocker_layout: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class VpnAdBlockerLayoutBindingImpl extends VpnAdBlockerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 has no id entry and is kept
        // for the root, which is read into mboundView0 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adBlockerDesc, 1);
        sViewsWithIds.put(R.id.adBlockerTitle, 2);
        sViewsWithIds.put(R.id.adBlockerTitleTxt, 3);
        sViewsWithIds.put(R.id.toggleAdtbOff, 4);
        sViewsWithIds.put(R.id.toggleAdtbOn, 5);
        sViewsWithIds.put(R.id.toggleContainer, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VpnAdBlockerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root in slot 0 plus the six mapped views in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VpnAdBlockerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields are registered, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root, so the binding can be fetched from that
        // view later.
        setRootTag(root);
        // Starting dirty makes the first scheduled rebind run executeBindings once, even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty bit this binding sets, and any non-zero value makes
            // hasPendingBindings return true.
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
        // Ids this layout does not hold return false, so a caller sets a shared id on several
        // bindings and learns which ones took it. An object of the wrong type for a held id throws
        // ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.vpn.adtrckerblker.viewmodel.VPNAdBlockerCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is only stored; no rebind is requested.
        this.mClickListener = ClickListener;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.vpn.adtrckerblker.viewmodel.VPNAdBlockerCardViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Sets no view properties and only clears the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

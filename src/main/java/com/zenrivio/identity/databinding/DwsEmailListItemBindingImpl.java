/*
 * Supplies the concrete binding for the email list item. The layout has six id-mapped views under
 * a RelativeLayout root. The constructor maps seven slots, passes six views to the base class,
 * keeps the root and marks the binding dirty. setVariable routes only BR.asset to setAsset, which
 * stores the reference. executeBindings writes nothing to the views, so the asset does not change
 * them through this class.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.BR;
import com.zenrivio.identity.R;

public class DwsEmailListItemBindingImpl extends DwsEmailListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is found by id, using slots 1 to 6. Slot 0 is left for the root.
        sViewsWithIds.put(R.id.arrowRight, 1);
        sViewsWithIds.put(R.id.emailPanel, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.breachCount, 4);
        sViewsWithIds.put(R.id.iconActive, 5);
        sViewsWithIds.put(R.id.trash, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DwsEmailListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root at index 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DwsEmailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's order, which differs from the slot numbering.
        // For example, breachCount is slot 4 but the second argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding dirty. The bit stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.asset returns false and stores nothing.
        if (BR.asset == variableId) {
            setAsset((com.zenrivio.sdk.dws.vault.VaultService.AssetResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAsset(@Nullable com.zenrivio.sdk.dws.vault.VaultService.AssetResponse Asset) {
        // Only the field is assigned. No dirty bit is set and no rebind is requested.
        this.mAsset = Asset;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so a pass only clears the flags, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

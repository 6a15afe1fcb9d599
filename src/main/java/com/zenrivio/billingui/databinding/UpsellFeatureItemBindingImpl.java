/*
 * Binds upsell_feature_item to an object holding its root LinearLayout, the featureDesc and
 * featureTitle text views, the imgFeatureLogo image and the safeWebDescContainer layout. The
 * constructor maps the five views by id, keeps the root in a private field, tags it and marks the
 * binding dirty. The rebind the base class schedules only clears that flag. setVariable accepts
 * two ids, itemModel and model, and stores whichever arrives; both setters just keep the
 * reference.
 */
package com.zenrivio.billingui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.BR;
import com.zenrivio.billingui.R;

/**
 * Data binding of upsell_feature_item: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class UpsellFeatureItemBindingImpl extends UpsellFeatureItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order of these entries, and slot 0 is the root, so mapBindings
        // needs an array of size 5.
        sViewsWithIds.put(R.id.featureDesc, 1);
        sViewsWithIds.put(R.id.featureTitle, 2);
        sViewsWithIds.put(R.id.imgFeatureLogo, 3);
        sViewsWithIds.put(R.id.safeWebDescContainer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpsellFeatureItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpsellFeatureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot: bindings[1] is featureDesc and bindings[4] is
        // safeWebDescContainer. A view of another type under one of these ids throws when the
        // binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The base binding has no field for the root, so it is kept here so that its tag can be
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value; any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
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
        // itemModel is tested before model, and an id matching neither returns false so the caller
        // knows it was refused.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.billingui.ui.model.FeatureContentData) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.billingui.ui.viewmodel.TierDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.billingui.ui.model.FeatureContentData ItemModel) {
        // The value is only stored: nothing is marked dirty and no rebind is requested, so the
        // views never change because of it.
        this.mItemModel = ItemModel;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.billingui.ui.viewmodel.TierDetailsViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view in this layout takes a value
            // from the variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds upsell_plan_list_sub_item to an object holding the featureTitle and heading text views,
 * the imgFeatureLogo image and the root RelativeLayout. Here the base binding exposes the root
 * itself, as relLayoutView. The constructor maps four views, clears the root's tag, tags it with
 * this binding and marks it dirty. The rebind that follows only clears the flag. setVariable
 * accepts only featureContentData.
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
 * Data binding of upsell_plan_list_sub_item: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class UpsellPlanListSubItemBindingImpl extends UpsellPlanListSubItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3 and the root is slot 0, giving an array of size 4.
        sViewsWithIds.put(R.id.featureTitle, 1);
        sViewsWithIds.put(R.id.heading, 2);
        sViewsWithIds.put(R.id.imgFeatureLogo, 3);
    }

    public UpsellPlanListSubItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UpsellPlanListSubItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed last and becomes relLayoutView, so no private root
        // field is needed; the other casts must match slots 1 to 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // relLayoutView is the root, so this clears the root's tag before setRootTag stores the
        // binding on it.
        this.relLayoutView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value with one bit, keeping hasPendingBindings true
            // until executeBindings.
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
        // Any other id returns false, so a caller can tell the variable was not taken.
        if (BR.featureContentData == variableId) {
            setFeatureContentData((com.zenrivio.billingui.ui.model.FeatureContentData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeatureContentData(@Nullable com.zenrivio.billingui.ui.model.FeatureContentData FeatureContentData) {
        // Only the reference is kept: no dirty bit and no rebind, so the item's views do not
        // change.
        this.mFeatureContentData = FeatureContentData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind just resets the flag; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

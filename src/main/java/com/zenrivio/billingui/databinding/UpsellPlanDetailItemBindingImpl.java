/*
 * Binds upsell_plan_detail_item to an object holding the dividerThree view, the hintDetail and
 * planTitle text views and the viewStubRV list, with the root LinearLayout kept privately. The
 * constructor maps five views, tags the root and marks the binding dirty. The scheduled rebind
 * only clears that flag. setVariable routes detailsModel and viewHolder to setters that just keep
 * the references. The view holder type comes from TiersDetailsAdapter, which is presumably what
 * sets both variables.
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
 * Data binding of upsell_plan_detail_item: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class UpsellPlanDetailItemBindingImpl extends UpsellPlanDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow these entries and slot 0 is the root, so mapBindings is asked for
        // size 5.
        sViewsWithIds.put(R.id.dividerThree, 1);
        sViewsWithIds.put(R.id.hintDetail, 2);
        sViewsWithIds.put(R.id.planTitle, 3);
        sViewsWithIds.put(R.id.viewStubRV, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpsellPlanDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpsellPlanDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dividerThree is cast only to View, so any view type passes. viewStubRV must really be a
        // RecyclerView, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Kept here because the base binding has no field for the root; its tag is cleared on the
        // next line.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit replaces the all-ones starting value and keeps hasPendingBindings true
            // until the rebind runs.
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
        // detailsModel is checked first, then viewHolder; any other id returns false and stores
        // nothing.
        if (BR.detailsModel == variableId) {
            setDetailsModel((com.zenrivio.billingui.ui.model.TierDetailsModel) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((com.zenrivio.billingui.adapter.TiersDetailsAdapter.PlanDetailViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailsModel(@Nullable com.zenrivio.billingui.ui.model.TierDetailsModel DetailsModel) {
        // Storing the model marks nothing dirty and requests no rebind, so the views stay as they
        // are.
        this.mDetailsModel = DetailsModel;
    }

    @Override
    public void setViewHolder(@Nullable com.zenrivio.billingui.adapter.TiersDetailsAdapter.PlanDetailViewHolder ViewHolder) {
        // The holder reference is only kept; nothing here reads it back.
        this.mViewHolder = ViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind, since nothing is written to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

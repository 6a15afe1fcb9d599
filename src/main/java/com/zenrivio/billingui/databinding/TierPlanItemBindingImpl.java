/*
 * Binds the tier_plan_item layout to an object holding its root LinearLayout and the chkPremium
 * image view. The constructor collects the views into a two-slot array, passes them to the base
 * binding and tags the root. It then marks the binding dirty so the base class schedules
 * executeBindings, which only clears the flag. setVariable sends the model id to setModel and
 * refuses every other id.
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
 * Data binding of tier_plan_item: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class TierPlanItemBindingImpl extends TierPlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // chkPremium takes slot 1 and the root is always slot 0, so mapBindings is asked for an
        // array of size 2.
        sViewsWithIds.put(R.id.chkPremium, 1);
    }

    public TierPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TierPlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange is never given anything
        // to handle; a view of another type under these ids would fail the casts here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found again from the view.
        this.tierPlanContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with one bit, which is enough for
            // hasPendingBindings to report true until executeBindings runs.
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
        // Any other id returns false, so generic code setting variables can tell this layout has
        // no such variable.
        if (BR.model == variableId) {
            setModel((com.zenrivio.billingui.ui.viewmodel.TiersListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.billingui.ui.viewmodel.TiersListViewModel Model) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so a new model
        // never leads to executeBindings.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears under the same lock that invalidateAll and hasPendingBindings use, so after this
        // hasPendingBindings returns false on any thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

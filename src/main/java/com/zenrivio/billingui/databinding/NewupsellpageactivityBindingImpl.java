/*
 * Finds the page's views once through the id-to-index table, hands them to the generated base
 * class, and tracks pending work with a single dirty flag. invalidateAll marks the binding dirty
 * and schedules a rebind, and executeBindings clears the flag. setVariable routes BR ids to
 * setters that only keep the value.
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
 * Data binding of newupsellpageactivity: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class NewupsellpageactivityBindingImpl extends NewupsellpageactivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so slots 1 to
        // 12 need an array of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerHeader, 1);
        sViewsWithIds.put(R.id.dividerOne, 2);
        sViewsWithIds.put(R.id.nestedViewUpsell, 3);
        sViewsWithIds.put(R.id.planDetailsRl, 4);
        sViewsWithIds.put(R.id.planDetailsTitleTextView, 5);
        sViewsWithIds.put(R.id.subscriptionPlansDetail, 6);
        sViewsWithIds.put(R.id.tierDetailsRecycler, 7);
        sViewsWithIds.put(R.id.toolbarDivider, 8);
        sViewsWithIds.put(R.id.tvAlreadyPurchased, 9);
        sViewsWithIds.put(R.id.tvUpsellSubTitle, 10);
        // For example, tvUpsellTitle maps to 11, so bindings[11] is cast to
        // com.zenrivio.widget.TextView and passed as that field.
        sViewsWithIds.put(R.id.tvUpsellTitle, 11);
        sViewsWithIds.put(R.id.upsellTierRecycler, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewupsellpageactivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the 12 ids above. Adding an id to the table requires
        // raising this number and adding a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NewupsellpageactivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; it watches none, which is
        // why onFieldChange always returns false. The casts that follow must match the order of
        // the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zenrivio.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.zenrivio.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the root carried for mapping; setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This runs inside the constructor, after the field initializers, so the all-ones
            // starting value is replaced by 0x1 before anything can read it.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Ids other than these three, such as BR.item (9), return false, which tells the caller
        // the layout has no such variable.
        if (BR.activity == variableId) {
            setActivity((com.zenrivio.billingui.UpsellPageActivity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.zenrivio.billingui.listener.OnPlanPurchaseClickListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.billingui.ui.viewmodel.UpsellPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenrivio.billingui.UpsellPageActivity Activity) {
        // The value is only stored; no rebind is requested, since no expression reads it.
        this.mActivity = Activity;
    }

    @Override
    public void setListener(@Nullable com.zenrivio.billingui.listener.OnPlanPurchaseClickListener Listener) {
        this.mListener = Listener;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.billingui.ui.viewmodel.UpsellPageViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false; there are no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

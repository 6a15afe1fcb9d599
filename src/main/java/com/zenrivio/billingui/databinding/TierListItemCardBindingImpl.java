/*
 * Finds a tier card's views through the id-to-index table and passes them to the base class, with
 * the CardView root as tierCard. The dirty flag and setVariable work the same way as in
 * NewupsellpageactivityBindingImpl.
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
 * Data binding of tier_list_item_card: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class TierListItemCardBindingImpl extends TierListItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 hold the listed views and slot 0 holds the CardView root, so the array has
        // 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMonthly, 1);
        sViewsWithIds.put(R.id.btnMonthlyRL, 2);
        sViewsWithIds.put(R.id.btnYearly, 3);
        sViewsWithIds.put(R.id.btnYearlyRL, 4);
        sViewsWithIds.put(R.id.discountText, 5);
        sViewsWithIds.put(R.id.featureListContainer, 6);
        sViewsWithIds.put(R.id.rlPaymentSubPlan, 7);
        sViewsWithIds.put(R.id.tierPlanType, 8);
        sViewsWithIds.put(R.id.tierPlanYourPlan, 9);
    }

    public TierListItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This 10 must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TierListItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, and bindings[0], the root
        // CardView, comes between rlPaymentSubPlan and tierPlanType. For example, btnYearly is
        // bindings[3], a Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zenrivio.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.zenrivio.widget.TextView) bindings[8]
            , (com.zenrivio.widget.TextView) bindings[9]
            );
        // tierCard is the root, so clearing its tag and then calling setRootTag leaves this
        // binding findable from the card view.
        this.tierCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Field initializers run after super returns, so the all-ones starting value has
            // already been replaced by 0x1 when the constructor ends.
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
        // Only planPurchaseListener and tierDetailsModel are known here; other ids, such as
        // BR.listener (11), return false.
        if (BR.planPurchaseListener == variableId) {
            setPlanPurchaseListener((com.zenrivio.billingui.listener.OnPlanPurchaseClickListener) variable);
        }
        else if (BR.tierDetailsModel == variableId) {
            setTierDetailsModel((com.zenrivio.billingui.ui.model.TierDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlanPurchaseListener(@Nullable com.zenrivio.billingui.listener.OnPlanPurchaseClickListener PlanPurchaseListener) {
        // The value is stored only; no rebind is requested, because no expression reads it.
        this.mPlanPurchaseListener = PlanPurchaseListener;
    }

    @Override
    public void setTierDetailsModel(@Nullable com.zenrivio.billingui.ui.model.TierDetailsModel TierDetailsModel) {
        this.mTierDetailsModel = TierDetailsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, which matches the 0 passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds upsell_legal_page_activity to an object exposing its ten id'd views, from the bottom bar
 * and Buy button to the legal RecyclerView and the privacy text. The constructor maps eleven
 * views, keeps the root RelativeLayout privately, tags it and marks the binding dirty.
 * executeBindings writes nothing to the views. SubscriptionLegalFragment therefore sets their
 * text, visibility and click handling directly through the exposed fields.
 */
package com.zenrivio.billingui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.R;

/**
 * Data binding of upsell_legal_page_activity: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class UpsellLegalPageActivityBindingImpl extends UpsellLegalPageActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10 in this order, and the root is slot 0, so the array passed to
        // mapBindings has 11 entries.
        sViewsWithIds.put(R.id.bottomView, 1);
        sViewsWithIds.put(R.id.btnBuy, 2);
        sViewsWithIds.put(R.id.btnBuyRL, 3);
        sViewsWithIds.put(R.id.includeTrialDays, 4);
        sViewsWithIds.put(R.id.legalScrollView, 5);
        sViewsWithIds.put(R.id.titlePlanWork, 6);
        sViewsWithIds.put(R.id.toolbarDivider, 7);
        sViewsWithIds.put(R.id.upsellLegalDataList, 8);
        sViewsWithIds.put(R.id.upsellLegalDataRv, 9);
        sViewsWithIds.put(R.id.upsellPrivacyNoticeText, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UpsellLegalPageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UpsellLegalPageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must follow the slots: bindings[6] is titlePlanWork as an
        // AppCompatTextView, and bindings[9] is upsellLegalDataRv as a RecyclerView. A mismatched
        // view type throws here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root has no field in the base binding, so it is held here to clear its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true; this single bit replaces the
            // all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock, so a rebind finishing on another thread is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does here, because the layout takes no values from
            // variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

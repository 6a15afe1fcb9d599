/*
 * Fills the title, description and sub-description texts of an education page from an
 * EducationFlowViewData item. setItem stores the item, marks flag 0 dirty and schedules a rebind.
 * executeBindings then copies the item's three strings into the text views, or clears them when
 * the item is null. Nothing is observed, so later changes inside the item appear only after
 * setItem or invalidateAll.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.R;

public class EducationFlowPagerItemBindingImpl extends EducationFlowPagerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All four child views are found by id in slots 1 to 4; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.dws_education_icon, 1);
        sViewsWithIds.put(R.id.education_title, 2);
        sViewsWithIds.put(R.id.education_desc, 3);
        sViewsWithIds.put(R.id.education_sub_desc, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EducationFlowPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EducationFlowPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-invalidation bit. It lies inside the 0x3 mask tested in
                // executeBindings, so all three texts are set again.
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
                // Only BR.item is accepted; any other id returns false.
                if (com.zenrivio.identity.BR.item == variableId) {
            setItem((com.zenrivio.identity.data.EducationFlowViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenrivio.identity.data.EducationFlowViewData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 (0x1) is the item bit; like the invalidation bit, it falls within 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenrivio.identity.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem that arrives during the update
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrivio.identity.data.EducationFlowViewData item = mItem;
        // Either bit rewrites all three texts together. With a null item each setText gets null,
        // which empties the view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationTitle, item != null ? item.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationDesc, item != null ? item.getDescription() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationSubDesc, item != null ? item.getSub_description() : null);
        }
    }
    /**
     * The constructor's call to invalidateAll replaces this all-ones value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

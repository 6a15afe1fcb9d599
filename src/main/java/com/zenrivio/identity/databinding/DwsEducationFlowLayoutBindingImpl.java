/*
 * Supplies the concrete binding for the education-flow layout, whose four named views sit under a
 * LinearLayout root. The layout has no variables or expressions. The constructor maps five slots,
 * passes four views to the base class and keeps the root. It then marks the binding dirty.
 * executeBindings has nothing to evaluate and only resets the flags.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.R;

public class DwsEducationFlowLayoutBindingImpl extends DwsEducationFlowLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the bindings[] indexes the constructor reads. For
        // example, btn_next is slot 4, and bindings[4] is the first argument the constructor
        // passes up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.education_pager, 2);
        sViewsWithIds.put(R.id.fixed_icon_tabs, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DwsEducationFlowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root at index 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DwsEducationFlowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.zenrivio.identity.indicator.DotsIndicator) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is held locally because the base class has no field for it. Its tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marking the binding dirty makes hasPendingBindings true until the first
                // executeBindings pass clears the flags.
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a pass consists only of resetting the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

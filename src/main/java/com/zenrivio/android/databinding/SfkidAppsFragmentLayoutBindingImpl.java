/*
 * Concrete binding for the tabbed apps layout that locates its three views and stores the two
 * variables, but binds no view property to them. The constructor maps the views once and clears
 * the root's tag. The dirtyFlags mask exists only for the base class's pending-binding protocol:
 * invalidateAll sets 0x4 and requests a rebind, executeBindings clears the mask, and nothing else
 * sets a bit. As a result, hasPendingBindings is true only between an invalidateAll and the next
 * pass.
 */
package com.zenrivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.BR;
import com.zenrivio.android.R;

public class SfkidAppsFragmentLayoutBindingImpl extends SfkidAppsFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are indexes into the bindings array; index 0 is the root.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public SfkidAppsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array in one walk over the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private SfkidAppsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 makes hasPendingBindings true until executeBindings runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for model and fragment and false for any other id.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenrivio.android.sf.viewmodels.KidAppsViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zenrivio.android.sf.fragments.SFKidAppsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.android.sf.viewmodels.KidAppsViewModel Model) {
        // The value is only stored, because no view reads it.
        this.mModel = Model;
    }
    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.SFKidAppsFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case because no observable is registered, so no field change can
        // trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the mask is all that is needed for
            // hasPendingBindings to return false.
            this.dirtyFlags = 0;
        }
    }
    // 0x4L: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds app_detail_layout, which holds a RecyclerView and five TextViews. mapBindings fills a
 * 7-slot array, the constructor passes it to the base class, and a rebind merely clears the dirty
 * flag. The fragment and model are stored without touching any view.
 */
package com.zenrivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.BR;
import com.zenrivio.android.R;

/**
 * Data binding of app_detail_layout: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class AppDetailLayoutBindingImpl extends AppDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.screenshots, 5);
        sViewsWithIds.put(R.id.subheaderText, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six id'd views; a new one takes number 7 and raises the count to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AppDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 must be the RecyclerView and the rest TextViews, in the base class's order; a
        // type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one dirty bit, then requestRebind schedules executeBindings.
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
        // Fragment and model are the only ids accepted. Any other id returns false, and a value of
        // the wrong class fails the cast.
        if (BR.fragment == variableId) {
            setFragment((com.zenrivio.android.sf.fragments.AppDetailFragment) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.android.sf.viewmodels.AppDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.AppDetailFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.android.sf.viewmodels.AppDetailViewModel Model) {
        // Only stored; no dirty bit or rebind follows, since nothing in the layout reads it.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so nothing ever counts as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; resetting the flags ends the pending state until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

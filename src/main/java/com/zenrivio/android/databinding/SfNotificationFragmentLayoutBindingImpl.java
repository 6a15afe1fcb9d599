/*
 * Builds the binding for a LinearLayout root whose five id'd views are a content container, a
 * handle image, a SlidingDrawer, a TabLayout and a ViewPager, handing each to the base binding as
 * a typed field. mapBindings fills an array by the slot numbers in the static table, with the root
 * in slot 0. The model and fragment variables are kept in fields without any rebind.
 * executeBindings only resets the dirty flag.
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
 * Data binding of sf_notification_fragment_layout: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class SfNotificationFragmentLayoutBindingImpl extends SfNotificationFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so ids are numbered from 1. Each number must match the cast in
        // the private constructor; for example, R.id.viewPager goes to bindings[5] as a ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.handle, 2);
        sViewsWithIds.put(R.id.slider, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SfNotificationFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SfNotificationFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zenrivio.widget.SlidingDrawer) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding marker tag from the root once the root has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass; until that pass runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false. Passing the wrong type for model or fragment fails with
        // ClassCastException.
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
        // Stored without setting a dirty bit or asking for a rebind.
        this.mModel = Model;
    }

    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.SFKidAppsFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the pass's only effect, and it ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

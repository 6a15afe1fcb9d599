/*
 * Builds the binding for a LinearLayout root that holds seven views found by id: a card container,
 * a line, a logo, two texts with their container, and an action text. The static table tells
 * mapBindings which array slot each id goes in, and the private constructor casts each slot to its
 * view type in the order the base constructor expects. Setting the model or fragment marks nothing
 * dirty and never asks for a rebind. executeBindings only clears the dirty flag, so binding never
 * changes a view.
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
 * Data binding of safe_family_entry_fragment_layout: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class SafeFamilyEntryFragmentLayoutBindingImpl extends SafeFamilyEntryFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root view in slot 0. Each number must
        // match the index the private constructor casts: R.id.profileName goes into bindings[6]
        // and is passed on as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCountCardContainer, 1);
        sViewsWithIds.put(R.id.horizontalLine, 2);
        sViewsWithIds.put(R.id.kidProfileLogo, 3);
        sViewsWithIds.put(R.id.profileDesc, 4);
        sViewsWithIds.put(R.id.profileDescContainer, 5);
        sViewsWithIds.put(R.id.profileName, 6);
        sViewsWithIds.put(R.id.viewProfileAction, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SafeFamilyEntryFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the array: the root plus the seven views with ids, one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SafeFamilyEntryFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is how many observable fields this binding listens to, which is why onFieldChange
        // has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout's binding marker once the view has been
        // found, so the tag is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings is true until
        // executeBindings runs.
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
        // An unknown id returns false, so the caller can tell this layout has no such variable. A
        // value of the wrong type for model or fragment throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.zenrivio.android.sf.viewmodels.KidScreenTimeAndAppViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zenrivio.android.sf.fragments.SFHomeFeatureFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.android.sf.viewmodels.KidScreenTimeAndAppViewModel Model) {
        // Only the field changes here; no dirty bit is set and no rebind is asked for.
        this.mModel = Model;
    }

    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.SFHomeFeatureFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply. Clearing the flag is what makes hasPendingBindings return
            // false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the feature title layout. The public constructor maps the layout's single
 * view, stores it as title, tags the root with this binding and marks the binding dirty.
 * setVariable routes the model id to setModel, which only stores the view model. executeBindings
 * only clears the dirty flags, so this code writes no view property from the model.
 */
package com.zenrivio.billingui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.billingui.BR;
import com.zenrivio.billingui.ui.viewmodel.TiersListViewModel;

public class UpsellFeatureTitleBindingImpl extends UpsellFeatureTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UpsellFeatureTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and the returned array holds the root TextView at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private UpsellFeatureTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 tracked observable fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the view's tag once mapping is done; setRootTag then attaches this binding to the
        // root so it can be found from that view.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2. Any non-zero value makes
                // hasPendingBindings true until executeBindings resets the flags to 0.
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
        // Any other id returns false, so a caller knows the variable was ignored; a value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((TiersListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TiersListViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the superclass constructor and before the constructor body calls
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

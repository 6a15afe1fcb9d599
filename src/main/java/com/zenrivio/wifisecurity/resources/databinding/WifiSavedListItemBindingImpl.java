/*
 * Connects an inflated wifi_saved_list_item row to its binding. mapBindings fills an 8-slot array
 * from the view tree, and the private constructor casts the slots in order for the superclass.
 * mDirtyFlags, guarded by the object's lock, records whether a binding pass is due. setVariable
 * routes the itemModel and model ids to their typed setters.
 */
package com.zenrivio.wifisecurity.resources.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.wifisecurity.resources.BR;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Data binding of wifi_saved_list_item: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class WifiSavedListItemBindingImpl extends WifiSavedListItemBinding {

    /**
     * There are no included layouts, so nothing nested is bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id's slot in the bindings array; the constructor's casts must keep this order.
        // For example, checkbox is slot 2 and arrives as the CheckBox argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionTime, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.content_panel, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.summary, 5);
        sViewsWithIds.put(R.id.summaryIcon, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WifiSavedListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WifiSavedListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields (the 0), which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root has no id entry and takes slot 0. Its tag is cleared so setRootTag can store
        // this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set until the first binding pass.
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
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts itemModel and model. Any other id returns false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.wifi.ui.viewmodel.SavedListViewModel.SavedListItem) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.zenrivio.wifi.ui.viewmodel.SavedListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.wifi.ui.viewmodel.SavedListViewModel.SavedListItem ItemModel) {
        // Stores the value without marking anything dirty, so no rebind follows; setModel does the
        // same.
        this.mItemModel = ItemModel;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.wifi.ui.viewmodel.SavedListViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; the row's views are left as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

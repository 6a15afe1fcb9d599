/*
 * Binds the uninstall activity layout. mapBindings gathers the root and eight id'd views, the
 * private constructor hands them to the base class in slot order, and a rebind only resets the
 * dirty flag. The activity and view model are kept as plain fields, so setting them updates no
 * view.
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
 * Data binding of activity_sf_uninstall: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class ActivitySfUninstallBindingImpl extends ActivitySfUninstallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are slots in the bindings array, starting at 1, because the root always
        // occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btn_send, 2);
        sViewsWithIds.put(R.id.dropShadow, 3);
        sViewsWithIds.put(R.id.imgUninstallIllust, 4);
        sViewsWithIds.put(R.id.llRequestStatus, 5);
        sViewsWithIds.put(R.id.tvChildName, 6);
        sViewsWithIds.put(R.id.tvUninstallHeading, 7);
        sViewsWithIds.put(R.id.tvUninstallInstruction, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySfUninstallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight id'd views; adding one needs number 9 and a count of 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySfUninstallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order and types must match the base class: slot 3 is cast to a plain View and the others
        // to their widget classes, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the single dirty bit and asks for a rebind, which runs executeBindings.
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
        // Returns false for ids not used here, such as BR.model, so callers can tell; a wrong
        // value type fails the cast.
        if (BR.activity == variableId) {
            setActivity((com.zenrivio.android.sf.activities.SFUninstallActivity) variable);
        }
        else if (BR.uninstallViewModel == variableId) {
            setUninstallViewModel((com.zenrivio.android.sf.viewmodels.SFUninstallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenrivio.android.sf.activities.SFUninstallActivity Activity) {
        // Only kept; nothing is invalidated, because no binding expression uses it.
        this.mActivity = Activity;
    }

    @Override
    public void setUninstallViewModel(@Nullable com.zenrivio.android.sf.viewmodels.SFUninstallViewModel UninstallViewModel) {
        this.mUninstallViewModel = UninstallViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work; hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the permission-request dialog layout. mapBindings collects the root and seven id'd views
 * into an array, the private constructor passes them to the base class, and every rebind just
 * clears the dirty flag. Variables are only stored, so setting one changes no view.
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
 * Data binding of activity_sf_request_permission_dialog: every view is looked up by its id; the layout binds no expressions, so
 * the variables are only stored.
 */
public class ActivitySfRequestPermissionDialogBindingImpl extends ActivitySfRequestPermissionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // An id's number is its slot in the bindings array; slot 0 is the root, so numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPrimary, 1);
        sViewsWithIds.put(R.id.btnSecondary, 2);
        sViewsWithIds.put(R.id.etRequestMsg, 3);
        sViewsWithIds.put(R.id.imgMsgRequests, 4);
        sViewsWithIds.put(R.id.llButtonPanel, 5);
        sViewsWithIds.put(R.id.padding12, 6);
        sViewsWithIds.put(R.id.tvChildName, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySfRequestPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root and the seven views above; a new id'd view needs the next number
        // and a count of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySfRequestPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base class's field order, and each cast assumes the view in
        // that slot has that type; otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit in use; requestRebind then schedules executeBindings.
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
        // An id this layout doesn't declare returns false, and a value of the wrong class throws
        // ClassCastException at the cast.
        if (BR.activity == variableId) {
            setActivity((com.zenrivio.android.sf.activities.SFRequestPermissionDialog) variable);
        }
        else if (BR.uninstallDialogViewModel == variableId) {
            setUninstallDialogViewModel((com.zenrivio.android.sf.viewmodels.SFPermissionRequestDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenrivio.android.sf.activities.SFRequestPermissionDialog Activity) {
        // Only stores the value: no dirty bit is set and no rebind is requested, as no expression
        // reads the variable.
        this.mActivity = Activity;
    }

    @Override
    public void setUninstallDialogViewModel(@Nullable com.zenrivio.android.sf.viewmodels.SFPermissionRequestDialogViewModel UninstallDialogViewModel) {
        this.mUninstallDialogViewModel = UninstallDialogViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no view to update; clearing the flags makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

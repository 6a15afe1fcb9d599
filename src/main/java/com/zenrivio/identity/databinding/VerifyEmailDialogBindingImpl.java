/*
 * Concrete binding for verify_email_dialog. The constructor maps the root and ten child views by
 * id into an array, casts each slot to its widget type for the base class and schedules one
 * binding pass. The layout has no variables, so setVariable refuses every id and executeBindings
 * does nothing but clear the dirty flags under the lock.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.R;

public class VerifyEmailDialogBindingImpl extends VerifyEmailDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 must line up with the casts in the private constructor; slot 0 is always
        // the root.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.enter_pin_code, 2);
        sViewsWithIds.put(R.id.pic_code_divider, 3);
        sViewsWithIds.put(R.id.dws_otp_wrong_text, 4);
        sViewsWithIds.put(R.id.dws_email_expire_time, 5);
        sViewsWithIds.put(R.id.dws_email_expire_time_description, 6);
        sViewsWithIds.put(R.id.dws_email_resend, 7);
        sViewsWithIds.put(R.id.progress_bar_ring, 8);
        sViewsWithIds.put(R.id.itsme, 9);
        sViewsWithIds.put(R.id.cancel, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerifyEmailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VerifyEmailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the view type at that slot; for example, slot 2 is taken as an
        // EditText and slot 3, pic_code_divider, as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the scheduled pass sees a fully built
        // binding.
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
        // The result always ends false, because the layout declares no variables to accept.
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 and the binding
     * pass resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

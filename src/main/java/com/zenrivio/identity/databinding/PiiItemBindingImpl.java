/*
 * Fills a pii_item row from a PIIData: its text, its password, and an icon that is shown only for
 * a positive resource id. setPersonaldata, or setVariable with the personaldata id, stores the
 * item, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears the flags under the lock and copies the item's fields
 * into the views. The flags are shared between the caller's thread and the binding pass, hence the
 * synchronized blocks.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.R;

public class PiiItemBindingImpl extends PiiItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pii_icon, 1);
        sViewsWithIds.put(R.id.piiData, 2);
        sViewsWithIds.put(R.id.piiPassword, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PiiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the icon, data and password views at 1 to 3, as
        // sViewsWithIds maps them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PiiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and setPersonaldata uses 0x1; executeBindings
                // rebinds on either.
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
                // Any other id is refused by returning false, and the stored item is left
                // unchanged.
                if (com.zenrivio.identity.BR.personaldata == variableId) {
            setPersonaldata((com.zenrivio.identity.data.PIIData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonaldata(@Nullable com.zenrivio.identity.data.PIIData Personaldata) {
        this.mPersonaldata = Personaldata;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 from invalidateAll, so a refresh that was already
            // requested is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenrivio.identity.BR.personaldata);
        super.requestRebind();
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
        com.zenrivio.identity.data.PIIData personaldata = mPersonaldata;
        // 0x3 covers both bits. For example, after setPersonaldata alone the flags are 0x1, 0x1 &
        // 0x3 is 1, and all three views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.piiData, personaldata != null ? personaldata.getData() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.piiPassword, personaldata != null ? personaldata.getPassword() : null);
            // A null item yields -1, so the icon is hidden; a resource id of 0 or below hides it
            // as well, leaving any earlier image set but not shown.
            int icon = personaldata != null ? personaldata.getResId() : -1;
            if (icon > 0) {
                this.piiIcon.setImageResource(icon);
            }
            this.piiIcon.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

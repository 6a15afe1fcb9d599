/*
 * Binds one protection-setting list item, a card with a title, a description, a container and a
 * radio button, to a VpnProtectMeSettingModel. Changes are tracked in a dirty-flag word.
 * setItemModel sets bit 0x1 and invalidateAll sets bit 0x2, and either bit asks for a rebind.
 * executeBindings takes and clears the flags under a lock, reads the model's title and
 * description, and writes them into the two text views. Only these two texts are bound from the
 * model: the radio button and container are exposed for other code to use.
 */
package com.zenrivio.vpn.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.BR;
import com.zenrivio.vpn.ui.R;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel;

 public class VpnProtectMeSettingListItemBindingImpl extends VpnProtectMeSettingListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The container and radio button carry view ids and go to binding slots 3 and 4. Slots 0
        // to 2 (root card, title, description) are found by their binding tags, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpn_protect_setting_container, 3);
        sViewsWithIds.put(R.id.rbnSelectedItem, 4);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.CardView mboundView0;

    public VpnProtectMeSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VpnProtectMeSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. There are none, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.RelativeLayout) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
        // The binding tags are cleared once the views are mapped, so they no longer sit on the
        // views after setup.
        this.mboundView0.setTag(null);
        this.tvVpnSettingProtectDesc.setTag(null);
        this.vpnSettingTitle.setTag(null);
        setRootTag(root);
        // invalidateAll in the constructor schedules the first bind, so the texts are filled even
        // if no model is ever set (they are then set to null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits with 0x2. That is enough, because
                // executeBindings treats 0x2 and 0x1 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the constructor's all-ones start value, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemModel variable is recognised. For any other id the method returns false, so
        // a generic caller can tell the variable was not bound here.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel ItemModel) {
        // The field is written before the dirty bit is set, so a bind that sees the 0x1 bit also
        // reads the new model.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told itemModel changed, and then a rebind is requested,
        // which runs executeBindings later rather than now.
        notifyPropertyChanged(BR.itemModel);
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
            // The flags are copied and zeroed under the same lock the setters use. A change that
            // arrives while binding runs sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelVpnProtectSettingDesc = null;
        com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel itemModel = mItemModel;
        java.lang.String itemModelVpnProtectSettingTitle = null;

        // For example, after setItemModel the flags are 0x1, and 0x1 & 0x3 = 0x1, which is
        // nonzero, so the texts are reread. A zero word means nothing changed and skips both reads
        // and writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and setText then clears both text views
                // instead of keeping stale text.
                if (itemModel != null) {
                    // read itemModel.vpnProtectSettingDesc
                    itemModelVpnProtectSettingDesc = itemModel.getVpnProtectSettingDesc();
                    // read itemModel.vpnProtectSettingTitle
                    itemModelVpnProtectSettingTitle = itemModel.getVpnProtectSettingTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views are written together, because a single flag covers the whole model
            // and not each field separately.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnSettingProtectDesc, itemModelVpnProtectSettingDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpnSettingTitle, itemModelVpnProtectSettingTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps the two toggle icons of the dws_settings layout in step with a DWSSettingsViewModel.
 * setModel, or a change to either ObservableField, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, rereads only the
 * fields they cover and pushes the drawables into emailToggle and pushToggle. Each pass also moves
 * the change listeners to the fields the current model returns, so swapping the model or its
 * fields keeps notifications coming from the right objects.
 */
package com.zenrivio.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.identity.BR;
import com.zenrivio.identity.R;

/**
 * Data binding of dws_settings: the two toggle icons show the model's toggleDrawableForEmail and
 * toggleDrawableForPush, which the view model sets as the settings change.
 */
public class DwsSettingsBindingImpl extends DwsSettingsBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id to its slot in the array mapBindings fills. Slots 0 to 2 hold
     * the root and the two toggle icons, which carry binding tags that the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pageTop, 3);
        sViewsWithIds.put(R.id.dwsSettingsTitle, 4);
        sViewsWithIds.put(R.id.dwsSettingsNotifTitleText, 5);
        sViewsWithIds.put(R.id.dwsSettingsNotifDescrText, 6);
        sViewsWithIds.put(R.id.dwsSettingsToggleLayout, 7);
        sViewsWithIds.put(R.id.dwsSettingsEmailText, 8);
        sViewsWithIds.put(R.id.dwsSettingsPushText, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DwsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the two toggles and the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DwsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding watches: local field 0 is the push
        // drawable and 1 is the email drawable, matching onFieldChange and the updateRegistration
        // calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // The binding tags were needed only to find these views in mapBindings, so they are
        // cleared here.
        this.emailToggle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 3 (0x8), yet that bit lies in both masks used by executeBindings, 0xd for
     * push and 0xe for email, so a full invalidation refreshes both icons.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change or invalidation and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.model; any other id returns false and leaves the binding unchanged. A value
     * for BR.model that is not a DWSSettingsViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenrivio.identity.ui.viewmodel.DWSSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.identity.ui.viewmodel.DWSSettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 2 (0x4) belongs to both the push mask 0xd and the email mask 0xe, so a new
            // model, or null, rereads both fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of the binding itself that model changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration, so 0 is the push field and 1 is the email field. Returning true requests
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelToggleDrawableForPush((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeModelToggleDrawableForEmail((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelToggleDrawableForPush(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelToggleDrawableForPush, int fieldId) {
        // ObservableField.set notifies with BR._all, so only a whole-value change marks the push
        // flag 0x1; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelToggleDrawableForEmail(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelToggleDrawableForEmail, int fieldId) {
        // Same as for push, but marks the email flag 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updated sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelToggleDrawableForPush = null;
        android.graphics.drawable.Drawable modelToggleDrawableForPushGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelToggleDrawableForEmail = null;
        android.graphics.drawable.Drawable modelToggleDrawableForEmailGet = null;
        com.zenrivio.identity.ui.viewmodel.DWSSettingsViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Push is reread for flags 0, 2 or 3 (0xd is 1101 in binary). Example: only the push
            // field changed, so dirty is 0x1; 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only the push
            // icon is touched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.toggleDrawableForPush
                    modelToggleDrawableForPush = model.getToggleDrawableForPush();
                }
                // Moves listener slot 0 to the field the current model returns and detaches it
                // from any earlier one. With a null model it passes null and listens to nothing.
                updateRegistration(0, modelToggleDrawableForPush);
                if (modelToggleDrawableForPush != null) {
                    // read model.toggleDrawableForPush.get()
                    modelToggleDrawableForPushGet = modelToggleDrawableForPush.get();
                }
            }
            // Email uses mask 0xe (1110 in binary): flags 1, 2 or 3.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.toggleDrawableForEmail
                    modelToggleDrawableForEmail = model.getToggleDrawableForEmail();
                }
                updateRegistration(1, modelToggleDrawableForEmail);
                if (modelToggleDrawableForEmail != null) {
                    // read model.toggleDrawableForEmail.get()
                    modelToggleDrawableForEmailGet = modelToggleDrawableForEmail.get();
                }
            }
        }
        // A null model or field leaves the drawable null, and passing null clears the icon.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.emailToggle, modelToggleDrawableForEmailGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pushToggle, modelToggleDrawableForPushGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.toggleDrawableForPush
        flag 1 (0x2L): model.toggleDrawableForEmail
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}

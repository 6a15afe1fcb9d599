/*
 * Binds the blocked-apps screen: the root LinearLayout, an empty-state container and a
 * RecyclerView come from mapBindings, and an id-less TextView shows the model's noAppsPresentText.
 * Dirty bits mean 0x1 for a change of that observable field, 0x2 for a new model and 0x8 for
 * invalidate-all, and each path requests a rebind. executeBindings swaps the listener to the
 * current model's field and writes its text. The fragment variable is only held.
 */
package com.zenrivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.BR;
import com.zenrivio.android.R;

/**
 * Data binding of sfkid_blocked_apps_fragment_layout: the text at slot 1 shows the model's
 * noAppsPresentText, as in the allowed-apps layout.
 */
public class SfkidBlockedAppsFragmentLayoutBindingImpl extends SfkidBlockedAppsFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view has no id, so it is absent here and mapBindings reaches slot 1 through its
        // binding tag. Slot 0 is the root.
        sViewsWithIds.put(R.id.no_blocked_app_container, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public SfkidBlockedAppsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, text, empty-state container, RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private SfkidBlockedAppsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field is tracked: noAppsPresentText, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // kidBlockedAppFragment is bindings[0], the root; its marker tag is cleared once the view
        // has been mapped.
        this.kidBlockedAppFragment.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet the 0xb mask in executeBindings still includes it, so
                // the text is written on the first pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenrivio.android.sf.viewmodels.KidBlockedAppsViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zenrivio.android.sf.fragments.SFKidBlockedAppsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.android.sf.viewmodels.KidBlockedAppsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 forces the next pass to fetch the new model's field. notifyPropertyChanged
            // informs observers of this binding's model property before the rebind is scheduled.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.SFKidBlockedAppsFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 matches the updateRegistration(0, …) call; no other local field exists.
        switch (localFieldId) {
            case 0 :
                return onNoAppsPresentTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNoAppsPresentTextChange(androidx.databinding.ObservableField<java.lang.String> ModelNoAppsPresentText, int fieldId) {
        // set() on an ObservableField notifies with BR._all. Other field ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed atomically, so updates arriving mid-pass start a new
            // pass rather than vanishing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelNoAppsPresentTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNoAppsPresentText = null;
        com.zenrivio.android.sf.viewmodels.KidBlockedAppsViewModel model = mModel;

        // The mask 0xb covers the field-changed (0x1), model-set (0x2) and invalidate-all (0x8)
        // bits. For example, a field change alone gives 0x1 & 0xb, which is 1, so the text is
        // re-read.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    modelNoAppsPresentText = model.getNoAppsPresentText();
                }
                // Re-points local field 0 at the current model's field, unregistering any earlier
                // one. A null model leaves no listener.
                updateRegistration(0, modelNoAppsPresentText);


                if (modelNoAppsPresentText != null) {
                    // With no model or no field, null reaches setText.
                    modelNoAppsPresentTextGet = modelNoAppsPresentText.get();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNoAppsPresentTextGet);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}

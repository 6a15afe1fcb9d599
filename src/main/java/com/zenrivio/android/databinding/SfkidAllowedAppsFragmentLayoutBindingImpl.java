/*
 * Concrete binding for the allowed-apps layout that keeps one TextView's text in step with
 * model.noAppsPresentText. The constructor locates the views once. After that, changes are tracked
 * in the dirtyFlags bit mask, always under synchronized(this): setModel, invalidateAll and change
 * callbacks from the observed ObservableField set bits and request a rebind. executeBindings then
 * takes and clears the mask, reads the model's field and writes the text. updateRegistration(0,
 * ...) ties observable slot 0 to whatever field the current model returns, so a new model moves
 * the listener to its own field.
 */
package com.zenrivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.android.BR;
import com.zenrivio.android.R;

public class SfkidAllowedAppsFragmentLayoutBindingImpl extends SfkidAllowedAppsFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Each value is an index into the bindings array, so the no-app container lands at 2 and
        // the RecyclerView at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_allowed_app_container, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public SfkidAllowedAppsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 4-element array: index 0 is the root,
        // index 1 the text view, and indexes 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private SfkidAllowedAppsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // These views carried tags only so mapBindings could find them, and the tags are cleared
        // after mapping.
        this.kidAllowedAppFragment.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setModel is never called; with no model, that pass writes a
        // null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in, because a full rebind already covers any
                // partial bits.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the mask, because the
            // constructor calls invalidateAll.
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
            setModel((com.zenrivio.android.sf.viewmodels.KidAllowedAppsViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zenrivio.android.sf.fragments.SFKidAllowedAppsFragment) variable);
        }
        else {
            // A false result tells the caller that the variable id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenrivio.android.sf.viewmodels.KidAllowedAppsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xb mask, so the next pass reads noAppsPresentText again
            // from the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.zenrivio.android.sf.fragments.SFKidAllowedAppsFragment Fragment) {
        // No dirty bit is set and no rebind is requested; executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, which matches the field count of 1 passed to the base
                // constructor.
                return onNoAppsPresentTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNoAppsPresentTextChange(androidx.databinding.ObservableField<java.lang.String> ModelNoAppsPresentText, int fieldId) {
        // Only a change to the whole object (BR._all) marks the text dirty. Any other field id
        // returns false, so no rebind follows.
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
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelNoAppsPresentTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNoAppsPresentText = null;
        com.zenrivio.android.sf.viewmodels.KidAllowedAppsViewModel model = mModel;

        // 0xb is 0x8 | 0x2 | 0x1, so a full rebind, a new model or a changed text all lead here.
        // For example, after setModel the mask is 0x2, and 0x2 & 0xb is nonzero.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.noAppsPresentText
                    modelNoAppsPresentText = model.getNoAppsPresentText();
                }
                // With no model this registers null, which drops any listener left on the previous
                // model's field.
                updateRegistration(0, modelNoAppsPresentText);


                if (modelNoAppsPresentText != null) {
                    // read model.noAppsPresentText.get()
                    modelNoAppsPresentTextGet = modelNoAppsPresentText.get();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A missing model or field leaves the value null, and null is passed to setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNoAppsPresentTextGet);
        }
    }
    // 0x1L: model.noAppsPresentText, 0x2L: model, 0x8L: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}

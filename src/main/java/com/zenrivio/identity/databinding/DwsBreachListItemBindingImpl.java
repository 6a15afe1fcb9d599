/*
 * Binds one breach record to a list-row layout, showing its email, its title and a confidence
 * badge whose colour and background depend on whether the breach is remediated. The constructor
 * maps the inflated views into a slot array and passes them to the base class. It then marks
 * everything dirty so that the first rebind fills the row. setBreach stores the record and sets a
 * dirty bit. The later executeBindings pass snapshots and clears those bits under the object lock,
 * reads the breach fields and writes the four bound views.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.BR;
import com.zenrivio.identity.R;

public class DwsBreachListItemBindingImpl extends DwsBreachListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 4 to 7 are keyed by view id here. Slots 0 to 3 are not in this map, so
        // mapBindings has to find them through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrowRight, 4);
        sViewsWithIds.put(R.id.ll_title_and_confidence, 5);
        sViewsWithIds.put(R.id.reportedTime, 6);
        sViewsWithIds.put(R.id.icon, 7);
    }

    public DwsBreachListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-entry array indexed by slot number. Slot
        // 0 is the root, slots 1 to 3 are the tagged views and slots 4 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DwsBreachListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot cast to that view's type, in the base constructor's parameter
        // order. For example, the first argument is bindings[4], which sViewsWithIds assigns to
        // R.id.arrowRight.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags that mapBindings used to locate these four views are cleared once the views are
        // held in fields.
        this.breachEmail.setTag(null);
        this.confidence.setTag(null);
        this.parentView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the dirty bits so that the first rebind populates the row even before any breach is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything. Assigning it replaces the all-ones value
                // the field initializer gave, because that initializer runs before this
                // constructor body.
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
        // Only BR.breach is accepted. Any other id leaves the binding unchanged and returns false,
        // so the caller can tell that the variable does not belong to this layout.
        if (BR.breach == variableId) {
            setBreach((com.zenrivio.identity.data.DWSBreach) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBreach(@Nullable com.zenrivio.identity.data.DWSBreach Breach) {
        this.mBreach = Breach;
        synchronized(this) {
            // Bit 0x1 marks the breach as changed. The bit is set under the same lock that
            // executeBindings uses to read and clear the flags, so a concurrent bind cannot lose
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.breach);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the base
        // class is 0, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. If setBreach runs during the rest
            // of this pass, it sets a fresh bit that schedules another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BreachTitle = null;
        boolean BreachIsRemediate = false;
        com.zenrivio.identity.data.DWSBreach breach = mBreach;
        java.lang.String breachEmailEmailId = null;
        com.zenrivio.sdk.dws.ids.BreachInfo breachBreachInfo = null;
        int confidenceTextColor = 0;
        android.graphics.drawable.Drawable confidenceBackground = null;

        // Mask 0x3 covers both the breach-changed bit and the invalidate-all bit. For example,
        // flags of 0x2 after construction or 0x1 after setBreach both enter here, while 0 skips
        // all work.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null breach, every local keeps its default. The email and title become
                // null text, and BreachIsRemediate stays false, so the badge gets the red colour
                // and password_breach_bg.
                if (breach != null) {
                    // read breach.breachInfo
                    breachBreachInfo = breach.getBreachInfo();
                    // read breach.emailId
                    breachEmailEmailId = breach.getEmailId();
                    // read breach.isRemediate
                    BreachIsRemediate = breach.isRemediate();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // The extra bits record which branch of the remediation choice applies in the
                // local copy of the flags. Only the 0x3 bits decide below whether the views are
                // written.
                if(BreachIsRemediate) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // A breach with no breachInfo leaves the title null, which
                // TextViewBindingAdapter.setText shows as empty text.
                if (breachBreachInfo != null) {
                    // read (breach.breachInfo).title
                    BreachTitle = breachBreachInfo.getTitle();
                }

                // remediated breaches are shown in green, open ones in red
                confidenceTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(confidence, ((BreachIsRemediate) ? (R.color.valid_green) : (R.color.red_error)));
                // The badge background comes from the same remediation flag, resolved through
                // AppCompatResources against the confidence view's context.
                confidenceBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(confidence.getContext(), ((BreachIsRemediate) ? (R.drawable.resolved_breach_bg) : (R.drawable.password_breach_bg)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four view writes use the same 0x3 guard as the reads above, so the views are
            // only touched after their values have been computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breachEmail, breachEmailEmailId);
            this.confidence.setTextColor(confidenceTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confidence, confidenceBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, BreachTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

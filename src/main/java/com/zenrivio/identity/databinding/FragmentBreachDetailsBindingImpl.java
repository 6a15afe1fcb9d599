/*
 * Fills the breach details layout from a DWSBreachDetail. setBreach raises dirty bit 0x1 and
 * requests a rebind; executeBindings runs later, reads the breach, and sets the confidence label's
 * colour and background and the reported-time text and visibility. Whether the breach is
 * remediated chooses between green text on the resolved background and red text on the breach
 * background. The date shown is the breach date when DWSDateUtility accepts it and the publish
 * date otherwise, and the reported-time view is hidden when the formatted text is empty.
 * mDirtyFlags is shared with the setters and guarded by synchronizing on this.
 */
package com.zenrivio.identity.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenrivio.identity.BR;
import com.zenrivio.identity.R;
import com.zenrivio.identity.data.DWSBreachDetail;
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment;
import com.zenrivio.identity.util.DWSDateUtility;
import com.zenrivio.sdk.dws.ids.BreachDetails;

public class FragmentBreachDetailsBindingImpl extends FragmentBreachDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 (confidence and reportedTime) are not listed here, yet the constructor
        // still casts them from the same array.
        sViewsWithIds.put(R.id.mainContent, 3);
        sViewsWithIds.put(R.id.appIcon, 4);
        sViewsWithIds.put(R.id.riskDetailsList1, 5);
        sViewsWithIds.put(R.id.infoStolenCard, 6);
        sViewsWithIds.put(R.id.infoStolenList, 7);
        sViewsWithIds.put(R.id.additionalInfoText, 8);
        sViewsWithIds.put(R.id.whatCanIDo, 9);
        sViewsWithIds.put(R.id.whatCanIDoAns, 10);
        sViewsWithIds.put(R.id.infoStolen, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.appName, 13);
        sViewsWithIds.put(R.id.buttonPanel, 14);
        sViewsWithIds.put(R.id.btnActionPrimary, 15);
        sViewsWithIds.put(R.id.btnActionSecondary, 16);
        sViewsWithIds.put(R.id.progress, 17);
        sViewsWithIds.put(R.id.loading, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentBreachDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the root at 0, the two bound text views at 1 and 2, and the sixteen IDs
        // above at 3 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBreachDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the tags on the bound views and the root before setRootTag records the binding on
        // the root.
        this.confidence.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportedTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; executeBindings tests 0x5, so this bit alone
                // recomputes every bound view.
                mDirtyFlags = 0x4L;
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
        // Routes the value by its BR id; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.breach == variableId) {
            setBreach((DWSBreachDetail) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((BreachDetailsFragment) variable);
        }
        else {
            // Unknown ids return false, so callers can tell that the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBreach(@Nullable DWSBreachDetail Breach) {
        this.mBreach = Breach;
        synchronized(this) {
            // ORs in bit 0x1 without clearing other bits, so several changes made before a rebind
            // combine.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before scheduling the rebind.
        notifyPropertyChanged(BR.breach);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable BreachDetailsFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads the fragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter called during
            // binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DWSBreachDetail breach = mBreach;
        BreachDetails breachDetails = null;
        boolean breachIsRemediate = false;
        String breachDate = null;
        String breachPublishDate = null;
        boolean breachDateValid = false;
        String reportDate = null;
        int confidenceTextColor = 0;
        Drawable confidenceBackground = null;
        int reportedTimeVisibility = View.VISIBLE;

        // 0x5 means the breach changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // A null breach leaves breachDetails null and breachIsRemediate false, so it is shown
            // as unresolved, in red.
            if (breach != null) {
                breachDetails = breach.getBreachDetails();
                breachIsRemediate = breach.isRemediate();
            }
            // Bits 0x8 through 0x400 record which branch was taken; of these, only 0x20 is read
            // again below.
            if (breachIsRemediate) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
            }

            if (breachDetails != null) {
                breachDate = breachDetails.getBreachDate();
            }

            // Example: a remediated breach gets valid_green text on resolved_breach_bg; any other
            // breach gets red_error text on password_breach_bg.
            confidenceTextColor = getColorFromResource(confidence,
                    breachIsRemediate ? R.color.valid_green : R.color.red_error);
            confidenceBackground = AppCompatResources.getDrawable(confidence.getContext(),
                    breachIsRemediate ? R.drawable.resolved_breach_bg : R.drawable.password_breach_bg);

            // When there are no breach details, isValidDate receives null.
            breachDateValid = DWSDateUtility.INSTANCE.isValidDate(breachDate);
            if (breachDateValid) {
                dirtyFlags |= 0x40L;
            }
            else {
                // 0x20 marks a breach date that failed the check.
                dirtyFlags |= 0x20L;
            }
        }

        // the publish date is only needed when the breach date is not valid
        if ((dirtyFlags & 0x20L) != 0 && breachDetails != null) {
            breachPublishDate = breachDetails.getBreachPublishDate();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: an invalid breach date plus a publish date passes the publish date to
            // getBreachReportDate; with neither date, the formatter receives null.
            reportDate = DWSDateUtility.INSTANCE.getBreachReportDate(getRoot().getContext(),
                    breachDateValid ? breachDate : breachPublishDate);
            boolean reportDateEmpty = TextUtils.isEmpty(reportDate);
            // A null or empty result hides reportedTime with GONE so it takes no space; otherwise
            // the view stays VISIBLE, as initialised.
            if (reportDateEmpty) {
                dirtyFlags |= 0x400L;
                reportedTimeVisibility = View.GONE;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Views are updated only when 0x5 was set, so a pass with no relevant change leaves
            // them as they were.
            ViewBindingAdapter.setBackground(this.confidence, confidenceBackground);
            this.confidence.setTextColor(confidenceTextColor);
            this.reportedTime.setVisibility(reportedTimeVisibility);
            TextViewBindingAdapter.setText(this.reportedTime, reportDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

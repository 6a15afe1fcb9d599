/*
 * Concrete binding for dws_main_fragment that finds each view in an inflated tree and hands them
 * to the abstract base in constructor order. A static table gives each view id a slot from 1 to
 * 35. mapBindings fills a 36-slot array from that table, with the root at slot 0, and the private
 * constructor casts each slot to its field type. No variables or observable fields are bound, so
 * the dirty flags only record whether a rebind is pending: invalidateAll sets a bit, requestRebind
 * asks ViewDataBinding to run executeBindings, and executeBindings clears the bit.
 */
package com.zenrivio.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.identity.R;

public class DwsMainFragmentBindingImpl extends DwsMainFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array. For example, R.id.activeBreachCount
        // maps to 6, so bindings[6] becomes the activeBreachCount field. Each index must be unique
        // and lower than 36, the array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.countPanel, 4);
        sViewsWithIds.put(R.id.ll_active_breach, 5);
        sViewsWithIds.put(R.id.activeBreachCount, 6);
        sViewsWithIds.put(R.id.newBreachCountText, 7);
        sViewsWithIds.put(R.id.ll_resolved_breach, 8);
        sViewsWithIds.put(R.id.resolvedCount, 9);
        sViewsWithIds.put(R.id.addressedBreachCountText, 10);
        sViewsWithIds.put(R.id.newAlertPanel, 11);
        sViewsWithIds.put(R.id.newAlertTitle, 12);
        sViewsWithIds.put(R.id.img_new_alerts_info, 13);
        sViewsWithIds.put(R.id.lastUpdated, 14);
        sViewsWithIds.put(R.id.noAlertView, 15);
        sViewsWithIds.put(R.id.activeBreachRV, 16);
        sViewsWithIds.put(R.id.seeMoreNewAlert, 17);
        sViewsWithIds.put(R.id.resolvedPanel, 18);
        sViewsWithIds.put(R.id.resolvedTitle, 19);
        sViewsWithIds.put(R.id.img_resolved_hacks_info, 20);
        sViewsWithIds.put(R.id.resolvedLastUpdated, 21);
        sViewsWithIds.put(R.id.noResolvedBreachView, 22);
        sViewsWithIds.put(R.id.dwsRemediatedRV, 23);
        sViewsWithIds.put(R.id.seeMoreResolvedBreach, 24);
        sViewsWithIds.put(R.id.monitoredEmailPanel, 25);
        sViewsWithIds.put(R.id.ll_monitored_email_title_block, 26);
        sViewsWithIds.put(R.id.monitoredEmailTitle, 27);
        sViewsWithIds.put(R.id.img_monitored_emails_info, 28);
        sViewsWithIds.put(R.id.addEmail, 29);
        sViewsWithIds.put(R.id.noEmailMonitoredView, 30);
        sViewsWithIds.put(R.id.emailMonitoredRV, 31);
        sViewsWithIds.put(R.id.loading, 32);
        sViewsWithIds.put(R.id.loadingView, 33);
        // These two ids also appear in the scanning binding's table at slots 1 and 2; each binding
        // resolves them only within its own tree.
        sViewsWithIds.put(R.id.imgDarkWebScan, 34);
        sViewsWithIds.put(R.id.dws_scanning_title, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks root and returns an Object[] of size 36, which the private constructor
     * unpacks.
     */
    public DwsMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DwsMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. The
        // arguments that follow must keep the base constructor's parameter order, and each cast
        // throws ClassCastException if the view in that slot is of another class, for example if
        // slot 34 were not a LottieAnimationView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.airbnb.lottie.LottieAnimationView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the root RelativeLayout, and its tag is cleared once the views are found.
        // setRootTag then attaches this binding to root, and invalidateAll queues the first pass
        // once all fields are set.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the single bit 0x1 under the object lock, so hasPendingBindings
     * becomes true, then requests a rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use; any
     * nonzero value counts as pending.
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
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock and updates no view. After a pass, hasPendingBindings
     * reports false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

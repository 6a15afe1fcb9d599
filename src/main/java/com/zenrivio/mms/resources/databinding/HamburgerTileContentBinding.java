/*
 * Binds the hamburger_tile_content layout by finding four child views under a LinearLayout root.
 * The children are the notifications, activity report, protect-more-devices and remove-ads
 * entries, each stored as a plain View. bind is where the lookups happen, and both inflate
 * overloads pass their freshly inflated root to it. A missing entry makes bind throw a
 * NullPointerException naming the absent resource. Each field is otherwise set to a non-null view.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class HamburgerTileContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All four entries are held as View, so the lookups accept any widget type under these ids.
     * Callers wanting a specific class must cast.
     */
    @NonNull
    public final View myNotifications;

    @NonNull
    public final View navActivityReport;

    @NonNull
    public final View navProtectMoreDevices;

    @NonNull
    public final View removeAds;

    private HamburgerTileContentBinding(@NonNull LinearLayout rootLayout,
        @NonNull View myNotifications, @NonNull View navActivityReport,
        @NonNull View navProtectMoreDevices, @NonNull View removeAds) {
        this.rootLayout = rootLayout;
        this.myNotifications = myNotifications;
        this.navActivityReport = navActivityReport;
        this.navProtectMoreDevices = navProtectMoreDevices;
        this.removeAds = removeAds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HamburgerTileContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Looks up the four ids in field order, and the first null result decides the reported
        // name. For example, if nav_activity_report is missing, nav_protect_more_devices and
        // remove_ads are never looked up.
        missingId: {
            id = R.id.my_notifications;
            View myNotifications = rootView.findViewById(id);
            if (myNotifications == null) {
                break missingId;
            }

            id = R.id.nav_activity_report;
            View navActivityReport = rootView.findViewById(id);
            if (navActivityReport == null) {
                break missingId;
            }

            id = R.id.nav_protect_more_devices;
            View navProtectMoreDevices = rootView.findViewById(id);
            if (navProtectMoreDevices == null) {
                break missingId;
            }

            id = R.id.remove_ads;
            View removeAds = rootView.findViewById(id);
            if (removeAds == null) {
                break missingId;
            }

            return new HamburgerTileContentBinding((LinearLayout) rootView, myNotifications,
                navActivityReport, navProtectMoreDevices, removeAds);
        }
        // id was set immediately before the failed lookup, so the resource named here is exactly
        // the view that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HamburgerTileContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation. Attaching happens through addView
     * after inflation, so the binding's root is always the layout root.
     */
    @NonNull
    public static HamburgerTileContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hamburger_tile_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the empty_items layout by finding its description text, title text and tick image under a
 * RelativeLayout root and keeping them in final public fields. The inflate overloads build the
 * view tree from the layout and pass its root to bind, which does all the lookups. If any of the
 * three views is missing, bind throws a NullPointerException naming that view's resource. A
 * binding object therefore only exists when every field holds a real view.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class EmptyItemsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView emptyDescTextview;

    @NonNull
    public final TextView emptyTitleTextview;

    @NonNull
    public final ImageView icApTick;

    private EmptyItemsBinding(@NonNull RelativeLayout rootLayout,
        @NonNull TextView emptyDescTextview, @NonNull TextView emptyTitleTextview,
        @NonNull ImageView icApTick) {
        this.rootLayout = rootLayout;
        this.emptyDescTextview = emptyDescTextview;
        this.emptyTitleTextview = emptyTitleTextview;
        this.icApTick = icApTick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in field order, and id is reassigned before each one, so the error names the
     * first missing view. For example, if the description is found but the title is not, id still
     * holds empty_title_textview when the break fires. The root must itself be a RelativeLayout,
     * or the cast on return throws ClassCastException.
     */
    @NonNull
    public static EmptyItemsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.empty_desc_textview;
            TextView emptyDescTextview = rootView.findViewById(id);
            if (emptyDescTextview == null) {
                break missingId;
            }

            id = R.id.empty_title_textview;
            TextView emptyTitleTextview = rootView.findViewById(id);
            if (emptyTitleTextview == null) {
                break missingId;
            }

            id = R.id.ic_ap_tick;
            ImageView icApTick = rootView.findViewById(id);
            if (icApTick == null) {
                break missingId;
            }

            return new EmptyItemsBinding((RelativeLayout) rootView, emptyDescTextview,
                emptyTitleTextview, icApTick);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the resource rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and then calls addView, so the returned binding's root is
     * the layout root and never parent. Parent still supplies the layout params during inflation.
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static EmptyItemsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

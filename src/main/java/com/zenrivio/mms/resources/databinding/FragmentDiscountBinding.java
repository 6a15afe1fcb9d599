/*
 * Binds the fragment_discount layout by finding an action button, a description text, a
 * description container, a title text and a logo image under a LinearLayout root, and holding them
 * in final fields. Both inflate overloads end in bind, which is the single place where views are
 * looked up. A missing view makes bind throw a NullPointerException with that view's resource
 * name. Because of this, no binding is ever built with a null field. The root is exposed through
 * getRoot, typed as LinearLayout.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class FragmentDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button discountAction;

    @NonNull
    public final TextView discountDesc;

    /**
     * This is a separate LinearLayout found by its own id inside the root, not the root itself,
     * which is held privately and returned by getRoot.
     */
    @NonNull
    public final LinearLayout discountDescContainer;

    @NonNull
    public final TextView discountTitle;

    @NonNull
    public final ImageView imgDiscountLogo;

    private FragmentDiscountBinding(@NonNull LinearLayout rootLayout,
        @NonNull Button discountAction, @NonNull TextView discountDesc,
        @NonNull LinearLayout discountDescContainer, @NonNull TextView discountTitle,
        @NonNull ImageView imgDiscountLogo) {
        this.rootLayout = rootLayout;
        this.discountAction = discountAction;
        this.discountDesc = discountDesc;
        this.discountDescContainer = discountDescContainer;
        this.discountTitle = discountTitle;
        this.imgDiscountLogo = imgDiscountLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks the five ids in the order action, desc, desc container, title, logo, and the first
     * one not found is the one reported. If both the title and the logo are missing, only
     * discount_title appears in the message, because the block is left before the logo lookup.
     * Each lookup also relies on the found view being of the declared widget type.
     */
    @NonNull
    public static FragmentDiscountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.discount_action;
            Button discountAction = rootView.findViewById(id);
            if (discountAction == null) {
                break missingId;
            }

            id = R.id.discount_desc;
            TextView discountDesc = rootView.findViewById(id);
            if (discountDesc == null) {
                break missingId;
            }

            id = R.id.discount_desc_container;
            LinearLayout discountDescContainer = rootView.findViewById(id);
            if (discountDescContainer == null) {
                break missingId;
            }

            id = R.id.discount_title;
            TextView discountTitle = rootView.findViewById(id);
            if (discountTitle == null) {
                break missingId;
            }

            id = R.id.img_discount_logo;
            ImageView imgDiscountLogo = rootView.findViewById(id);
            if (imgDiscountLogo == null) {
                break missingId;
            }

            return new FragmentDiscountBinding((LinearLayout) rootView, discountAction,
                discountDesc, discountDescContainer, discountTitle, imgDiscountLogo);
        }
        // At this point id holds the id of the lookup that returned null, because every break
        // happens just after id is set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is passed only to size the layout params, and attachment is done afterwards by
     * addView, so bind always receives the layout root itself. The one-argument overload uses a
     * null parent and no attachment.
     */
    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the hamburger_title_layout layout, which exposes no child views; the binding holds only
 * the LinearLayout root returned by getRoot. bind checks the root for null and casts it, and
 * inflate supplies that root.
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

public final class HamburgerTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private HamburgerTitleLayoutBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HamburgerTitleLayoutBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HamburgerTitleLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    public static HamburgerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HamburgerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent when requested, so bind always receives
        // the layout root.
        View root = inflater.inflate(R.layout.hamburger_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

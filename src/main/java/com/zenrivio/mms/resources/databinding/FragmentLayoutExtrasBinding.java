/*
 * Binds the fragment_layout_extras layout, whose LinearLayout root also serves as the
 * following-view container. Only the news FrameLayout and the web blog LinearLayout are required.
 * The share button, the blog share image and the placeholder share button are stored even when
 * they are absent. bind is the single lookup point, and both inflate overloads feed it the
 * inflated root. A missing required view ends in a NullPointerException naming its resource.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class FragmentLayoutExtrasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * May be null, as may imgBlogShare and placeholderShareButton, because bind stores whatever
     * findViewById returned for them. Callers must check each of these before use.
     */
    @Nullable
    public final Button btnShare;

    /**
     * Holds the same object as rootLayout, since bind assigns the root view here instead of
     * looking up a child.
     */
    @NonNull
    public final LinearLayout followingViewContainer;

    @Nullable
    public final ImageView imgBlogShare;

    @NonNull
    public final FrameLayout newsContainer;

    @Nullable
    public final LinearLayout placeholderShareButton;

    @NonNull
    public final LinearLayout webBlogContainerLayout;

    private FragmentLayoutExtrasBinding(@NonNull LinearLayout rootLayout, @Nullable Button btnShare,
        @NonNull LinearLayout followingViewContainer, @Nullable ImageView imgBlogShare,
        @NonNull FrameLayout newsContainer, @Nullable LinearLayout placeholderShareButton,
        @NonNull LinearLayout webBlogContainerLayout) {
        this.rootLayout = rootLayout;
        this.btnShare = btnShare;
        this.followingViewContainer = followingViewContainer;
        this.imgBlogShare = imgBlogShare;
        this.newsContainer = newsContainer;
        this.placeholderShareButton = placeholderShareButton;
        this.webBlogContainerLayout = webBlogContainerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLayoutExtrasBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Only the two required lookups assign id, while the optional ones pass their id directly.
        // This way id can only name news_container or webBlog_Container_Layout when the block is
        // left. An absent share view never reaches the error path.
        missingId: {
            // Optional view, may be null: btnShare
            Button btnShare = rootView.findViewById(R.id.btnShare);

            // No lookup is done here; the root cast throws ClassCastException if the layout root
            // is not a LinearLayout.
            LinearLayout followingViewContainer = (LinearLayout) rootView;

            // Optional view, may be null: imgBlogShare
            ImageView imgBlogShare = rootView.findViewById(R.id.imgBlogShare);

            id = R.id.news_container;
            FrameLayout newsContainer = rootView.findViewById(id);
            if (newsContainer == null) {
                break missingId;
            }

            // Optional view, may be null: placeholderShareButton
            LinearLayout placeholderShareButton = rootView.findViewById(R.id.placeholder_share_button);

            id = R.id.webBlog_Container_Layout;
            LinearLayout webBlogContainerLayout = rootView.findViewById(id);
            if (webBlogContainerLayout == null) {
                break missingId;
            }

            return new FragmentLayoutExtrasBinding((LinearLayout) rootView, btnShare,
                followingViewContainer, imgBlogShare, newsContainer, placeholderShareButton,
                webBlogContainerLayout);
        }
        // Reached only when news_container or webBlog_Container_Layout was not found, checked in
        // that order, so the first of the two that is missing is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentLayoutExtrasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and then adds the root to parent when asked. With attachToParent true
     * and a null parent, the addView call throws.
     */
    @NonNull
    public static FragmentLayoutExtrasBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_layout_extras, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

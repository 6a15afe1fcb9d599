/*
 * Binds the blog full-view layout: a LinearLayout root with a LinearLayout used as the progress
 * bar and a LollipopFixedWebView. Every inflate call goes through bind, which resolves both
 * children by ID in turn and throws NullPointerException naming the first absent one, so a
 * returned binding has every field set.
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
import com.zenrivio.widget.LollipopFixedWebView;

public final class BlogFullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final LollipopFixedWebView webView;

  private BlogFullViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout progressBar,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blog_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogFullViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, and id is updated
    // before each lookup so the path knows which view failed.
    missingId: {
      id = R.id.progress_bar;
      LinearLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported ahead
      // of a root that is not a LinearLayout.
      return new BlogFullViewBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

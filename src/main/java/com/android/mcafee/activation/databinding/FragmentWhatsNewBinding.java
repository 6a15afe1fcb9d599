/*
 * Holds typed references to the views of fragment_whats_new. inflate builds the view tree and
 * hands its root to bind. bind resolves each required child in a fixed order and returns a binding
 * only when all of them exist. whatsNewParent is not looked up: it is the root itself, so it and
 * getRoot() are the same object.
 */
package com.android.mcafee.activation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.activation.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.TextView;

/**
 * Typed references to the views of the fragment_whats_new layout, whose root is a LinearLayout.
 */
public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final MaterialButton whatsNewBtn;

  @NonNull
  public final TextView whatsNewDesc;

  @NonNull
  public final LinearLayout whatsNewParent;

  @NonNull
  public final ProgressBar whatsNewProgress;

  @NonNull
  public final TextView whatsNewTitle;

  private FragmentWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull MaterialButton whatsNewBtn, @NonNull TextView whatsNewDesc,
      @NonNull LinearLayout whatsNewParent, @NonNull ProgressBar whatsNewProgress,
      @NonNull TextView whatsNewTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.whatsNewBtn = whatsNewBtn;
    this.whatsNewDesc = whatsNewDesc;
    this.whatsNewParent = whatsNewParent;
    this.whatsNewProgress = whatsNewProgress;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets layout params from the parent. It is then added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: imageView2, whats_new_btn, whats_new_desc,
    // whats_new_progress, whats_new_title. When several are missing, the first one in that order
    // is the one reported. For example, if both the button and the title are absent, the error
    // names whats_new_btn.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.whats_new_btn;
      MaterialButton whatsNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewBtn == null) {
        break missingId;
      }

      id = R.id.whats_new_desc;
      TextView whatsNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewDesc == null) {
        break missingId;
      }

      // This step sets no id and cannot fail, so whats_new_parent can never be the reported
      // missing id. The cast still throws ClassCastException if the root is another type.
      LinearLayout whatsNewParent = (LinearLayout) rootView;

      id = R.id.whats_new_progress;
      ProgressBar whatsNewProgress = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewProgress == null) {
        break missingId;
      }

      id = R.id.whats_new_title;
      TextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as whatsNewParent, so both fields
      // point at the same view.
      return new FragmentWhatsNewBinding((LinearLayout) rootView, imageView2, whatsNewBtn,
          whatsNewDesc, whatsNewParent, whatsNewProgress, whatsNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full "package:id/name" resource name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

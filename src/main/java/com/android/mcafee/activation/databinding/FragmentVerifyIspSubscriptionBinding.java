/*
 * Holds typed references to the views of fragment_verify_isp_subscription. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and fails with the id
 * of the first one it cannot find. imgProgress is the binding of an included layout, not a raw
 * view, so callers reach its views through that binding. A binding is built only when every child
 * is present, so its fields are never null.
 */
package com.android.mcafee.activation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.activation.R;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.identity.databinding.AnimationLayoutBinding;

/**
 * Typed references to the views of the fragment_verify_isp_subscription layout, whose root is a
 * RelativeLayout; imgProgress is the included animation layout.
 */
public final class FragmentVerifyIspSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimationLayoutBinding imgProgress;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  private FragmentVerifyIspSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationLayoutBinding imgProgress, @NonNull TextView message,
      @NonNull RelativeLayout rlProgressLayout) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.message = message;
    this.rlProgressLayout = rlProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyIspSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyIspSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so it gets layout params from the parent without being added.
    // When attachToParent is true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_isp_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyIspSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names the view that was not
    // found.
    missingId: {
      id = R.id.imgProgress;
      View imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding right after it is found, before the
      // remaining lookups run.
      AnimationLayoutBinding binding_imgProgress = AnimationLayoutBinding.bind(imgProgress);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rlProgressLayout;
      RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      // The cast requires the root to be the app's RelativeLayout widget; any other root type
      // throws ClassCastException.
      return new FragmentVerifyIspSubscriptionBinding((RelativeLayout) rootView,
          binding_imgProgress, message, rlProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a "package:id/name" string, so a missing message view is reported as
    // "Missing required view with ID: <package>:id/message".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the animation_layout layout, whose root is itself a LottieAnimationView. The root and the
 * imgAnimationView field are the same object. bind only checks for null and casts.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.identity.R;

/**
 * This class is a view bindings for animation_layout layout resource file.
 */
public final class AnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView root;

  @NonNull
  public final LottieAnimationView imgAnimationView;

  private AnimationLayoutBinding(@NonNull LottieAnimationView root,
      @NonNull LottieAnimationView imgAnimationView) {
    this.root = root;
    this.imgAnimationView = imgAnimationView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return root;
  }

  @NonNull
  public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflated root is still returned.
    View root = inflater.inflate(R.layout.animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationLayoutBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so null is the only case checked before the cast; a root that
    // is not a LottieAnimationView fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the animation view, so both fields refer to one instance.
    LottieAnimationView imgAnimationView = (LottieAnimationView) rootView;

    return new AnimationLayoutBinding((LottieAnimationView) rootView, imgAnimationView);
  }
}

/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps typed references to an image, a
 * text view and an inner layout, so callers avoid their own lookups. Both inflate overloads build
 * the view tree and end in bind, which also accepts a tree inflated elsewhere. bind either returns
 * a binding with every field set or throws, naming the first view it could not find.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaBrowserToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView saBrowserToastAppIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout toastInternalLayout;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private SaBrowserToastLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView saBrowserToastAppIcon, @NonNull TextView text,
      @NonNull LinearLayout toastInternalLayout, @NonNull LinearLayout toastLayoutRoot) {
    this.root = root;
    this.saBrowserToastAppIcon = saBrowserToastAppIcon;
    this.text = text;
    this.toastInternalLayout = toastInternalLayout;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaBrowserToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaBrowserToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and attachment is done by
    // hand so bind gets the layout's own root rather than parent. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sa_browser_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaBrowserToastLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failed one. If text is
    // absent, id stays R.id.text and the message names it. Success leaves only through the return
    // inside the block.
    missingId: {
      id = R.id.sa_browser_toast_app_icon;
      ImageView saBrowserToastAppIcon = (ImageView) rootView.findViewById(id);
      if (saBrowserToastAppIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toast_internal_layout;
      LinearLayout toastInternalLayout = (LinearLayout) rootView.findViewById(id);
      if (toastInternalLayout == null) {
        break missingId;
      }

      // Root must itself be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new SaBrowserToastLayoutBinding((LinearLayout) rootView, saBrowserToastAppIcon, text,
          toastInternalLayout, toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

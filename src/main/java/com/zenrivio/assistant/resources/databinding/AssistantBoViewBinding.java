/*
 * Binds the assistant_bo_view layout, rooted in a RelativeLayout, to typed fields for two
 * ImageViews, an icon container, the lable TextView and a placeholder view. Both inflate overloads
 * end in bind, which resolves the five ids or throws naming the first one missing, so a returned
 * binding never holds a null field.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantBoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bo;

  @NonNull
  public final ImageView icWarn;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView lable;

  /**
   * Stored as a plain View; bind only checks that a view with this id exists, not its type.
   */
  @NonNull
  public final View placeholder;

  private AssistantBoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bo,
      @NonNull ImageView icWarn, @NonNull LinearLayout iconContainer, @NonNull TextView lable,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.bo = bo;
    this.icWarn = icWarn;
    this.iconContainer = iconContainer;
    this.lable = lable;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantBoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantBoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated unattached and
    // then added with addView below.
    View root = inflater.inflate(R.layout.assistant_bo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantBoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order is bo, ic_warn, icon_container, lable, placeholder; with only placeholder absent,
    // the first four lookups succeed and the message names placeholder.
    missingId: {
      id = R.id.bo;
      ImageView bo = rootView.findViewById(id);
      if (bo == null) {
        break missingId;
      }

      id = R.id.ic_warn;
      ImageView icWarn = rootView.findViewById(id);
      if (icWarn == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.lable;
      TextView lable = rootView.findViewById(id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a root of another type raises
      // ClassCastException.
      return new AssistantBoViewBinding((RelativeLayout) rootView, bo, icWarn, iconContainer, lable,
          placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

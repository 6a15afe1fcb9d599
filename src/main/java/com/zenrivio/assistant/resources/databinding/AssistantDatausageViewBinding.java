/*
 * Binds the assistant_datausage_view layout: a RelativeLayout root and four required children,
 * held in final public fields. Both inflate overloads produce the tree and pass it to bind, which
 * also serves callers that already hold an inflated root. Either way the private constructor is
 * the only route to an instance, and a missing child stops construction with a
 * NullPointerException.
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

public final class AssistantDatausageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bo;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView lable;

  @NonNull
  public final View placeholder;

  private AssistantDatausageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bo,
      @NonNull LinearLayout iconContainer, @NonNull TextView lable, @NonNull View placeholder) {
    this.rootView = rootView;
    this.bo = bo;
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
  public static AssistantDatausageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment, so the returned root belongs
    // to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantDatausageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assistant_datausage_view, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantDatausageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below while id still
    // names the view that was not found.
    missingId: {
      id = R.id.bo;
      ImageView bo = rootView.findViewById(id);
      if (bo == null) {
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

      // The cast to RelativeLayout is unchecked until it runs, so any other root type throws
      // ClassCastException here.
      return new AssistantDatausageViewBinding((RelativeLayout) rootView, bo, iconContainer, lable,
          placeholder);
    }
    // getResourceName turns the numeric id into its qualified resource name, so a missing lable
    // yields a message ending in that name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

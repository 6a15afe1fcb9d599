/*
 * Binds the assistant_oneclick_view layout, whose root must be a RelativeLayout, to typed fields
 * for its csf_count image, csf_icon container, lable text and placeholder view. Both inflate
 * overloads end in bind, which checks the four ids in order and throws an exception naming the
 * first one not found.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;

public final class AssistantOneclickViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView csfCount;

  @NonNull
  public final RelativeLayout csfIcon;

  @NonNull
  public final TextView lable;

  @NonNull
  public final View placeholder;

  /**
   * Private, so it is reached only from bind once every argument is known to be non-null.
   */
  private AssistantOneclickViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView csfCount, @NonNull RelativeLayout csfIcon, @NonNull TextView lable,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.csfCount = csfCount;
    this.csfIcon = csfIcon;
    this.lable = lable;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantOneclickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantOneclickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.assistant_oneclick_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantOneclickViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing. With both csf_icon
    // and lable absent, the message names csf_icon because it is checked first.
    missingId: {
      id = R.id.csf_count;
      ImageView csfCount = rootView.findViewById(id);
      if (csfCount == null) {
        break missingId;
      }

      id = R.id.csf_icon;
      RelativeLayout csfIcon = rootView.findViewById(id);
      if (csfIcon == null) {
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

      // The root is cast, so a root that is not a RelativeLayout throws ClassCastException instead
      // of the missing-view error.
      return new AssistantOneclickViewBinding((RelativeLayout) rootView, csfCount, csfIcon, lable,
          placeholder);
    }
    // For example, a missing lable produces a message ending in :id/lable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the root RelativeLayout of the assistant_cleanmem_view layout together with five of its
 * child views, so callers reach them through fields instead of repeated lookups. Both inflate
 * overloads create the view tree and hand it to bind, and bind can also wrap a tree that already
 * exists; every path ends in the single private constructor. Every field is final and set once, so
 * a binding always reflects the tree it was built from.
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

public final class AssistantCleanmemViewBinding implements ViewBinding {
  /**
   * This is the same object bind received, and it is exposed only through getRoot, which keeps the
   * RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cleanMem;

  @NonNull
  public final ImageView icWarn;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView lable;

  @NonNull
  public final View placeholder;

  private AssistantCleanmemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cleanMem, @NonNull ImageView icWarn, @NonNull LinearLayout iconContainer,
      @NonNull TextView lable, @NonNull View placeholder) {
    this.rootView = rootView;
    this.cleanMem = cleanMem;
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
  public static AssistantCleanmemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantCleanmemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while the fixed false keeps
    // the view detached so that attaching happens in one place only, just below.
    View root = inflater.inflate(R.layout.assistant_cleanmem_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // the one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantCleanmemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clean_mem;
      ImageView cleanMem = rootView.findViewById(id);
      if (cleanMem == null) {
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

      // The cast requires the root itself to be a RelativeLayout; any other root type fails with
      // ClassCastException rather than the missing-view message.
      return new AssistantCleanmemViewBinding((RelativeLayout) rootView, cleanMem, icWarn,
          iconContainer, lable, placeholder);
    }
    // This is reached only through a break, so id holds the lookup that failed; with both ic_warn
    // and placeholder absent, the message names ic_warn because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

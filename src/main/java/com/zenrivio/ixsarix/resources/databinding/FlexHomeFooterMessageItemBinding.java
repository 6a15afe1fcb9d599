/*
 * Wraps the flex_home_footer_message_item layout, whose root is itself the only bound view, a
 * single TextView. inflate builds the layout and passes the root to bind, which checks for null,
 * casts the root to TextView and stores it in both fields.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class FlexHomeFooterMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView flexHomeFooterItem;

  private FlexHomeFooterMessageItemBinding(@NonNull TextView rootView,
      @NonNull TextView flexHomeFooterItem) {
    this.rootView = rootView;
    this.flexHomeFooterItem = flexHomeFooterItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexHomeFooterMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexHomeFooterMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.flex_home_footer_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexHomeFooterMessageItemBinding bind(@NonNull View rootView) {
    // Fails at once with a named exception, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: this field and rootView are the same object, so setting text on
    // flexHomeFooterItem changes the root. A root of any other view type throws ClassCastException
    // here.
    TextView flexHomeFooterItem = (TextView) rootView;

    return new FlexHomeFooterMessageItemBinding((TextView) rootView, flexHomeFooterItem);
  }
}

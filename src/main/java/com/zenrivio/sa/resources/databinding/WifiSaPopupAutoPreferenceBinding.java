/*
 * Binds an inflated wifi_sa_popup_auto_preference view tree, whose root is a LinearLayout. It
 * looks up the same three ids as WifiPopupAutoPreferenceBinding plus preference_panel2, which
 * gives four child fields in all. Either inflate overload inflates the layout detached, optionally
 * adds it to a parent, and calls bind. bind resolves the ids in order and builds the binding only
 * when all four are present.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class WifiSaPopupAutoPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout msgPanel;

  @NonNull
  public final LinearLayout preferencePanel;

  @NonNull
  public final LinearLayout preferencePanel2;

  private WifiSaPopupAutoPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView details, @NonNull LinearLayout msgPanel,
      @NonNull LinearLayout preferencePanel, @NonNull LinearLayout preferencePanel2) {
    this.rootView = rootView;
    this.details = details;
    this.msgPanel = msgPanel;
    this.preferencePanel = preferencePanel;
    this.preferencePanel2 = preferencePanel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSaPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unresolved and attaching the root is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSaPopupAutoPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the inflated LinearLayout; parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.wifi_sa_popup_auto_preference, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSaPopupAutoPreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if details, msg_panel and preference_panel are all found but preference_panel2
    // is missing, id is R.id.preference_panel2 on exit and no binding is created.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.msg_panel;
      LinearLayout msgPanel = rootView.findViewById(id);
      if (msgPanel == null) {
        break missingId;
      }

      id = R.id.preference_panel;
      LinearLayout preferencePanel = rootView.findViewById(id);
      if (preferencePanel == null) {
        break missingId;
      }

      // This fourth lookup is what separates this binding from the one for
      // wifi_popup_auto_preference; a tree without this id fails here.
      id = R.id.preference_panel2;
      LinearLayout preferencePanel2 = rootView.findViewById(id);
      if (preferencePanel2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when all four
      // lookups succeeded.
      return new WifiSaPopupAutoPreferenceBinding((LinearLayout) rootView, details, msgPanel,
          preferencePanel, preferencePanel2);
    }
    // Puts the resource name of the first missing id into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

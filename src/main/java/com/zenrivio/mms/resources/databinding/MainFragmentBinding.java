/*
 * Binds the main fragment layout, whose LinearLayout root contains one included screen. bind finds
 * that included view by ID and delegates to MainscreenUiBinding.bind, so mainScreen exposes the
 * included layout's own typed fields. A missing include throws with its resource name, and
 * exceptions from the nested bind pass through unchanged.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included main_screen view, built from that view rather than from this
   * layout's root.
   */
  @NonNull
  public final MainscreenUiBinding mainScreen;

  private MainFragmentBinding(@NonNull LinearLayout rootView, @NonNull MainscreenUiBinding mainScreen) {
    this.rootView = rootView;
    this.mainScreen = mainScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.main_screen;
      // Looked up as a plain View and handed whole to the nested bind.
      View mainScreen = rootView.findViewById(id);
      if (mainScreen == null) {
        break missingId;
      }
      MainscreenUiBinding binding_mainScreen = MainscreenUiBinding.bind(mainScreen);

      return new MainFragmentBinding((LinearLayout) rootView, binding_mainScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main_fragment layout, a LinearLayout root with one required child under id
 * main_screen. bind finds that child, hands it to MainscreenUiBinding.bind and stores the
 * resulting nested binding in mainScreen, so callers reach the child's own views through it. A
 * missing main_screen is reported by resource name in a NullPointerException; inflate builds the
 * tree and then calls bind.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.databinding.MainscreenUiBinding;
import com.quavevex.suite.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // id holds the looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.main_screen;
      // The lookup is typed as plain View because only MainscreenUiBinding.bind interprets it; any
      // exception that call throws is not caught here and reaches the caller.
      View mainScreen = rootView.findViewById(id);
      if (mainScreen == null) {
        break missingId;
      }
      MainscreenUiBinding binding_mainScreen = MainscreenUiBinding.bind(mainScreen);

      return new MainFragmentBinding((LinearLayout) rootView, binding_mainScreen);
    }
    // Only reached when main_screen is absent, so id here is always R.id.main_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

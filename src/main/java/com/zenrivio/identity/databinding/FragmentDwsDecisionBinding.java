/*
 * Gives typed access to the DWS decision layout. bind finds the container and two included
 * layouts, the loading animation and the toolbar, and wraps each include in its own binding. The
 * lookups run in a fixed order, and the first one that finds nothing ends the block, so the
 * exception names that ID. The root view is cast to RelativeLayout.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

public final class FragmentDwsDecisionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AnimationLayoutBinding loadingDataAnim;

  @NonNull
  public final DwsToolbarBinding toolbar;

  private FragmentDwsDecisionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull AnimationLayoutBinding loadingDataAnim,
      @NonNull DwsToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.loadingDataAnim = loadingDataAnim;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDwsDecisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDwsDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately means bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_dws_decision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDwsDecisionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingDataAnim;
      View loadingDataAnim = rootView.findViewById(id);
      if (loadingDataAnim == null) {
        break missingId;
      }
      AnimationLayoutBinding binding_loadingDataAnim = AnimationLayoutBinding.bind(loadingDataAnim);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Each nested binding is built right after its lookup, so the toolbar binding is created
      // only once the container and animation have both been found.
      DwsToolbarBinding binding_toolbar = DwsToolbarBinding.bind(toolbar);

      return new FragmentDwsDecisionBinding((RelativeLayout) rootView, container,
          binding_loadingDataAnim, binding_toolbar);
    }
    // getResourceName turns the ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

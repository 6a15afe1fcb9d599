/*
 * Binds the loopback message screen: a RelativeLayout root holding a close button and a
 * LollipopFixedWebView, both found by id. Both inflate overloads inflate the layout detached and
 * then go through bind. bind looks up each required child and fails at once with the resource name
 * of the first one that is absent. A binding object therefore only exists when every field is
 * non-null.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.LollipopFixedWebView;

public final class LoopbackMsgActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button idBtnHelpViewerClose;

  @NonNull
  public final LollipopFixedWebView loopbackWebview;

  private LoopbackMsgActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button idBtnHelpViewerClose, @NonNull LollipopFixedWebView loopbackWebview) {
    this.rootView = rootView;
    this.idBtnHelpViewerClose = idBtnHelpViewerClose;
    this.loopbackWebview = loopbackWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoopbackMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopbackMsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The addView below then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.loopback_msg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopbackMsgActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The close button is checked before the web view, so if both are absent the exception names
    // id_btn_help_viewer_close.
    missingId: {
      id = R.id.id_btn_help_viewer_close;
      Button idBtnHelpViewerClose = rootView.findViewById(id);
      if (idBtnHelpViewerClose == null) {
        break missingId;
      }

      id = R.id.loopbackWebview;
      LollipopFixedWebView loopbackWebview = rootView.findViewById(id);
      if (loopbackWebview == null) {
        break missingId;
      }

      return new LoopbackMsgActivityBinding((RelativeLayout) rootView, idBtnHelpViewerClose,
          loopbackWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

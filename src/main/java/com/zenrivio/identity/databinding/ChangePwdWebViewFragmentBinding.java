/*
 * Gives typed access to the change_pwd_web_view_fragment layout, which holds a WebView and two
 * included layouts. The loading animation is exposed as an AnimationLayoutBinding and the toolbar
 * as a DwsToolbarBinding. bind finds each view by id and wraps the two included views in their own
 * bindings before building this one.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.identity.R;

/**
 * This class is a view bindings for change_pwd_web_view_fragment layout resource file.
 */
public final class ChangePwdWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The nested binding for the included animation layout, not a raw View.
   */
  @NonNull
  public final AnimationLayoutBinding imgLoadPage;

  @NonNull
  public final DwsToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private ChangePwdWebViewFragmentBinding(@NonNull RelativeLayout root,
      @NonNull AnimationLayoutBinding imgLoadPage, @NonNull DwsToolbarBinding toolbar,
      @NonNull WebView webView) {
    this.root = root;
    this.imgLoadPage = imgLoadPage;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangePwdWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePwdWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but does not attach, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.change_pwd_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePwdWebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLoadPage;
      // Looked up as a plain View because the nested AnimationLayoutBinding.bind does its own cast
      // to LottieAnimationView.
      View imgLoadPage = rootView.findViewById(id);
      if (imgLoadPage == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so an imgLoadPage that is not a LottieAnimationView throws
      // from the nested bind before any later view is checked.
      AnimationLayoutBinding binding_imgLoadPage = AnimationLayoutBinding.bind(imgLoadPage);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own checks happen inside DwsToolbarBinding.bind, before the WebView is
      // looked up.
      DwsToolbarBinding binding_toolbar = DwsToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the top element to be a RelativeLayout.
      return new ChangePwdWebViewFragmentBinding((RelativeLayout) rootView, binding_imgLoadPage,
          binding_toolbar, webView);
    }
    // The id holds whichever of imgLoadPage, toolbar or webView was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

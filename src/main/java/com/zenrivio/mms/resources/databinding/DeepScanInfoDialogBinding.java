/*
 * Binds the deep-scan info dialog layout: a LinearLayout root with a button, a message container
 * and two TextViews for title and description. The inflate overloads create the view tree and hand
 * it to bind, and bind can also be called on a tree inflated elsewhere. It finds the four children
 * by ID and yields a binding only when all of them exist.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class DeepScanInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final TextView title;

  /**
   * The constructor only stores references; the checks live in bind, its sole caller.
   */
  private DeepScanInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnLetsGo,
      @NonNull LinearLayout messageContainer, @NonNull TextView scanDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.messageContainer = messageContainer;
    this.scanDescription = scanDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepScanInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepScanInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deep_scan_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepScanInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_lets_go, message_container, scan_description, title. The first
    // null breaks out with id still on that entry, so later children are never searched.
    missingId: {
      id = R.id.btn_lets_go;
      Button btnLetsGo = rootView.findViewById(id);
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.scan_description;
      TextView scanDescription = rootView.findViewById(id);
      if (scanDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DeepScanInfoDialogBinding((LinearLayout) rootView, btnLetsGo, messageContainer,
          scanDescription, title);
    }
    // This is reached only through a break; a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

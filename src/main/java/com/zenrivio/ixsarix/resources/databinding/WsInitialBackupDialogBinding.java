/*
 * Binds the ws_initial_backup_dialog layout to one TextView and three LinearLayout fields beside
 * its ScrollView root. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind resolves each id with findViewById in field order. The private constructor runs
 * only after all four lookups succeed, so a returned binding never holds a null field.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class WsInitialBackupDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView finishDetails;

  @NonNull
  public final LinearLayout finishMsgPanel;

  @NonNull
  public final LinearLayout msgPanel;

  @NonNull
  public final LinearLayout preferencePanel;

  private WsInitialBackupDialogBinding(@NonNull ScrollView rootView, @NonNull TextView finishDetails,
      @NonNull LinearLayout finishMsgPanel, @NonNull LinearLayout msgPanel,
      @NonNull LinearLayout preferencePanel) {
    this.rootView = rootView;
    this.finishDetails = finishDetails;
    this.finishMsgPanel = finishMsgPanel;
    this.msgPanel = msgPanel;
    this.preferencePanel = preferencePanel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WsInitialBackupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsInitialBackupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than parent, while a
    // non-null parent still supplies its layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.ws_initial_backup_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsInitialBackupDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.finish_details;
      TextView finishDetails = rootView.findViewById(id);
      if (finishDetails == null) {
        break missingId;
      }

      id = R.id.finish_msg_panel;
      LinearLayout finishMsgPanel = rootView.findViewById(id);
      if (finishMsgPanel == null) {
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

      // The cast requires the layout root to be a ScrollView; any other type throws
      // ClassCastException.
      return new WsInitialBackupDialogBinding((ScrollView) rootView, finishDetails,
          finishMsgPanel, msgPanel, preferencePanel);
    }
    // Example: if only msg_panel is absent, the first two lookups pass and id is R.id.msg_panel.
    // getResourceName then yields a name of the form package:id/msg_panel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

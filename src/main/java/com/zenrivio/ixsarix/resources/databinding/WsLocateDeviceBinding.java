/*
 * Binds the ws_locate_device layout, whose root must be a ScrollView, to eleven public final view
 * fields: ten TextViews and one LinearLayout. inflate creates the tree from the layout resource
 * and passes its root to bind. bind resolves each id in turn with findViewById and constructs the
 * object only once every lookup has returned a view. A missing id aborts binding with a
 * NullPointerException naming that id, so a returned binding never holds a null field.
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

public final class WsLocateDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; the other
   * fields are public.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView wsLocateHeaderId1;

  @NonNull
  public final TextView wsLocateManage;

  @NonNull
  public final TextView wsLocateStep1Id;

  @NonNull
  public final TextView wsLocateStep2Id;

  @NonNull
  public final TextView wsLocateStep3Id;

  @NonNull
  public final TextView wsLocateStep4Id;

  @NonNull
  public final TextView wsLocateStep5Id;

  @NonNull
  public final TextView wsLocateTmHeader1Id;

  @NonNull
  public final TextView wsLocateTmStep1Id;

  @NonNull
  public final TextView wsLocateTmStep2Id;

  @NonNull
  public final LinearLayout wsLocateTrackSectionId;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private WsLocateDeviceBinding(@NonNull ScrollView rootView,
      @NonNull TextView wsLocateHeaderId1, @NonNull TextView wsLocateManage,
      @NonNull TextView wsLocateStep1Id, @NonNull TextView wsLocateStep2Id,
      @NonNull TextView wsLocateStep3Id, @NonNull TextView wsLocateStep4Id,
      @NonNull TextView wsLocateStep5Id, @NonNull TextView wsLocateTmHeader1Id,
      @NonNull TextView wsLocateTmStep1Id, @NonNull TextView wsLocateTmStep2Id,
      @NonNull LinearLayout wsLocateTrackSectionId) {
    this.rootView = rootView;
    this.wsLocateHeaderId1 = wsLocateHeaderId1;
    this.wsLocateManage = wsLocateManage;
    this.wsLocateStep1Id = wsLocateStep1Id;
    this.wsLocateStep2Id = wsLocateStep2Id;
    this.wsLocateStep3Id = wsLocateStep3Id;
    this.wsLocateStep4Id = wsLocateStep4Id;
    this.wsLocateStep5Id = wsLocateStep5Id;
    this.wsLocateTmHeader1Id = wsLocateTmHeader1Id;
    this.wsLocateTmStep1Id = wsLocateTmStep1Id;
    this.wsLocateTmStep2Id = wsLocateTmStep2Id;
    this.wsLocateTrackSectionId = wsLocateTrackSectionId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WsLocateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsLocateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent, while a
    // non-null parent still supplies layout params; the addView below then attaches it if asked.
    View root = inflater.inflate(R.layout.ws_locate_device, parent, false);
    // parent is required to be non-null here when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsLocateDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break leaves the block early with id set to the lookup that failed; only a full pass
    // reaches the return inside it. For example, if ws_locate_step_3_id is absent, the header,
    // manage and step 1 and 2 lookups succeed. id then becomes R.id.ws_locate_step_3_id and
    // control jumps to the error path.
    missingId: {
      id = R.id.ws_locate_header_id1;
      TextView wsLocateHeaderId1 = rootView.findViewById(id);
      if (wsLocateHeaderId1 == null) {
        break missingId;
      }

      id = R.id.ws_locate_manage;
      TextView wsLocateManage = rootView.findViewById(id);
      if (wsLocateManage == null) {
        break missingId;
      }

      id = R.id.ws_locate_step_1_id;
      TextView wsLocateStep1Id = rootView.findViewById(id);
      if (wsLocateStep1Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_step_2_id;
      TextView wsLocateStep2Id = rootView.findViewById(id);
      if (wsLocateStep2Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_step_3_id;
      TextView wsLocateStep3Id = rootView.findViewById(id);
      if (wsLocateStep3Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_step_4_id;
      TextView wsLocateStep4Id = rootView.findViewById(id);
      if (wsLocateStep4Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_step_5_id;
      TextView wsLocateStep5Id = rootView.findViewById(id);
      if (wsLocateStep5Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_tm_header_1_id;
      TextView wsLocateTmHeader1Id = rootView.findViewById(id);
      if (wsLocateTmHeader1Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_tm_step_1_id;
      TextView wsLocateTmStep1Id = rootView.findViewById(id);
      if (wsLocateTmStep1Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_tm_step_2_id;
      TextView wsLocateTmStep2Id = rootView.findViewById(id);
      if (wsLocateTmStep2Id == null) {
        break missingId;
      }

      id = R.id.ws_locate_track_section_id;
      LinearLayout wsLocateTrackSectionId = rootView.findViewById(id);
      if (wsLocateTrackSectionId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; a different root type throws
      // ClassCastException here after all lookups pass.
      return new WsLocateDeviceBinding((ScrollView) rootView, wsLocateHeaderId1, wsLocateManage,
          wsLocateStep1Id, wsLocateStep2Id, wsLocateStep3Id, wsLocateStep4Id, wsLocateStep5Id,
          wsLocateTmHeader1Id, wsLocateTmStep1Id, wsLocateTmStep2Id, wsLocateTrackSectionId);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // in the example above the message ends with id/ws_locate_step_3_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the sixteen views of the upload_media_menu_single layout, with a
 * RelativeLayout as its top view. It follows the multi layout's binding but neither looks up nor
 * stores a multi_pane_indicator view, so a layout lacking that view still binds here. Callers get
 * an instance from inflate, which builds the tree and defers to bind, or from bind on an existing
 * tree. bind throws on the first required view it cannot find.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class UploadMediaMenuSingleBinding implements ViewBinding {
  /**
   * Filled by a cast in bind and handed back by getRoot as the view to attach or display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonBacktoBackup;

  @NonNull
  public final Button ButtonUploadAllNew;

  @NonNull
  public final Button ButtonUploadSelect;

  @NonNull
  public final TextView empty;

  /**
   * Found through the platform id android.R.id.list, not an app id.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout spinnerPanel;

  @NonNull
  public final Spinner spinnerSorttypeList;

  @NonNull
  public final TextView tvUploadMediaProgress;

  @NonNull
  public final LinearLayout uploadBtnPadding;

  /**
   * Kept as a plain View; callers cast it if they need a more specific type.
   */
  @NonNull
  public final View uploadHeader;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final FrameLayout uploadProgressPanel;

  @NonNull
  public final LinearLayout uploadProgressView;

  @NonNull
  public final LinearLayout uploadbottom;

  @NonNull
  public final LinearLayout uploadbuttons;

  @NonNull
  public final FrameLayout uploadlist;

  /**
   * Private: only bind calls it, and only once every view below has been found.
   */
  private UploadMediaMenuSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonBacktoBackup, @NonNull Button ButtonUploadAllNew,
      @NonNull Button ButtonUploadSelect, @NonNull TextView empty, @NonNull ListView list,
      @NonNull LinearLayout spinnerPanel, @NonNull Spinner spinnerSorttypeList,
      @NonNull TextView tvUploadMediaProgress, @NonNull LinearLayout uploadBtnPadding,
      @NonNull View uploadHeader, @NonNull ProgressBar uploadProgress,
      @NonNull FrameLayout uploadProgressPanel, @NonNull LinearLayout uploadProgressView,
      @NonNull LinearLayout uploadbottom, @NonNull LinearLayout uploadbuttons,
      @NonNull FrameLayout uploadlist) {
    this.rootView = rootView;
    this.ButtonBacktoBackup = ButtonBacktoBackup;
    this.ButtonUploadAllNew = ButtonUploadAllNew;
    this.ButtonUploadSelect = ButtonUploadSelect;
    this.empty = empty;
    this.list = list;
    this.spinnerPanel = spinnerPanel;
    this.spinnerSorttypeList = spinnerSorttypeList;
    this.tvUploadMediaProgress = tvUploadMediaProgress;
    this.uploadBtnPadding = uploadBtnPadding;
    this.uploadHeader = uploadHeader;
    this.uploadProgress = uploadProgress;
    this.uploadProgressPanel = uploadProgressPanel;
    this.uploadProgressView = uploadProgressView;
    this.uploadbottom = uploadbottom;
    this.uploadbuttons = uploadbuttons;
    this.uploadlist = uploadlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMediaMenuSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so nothing is
    // attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMediaMenuSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, not parent, which is what bind expects
    // to cast; attaching is done separately just below.
    View root = inflater.inflate(R.layout.upload_media_menu_single, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMediaMenuSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Since each failed check breaks out immediately, a layout missing only upload_progress_view
    // reports that id, and the lookups for uploadbottom, uploadbuttons and uploadlist never run.
    missingId: {
      id = R.id.ButtonBacktoBackup;
      Button ButtonBacktoBackup = rootView.findViewById(id);
      if (ButtonBacktoBackup == null) {
        break missingId;
      }

      id = R.id.ButtonUploadAllNew;
      Button ButtonUploadAllNew = rootView.findViewById(id);
      if (ButtonUploadAllNew == null) {
        break missingId;
      }

      id = R.id.ButtonUploadSelect;
      Button ButtonUploadSelect = rootView.findViewById(id);
      if (ButtonUploadSelect == null) {
        break missingId;
      }

      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spinner_panel;
      LinearLayout spinnerPanel = rootView.findViewById(id);
      if (spinnerPanel == null) {
        break missingId;
      }

      id = R.id.spinner_sorttype_list;
      Spinner spinnerSorttypeList = rootView.findViewById(id);
      if (spinnerSorttypeList == null) {
        break missingId;
      }

      id = R.id.tvUploadMediaProgress;
      TextView tvUploadMediaProgress = rootView.findViewById(id);
      if (tvUploadMediaProgress == null) {
        break missingId;
      }

      id = R.id.uploadBtnPadding;
      LinearLayout uploadBtnPadding = rootView.findViewById(id);
      if (uploadBtnPadding == null) {
        break missingId;
      }

      id = R.id.upload_header;
      View uploadHeader = rootView.findViewById(id);
      if (uploadHeader == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress_panel;
      FrameLayout uploadProgressPanel = rootView.findViewById(id);
      if (uploadProgressPanel == null) {
        break missingId;
      }

      id = R.id.upload_progress_view;
      LinearLayout uploadProgressView = rootView.findViewById(id);
      if (uploadProgressView == null) {
        break missingId;
      }

      id = R.id.uploadbottom;
      LinearLayout uploadbottom = rootView.findViewById(id);
      if (uploadbottom == null) {
        break missingId;
      }

      id = R.id.uploadbuttons;
      LinearLayout uploadbuttons = rootView.findViewById(id);
      if (uploadbuttons == null) {
        break missingId;
      }

      id = R.id.uploadlist;
      FrameLayout uploadlist = rootView.findViewById(id);
      if (uploadlist == null) {
        break missingId;
      }

      // Every local here is non-null, as the @NonNull fields require; the cast throws
      // ClassCastException if the root has another type.
      return new UploadMediaMenuSingleBinding((RelativeLayout) rootView, ButtonBacktoBackup,
          ButtonUploadAllNew, ButtonUploadSelect, empty, list, spinnerPanel, spinnerSorttypeList,
          tvUploadMediaProgress, uploadBtnPadding, uploadHeader, uploadProgress, uploadProgressPanel,
          uploadProgressView, uploadbottom, uploadbuttons, uploadlist);
    }
    // Turns the int id into its package:type/entry name for the message, for example one ending in
    // :id/upload_progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

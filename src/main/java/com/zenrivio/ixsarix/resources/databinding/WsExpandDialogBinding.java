/*
 * Binds the ws_expand_dialog layout: a LinearLayout with title, summary, detail and warning texts,
 * a detail link with its icon, and positive and negative buttons. The inflate overloads inflate it
 * and hand the root to bind. bind finds all eight children by ID in declaration order and
 * constructs the binding only once each is present. A missing child aborts with a
 * NullPointerException naming its resource.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

public final class WsExpandDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataChargeWarnning;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView linkToDetail;

  @NonNull
  public final ImageView linkToDetailIcon;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button wsNegativeBtn;

  @NonNull
  public final Button wsPositiveBtn;

  private WsExpandDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataChargeWarnning, @NonNull TextView detailText,
      @NonNull TextView linkToDetail, @NonNull ImageView linkToDetailIcon,
      @NonNull TextView summaryText, @NonNull TextView title, @NonNull Button wsNegativeBtn,
      @NonNull Button wsPositiveBtn) {
    this.rootView = rootView;
    this.dataChargeWarnning = dataChargeWarnning;
    this.detailText = detailText;
    this.linkToDetail = linkToDetail;
    this.linkToDetailIcon = linkToDetailIcon;
    this.summaryText = summaryText;
    this.title = title;
    this.wsNegativeBtn = wsNegativeBtn;
    this.wsPositiveBtn = wsPositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsExpandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsExpandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately after inflation, so the inflater returns the layout root for
    // bind. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ws_expand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsExpandDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A lookup that finds a view of another type throws ClassCastException at the assignment,
      // not the missing-view message.
      id = R.id.dataChargeWarnning;
      TextView dataChargeWarnning = rootView.findViewById(id);
      if (dataChargeWarnning == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.linkToDetail;
      TextView linkToDetail = rootView.findViewById(id);
      if (linkToDetail == null) {
        break missingId;
      }

      id = R.id.linkToDetailIcon;
      ImageView linkToDetailIcon = rootView.findViewById(id);
      if (linkToDetailIcon == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      // R.id.title is also used by UpsellViewListItemBinding. Reuse across layouts is allowed
      // because findViewById searches only below this root.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ws_negative_btn;
      Button wsNegativeBtn = rootView.findViewById(id);
      if (wsNegativeBtn == null) {
        break missingId;
      }

      id = R.id.ws_positive_btn;
      Button wsPositiveBtn = rootView.findViewById(id);
      if (wsPositiveBtn == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new WsExpandDialogBinding((LinearLayout) rootView, dataChargeWarnning, detailText,
          linkToDetail, linkToDetailIcon, summaryText, title, wsNegativeBtn, wsPositiveBtn);
    }
    // The break leaves id at the value of the failed lookup. For example, if summaryText is
    // absent, id equals R.id.summaryText and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.zenrivio.pdc.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.pdc.ui.R;

/**
 * View binding for the <code>pdc_broker_site_details_fragment</code> layout.
**/
public final class PdcBrokerSiteDetailsFragmentBinding implements ViewBinding {
  /**
   * The root view of the layout file associated with this view binding object.
  **/
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The reference to the view <code>brokerSiteStatus</code> on the layout.
  **/
  @NonNull
  public final ImageView brokerSiteStatus;

  /**
   * The reference to the view <code>btnClose</code> on the layout.
  **/
  @NonNull
  public final MaterialButton btnClose;

  /**
   * The reference to the view <code>btnRemoveBrokerSite</code> on the layout.
  **/
  @NonNull
  public final MaterialButton btnRemoveBrokerSite;

  /**
   * The reference to the view <code>pdcBrokerRemoveTitle</code> on the layout.
  **/
  @NonNull
  public final TextView pdcBrokerRemoveTitle;

  /**
   * The reference to the view <code>pdcBrokerSiteDetailsList</code> on the layout.
  **/
  @NonNull
  public final RecyclerView pdcBrokerSiteDetailsList;

  /**
   * The reference to the view <code>pdcBrokersListCount</code> on the layout.
  **/
  @NonNull
  public final TextView pdcBrokersListCount;

  /**
   * The reference to the view <code>pdcBrokersSitesDetailsDesc</code> on the layout.
  **/
  @NonNull
  public final TextView pdcBrokersSitesDetailsDesc;

  /**
   * The reference to the view <code>pdc_count_parent</code> on the layout.
  **/
  @NonNull
  public final LinearLayout pdcCountParent;

  /**
   * The reference to the view <code>pdcDashboardTitle</code> on the layout.
  **/
  @NonNull
  public final TextView pdcDashboardTitle;

  /**
   * The reference to the view <code>pdcDetailActionContainer</code> on the layout.
  **/
  @NonNull
  public final LinearLayout pdcDetailActionContainer;

  /**
   * The reference to the view <code>pdc_details_scroll_indicator</code> on the layout.
  **/
  @NonNull
  public final ImageView pdcDetailsScrollIndicator;

  /**
   * The root view of the layout.
  **/
  @NonNull
  public final RelativeLayout pdcTopContainer;

  /**
   * The reference to the view <code>scrollView</code> on the layout.
  **/
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The binding of the included <code>toolbar</code> on the layout.
  **/
  @NonNull
  public final PpsToolbarBinding toolbar;

  /**
   * The reference to the view <code>topContainer</code> on the layout.
  **/
  @NonNull
  public final RelativeLayout topContainer;

  private PdcBrokerSiteDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brokerSiteStatus, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnRemoveBrokerSite, @NonNull TextView pdcBrokerRemoveTitle,
      @NonNull RecyclerView pdcBrokerSiteDetailsList, @NonNull TextView pdcBrokersListCount,
      @NonNull TextView pdcBrokersSitesDetailsDesc, @NonNull LinearLayout pdcCountParent,
      @NonNull TextView pdcDashboardTitle, @NonNull LinearLayout pdcDetailActionContainer,
      @NonNull ImageView pdcDetailsScrollIndicator, @NonNull RelativeLayout pdcTopContainer,
      @NonNull NestedScrollView scrollView, @NonNull PpsToolbarBinding toolbar,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.brokerSiteStatus = brokerSiteStatus;
    this.btnClose = btnClose;
    this.btnRemoveBrokerSite = btnRemoveBrokerSite;
    this.pdcBrokerRemoveTitle = pdcBrokerRemoveTitle;
    this.pdcBrokerSiteDetailsList = pdcBrokerSiteDetailsList;
    this.pdcBrokersListCount = pdcBrokersListCount;
    this.pdcBrokersSitesDetailsDesc = pdcBrokersSitesDetailsDesc;
    this.pdcCountParent = pdcCountParent;
    this.pdcDashboardTitle = pdcDashboardTitle;
    this.pdcDetailActionContainer = pdcDetailActionContainer;
    this.pdcDetailsScrollIndicator = pdcDetailsScrollIndicator;
    this.pdcTopContainer = pdcTopContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdcBrokerSiteDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdcBrokerSiteDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the binding always wraps a detached root;
    // attaching happens only afterwards, through addView.
    View root = inflater.inflate(R.layout.pdc_broker_site_details_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdcBrokerSiteDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found. Views are checked in field order and nothing is bound until all are found.
    missingId: {
      id = R.id.brokerSiteStatus;
      ImageView brokerSiteStatus = ViewBindings.findChildViewById(rootView, id);
      if (brokerSiteStatus == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRemoveBrokerSite;
      MaterialButton btnRemoveBrokerSite = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBrokerSite == null) {
        break missingId;
      }

      id = R.id.pdcBrokerRemoveTitle;
      TextView pdcBrokerRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdcBrokerRemoveTitle == null) {
        break missingId;
      }

      id = R.id.pdcBrokerSiteDetailsList;
      RecyclerView pdcBrokerSiteDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (pdcBrokerSiteDetailsList == null) {
        break missingId;
      }

      id = R.id.pdcBrokersListCount;
      TextView pdcBrokersListCount = ViewBindings.findChildViewById(rootView, id);
      if (pdcBrokersListCount == null) {
        break missingId;
      }

      id = R.id.pdcBrokersSitesDetailsDesc;
      TextView pdcBrokersSitesDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (pdcBrokersSitesDetailsDesc == null) {
        break missingId;
      }

      id = R.id.pdc_count_parent;
      LinearLayout pdcCountParent = ViewBindings.findChildViewById(rootView, id);
      if (pdcCountParent == null) {
        break missingId;
      }

      id = R.id.pdcDashboardTitle;
      TextView pdcDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdcDashboardTitle == null) {
        break missingId;
      }

      id = R.id.pdcDetailActionContainer;
      LinearLayout pdcDetailActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdcDetailActionContainer == null) {
        break missingId;
      }

      id = R.id.pdc_details_scroll_indicator;
      ImageView pdcDetailsScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pdcDetailsScrollIndicator == null) {
        break missingId;
      }

      // The root itself serves as pdcTopContainer, so it has no lookup and cannot be missing. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout pdcTopContainer = (RelativeLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is looked up as a plain View and wrapped in its own binding, which
      // then checks the toolbar's own child views.
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new PdcBrokerSiteDetailsFragmentBinding((RelativeLayout) rootView, brokerSiteStatus,
          btnClose, btnRemoveBrokerSite, pdcBrokerRemoveTitle, pdcBrokerSiteDetailsList,
          pdcBrokersListCount, pdcBrokersSitesDetailsDesc, pdcCountParent, pdcDashboardTitle,
          pdcDetailActionContainer, pdcDetailsScrollIndicator, pdcTopContainer, scrollView,
          binding_toolbar, topContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a binding with null fields, because
    // every field is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

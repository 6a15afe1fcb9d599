/*
 * Holds typed references to the views of the main_catalog layout, whose root is a ScrollView.
 * Callers either inflate the layout, which then binds the new tree, or pass an already inflated
 * tree to bind. bind looks up eighteen child views by id in a fixed order and builds an instance
 * only once every lookup succeeds, so every public field is non-null afterwards. The first id not
 * found is turned into its resource name and reported in a NullPointerException. Nothing is
 * cached, so each bind call repeats all the lookups.
 */
package com.quavevex.suite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavevex.suite.R;

public final class MainCatalogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and assigned once by the constructor, so it keeps pointing at the
   * view found at bind time even if the tree changes later.
   */
  @NonNull
  public final TextView addService;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final ImageView imgSelectionFree;

  @NonNull
  public final ImageView imgSelectionPremium;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final LinearLayout llUnselected;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final TextView privacyNotice;

  @NonNull
  public final RelativeLayout recyclerDataFree;

  @NonNull
  public final RelativeLayout recyclerDataPremium;

  @NonNull
  public final RelativeLayout recyclerFree;

  @NonNull
  public final RelativeLayout recyclerPremium;

  /**
   * Both RecyclerView fields are bound like the rest, and this class sets no adapter or layout
   * manager on them, so the caller has to set these before they can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewCatalog;

  @NonNull
  public final RecyclerView recyclerViewCatalogFree;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView topHeader;

  @NonNull
  public final TextView whatYouGet;

  @NonNull
  public final TextView whatYouGetFree;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself checks nothing.
   */
  private MainCatalogBinding(@NonNull ScrollView rootView, @NonNull TextView addService,
      @NonNull TextView currentPlan, @NonNull ImageView imgSelectionFree,
      @NonNull ImageView imgSelectionPremium, @NonNull LinearLayout llSelected,
      @NonNull LinearLayout llUnselected, @NonNull TextView noThanks,
      @NonNull TextView privacyNotice, @NonNull RelativeLayout recyclerDataFree,
      @NonNull RelativeLayout recyclerDataPremium, @NonNull RelativeLayout recyclerFree,
      @NonNull RelativeLayout recyclerPremium, @NonNull RecyclerView recyclerViewCatalog,
      @NonNull RecyclerView recyclerViewCatalogFree, @NonNull TextView subscribe,
      @NonNull TextView topHeader, @NonNull TextView whatYouGet,
      @NonNull TextView whatYouGetFree) {
    this.rootView = rootView;
    this.addService = addService;
    this.currentPlan = currentPlan;
    this.imgSelectionFree = imgSelectionFree;
    this.imgSelectionPremium = imgSelectionPremium;
    this.llSelected = llSelected;
    this.llUnselected = llUnselected;
    this.noThanks = noThanks;
    this.privacyNotice = privacyNotice;
    this.recyclerDataFree = recyclerDataFree;
    this.recyclerDataPremium = recyclerDataPremium;
    this.recyclerFree = recyclerFree;
    this.recyclerPremium = recyclerPremium;
    this.recyclerViewCatalog = recyclerViewCatalog;
    this.recyclerViewCatalogFree = recyclerViewCatalogFree;
    this.subscribe = subscribe;
    this.topHeader = topHeader;
    this.whatYouGet = whatYouGet;
    this.whatYouGetFree = whatYouGetFree;
  }

  /**
   * Returns the same root instance given to bind, typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no
   * container to build layout params from.
   */
  @NonNull
  public static MainCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build matching layout params for the
    // root; attaching is done by hand below, so the tree is added at most once.
    View root = inflater.inflate(R.layout.main_catalog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the new tree alone, so it yields the same binding whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView at the top of a main_catalog tree: the final cast throws
   * ClassCastException for any other root type, and each child cast throws if the view with that
   * id has a different class.
   */
  @NonNull
  public static MainCatalogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before calling findViewById, and a null result breaks out of this block,
    // so afterwards id names the first view not found. For example, if add_service is present but
    // current_plan is not, id is left at R.id.current_plan and the lookups after it never run.
    missingId: {
      id = R.id.add_service;
      TextView addService = (TextView) rootView.findViewById(id);
      if (addService == null) {
        break missingId;
      }

      id = R.id.current_plan;
      TextView currentPlan = (TextView) rootView.findViewById(id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.img_selection_free;
      ImageView imgSelectionFree = (ImageView) rootView.findViewById(id);
      if (imgSelectionFree == null) {
        break missingId;
      }

      id = R.id.img_selection_premium;
      ImageView imgSelectionPremium = (ImageView) rootView.findViewById(id);
      if (imgSelectionPremium == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      LinearLayout llSelected = (LinearLayout) rootView.findViewById(id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.ll_unselected;
      LinearLayout llUnselected = (LinearLayout) rootView.findViewById(id);
      if (llUnselected == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = (TextView) rootView.findViewById(id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.privacy_notice;
      TextView privacyNotice = (TextView) rootView.findViewById(id);
      if (privacyNotice == null) {
        break missingId;
      }

      id = R.id.recycler_data_free;
      RelativeLayout recyclerDataFree = (RelativeLayout) rootView.findViewById(id);
      if (recyclerDataFree == null) {
        break missingId;
      }

      id = R.id.recycler_data_premium;
      RelativeLayout recyclerDataPremium = (RelativeLayout) rootView.findViewById(id);
      if (recyclerDataPremium == null) {
        break missingId;
      }

      id = R.id.recycler_free;
      RelativeLayout recyclerFree = (RelativeLayout) rootView.findViewById(id);
      if (recyclerFree == null) {
        break missingId;
      }

      id = R.id.recycler_premium;
      RelativeLayout recyclerPremium = (RelativeLayout) rootView.findViewById(id);
      if (recyclerPremium == null) {
        break missingId;
      }

      id = R.id.recyclerView_catalog;
      RecyclerView recyclerViewCatalog = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCatalog == null) {
        break missingId;
      }

      id = R.id.recyclerView_catalog_free;
      RecyclerView recyclerViewCatalogFree = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCatalogFree == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = (TextView) rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.top_header;
      TextView topHeader = (TextView) rootView.findViewById(id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.what_you_get;
      TextView whatYouGet = (TextView) rootView.findViewById(id);
      if (whatYouGet == null) {
        break missingId;
      }

      id = R.id.what_you_get_free;
      TextView whatYouGetFree = (TextView) rootView.findViewById(id);
      if (whatYouGetFree == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new MainCatalogBinding((ScrollView) rootView, addService, currentPlan,
          imgSelectionFree, imgSelectionPremium, llSelected, llUnselected, noThanks, privacyNotice,
          recyclerDataFree, recyclerDataPremium, recyclerFree, recyclerPremium, recyclerViewCatalog,
          recyclerViewCatalogFree, subscribe, topHeader, whatYouGet, whatYouGetFree);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; an id with no
    // resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception carrying that name, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the views of the upsell_primer_page_activity layout by id and keeps them in final fields,
 * using the plain view binding library rather than data binding, so there are no variables, dirty
 * flags or rebinds. Both inflate overloads inflate without attaching and then call bind, which
 * looks up seven required ids in a fixed order and constructs the binding only when every one is
 * found. The first missing view ends the lookup and is reported by resource name in a
 * NullPointerException. getRoot returns the root that bind cast to RelativeLayout.
 */
package com.zenrivio.billingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.billingui.R;

public final class UpsellPrimerPageActivityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSubmitContainer;

  @NonNull
  public final AppCompatImageView imgPrimerBanner;

  @NonNull
  public final AppCompatImageView primerClose;

  @NonNull
  public final Button seePlanBtn;

  @NonNull
  public final AppCompatTextView upsellDescription;

  @NonNull
  public final NestedScrollView upsellPrimerPageContent;

  @NonNull
  public final AppCompatTextView upsellTitle;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private UpsellPrimerPageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSubmitContainer, @NonNull AppCompatImageView imgPrimerBanner,
      @NonNull AppCompatImageView primerClose, @NonNull Button seePlanBtn,
      @NonNull AppCompatTextView upsellDescription, @NonNull NestedScrollView upsellPrimerPageContent,
      @NonNull AppCompatTextView upsellTitle) {
    this.rootView = rootView;
    this.btnSubmitContainer = btnSubmitContainer;
    this.imgPrimerBanner = imgPrimerBanner;
    this.primerClose = primerClose;
    this.seePlanBtn = seePlanBtn;
    this.upsellDescription = upsellDescription;
    this.upsellPrimerPageContent = upsellPrimerPageContent;
    this.upsellTitle = upsellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellPrimerPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellPrimerPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not the parent; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.upsell_primer_page_activity, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in the inflater; attachToParent true with a null parent
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellPrimerPageActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each break jumps past the return to the error path below, with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.btn_submit_container;
      RelativeLayout btnSubmitContainer = rootView.findViewById(id);
      if (btnSubmitContainer == null) {
        break missingId;
      }

      id = R.id.img_primer_banner;
      AppCompatImageView imgPrimerBanner = rootView.findViewById(id);
      if (imgPrimerBanner == null) {
        break missingId;
      }

      id = R.id.primer_close;
      AppCompatImageView primerClose = rootView.findViewById(id);
      if (primerClose == null) {
        break missingId;
      }

      id = R.id.seePlanBtn;
      Button seePlanBtn = rootView.findViewById(id);
      if (seePlanBtn == null) {
        break missingId;
      }

      id = R.id.upsell_description;
      AppCompatTextView upsellDescription = rootView.findViewById(id);
      if (upsellDescription == null) {
        break missingId;
      }

      id = R.id.upsell_primer_page_content;
      NestedScrollView upsellPrimerPageContent = rootView.findViewById(id);
      if (upsellPrimerPageContent == null) {
        break missingId;
      }

      id = R.id.upsell_title;
      AppCompatTextView upsellTitle = rootView.findViewById(id);
      if (upsellTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RelativeLayout.
      return new UpsellPrimerPageActivityBinding((RelativeLayout) rootView, btnSubmitContainer,
          imgPrimerBanner, primerClose, seePlanBtn, upsellDescription, upsellPrimerPageContent,
          upsellTitle);
    }
    // Example: if upsell_description is absent, the first four lookups succeed, id stays
    // R.id.upsell_description, and the message ends with that id's name in the package:type/entry
    // form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

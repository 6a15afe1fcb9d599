/*
 * Wraps an inflated sa_salive_about_nosearchbar layout, whose root is a RelativeLayout, and keeps
 * direct references to sixteen of its children: text labels, two LinearLayout containers and two
 * TableLayouts. Both inflate overloads create the tree and pass it to bind, which can also be
 * called directly on an existing view. bind looks up each ID in declaration order, stops at the
 * first one absent and throws with that ID's resource name. Otherwise it calls the private
 * constructor, so every field of an instance is set and non-null.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaSaliveAboutNosearchbarBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the child found in bind under the ID of the same name; if the
   * layout puts a different view class under that ID, bind fails with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final TextView aboutCaption;

  @NonNull
  public final TextView aboutCaptionText;

  @NonNull
  public final TextView aboutCopyright;

  /**
   * Typed as LinearLayout, as is aboutHeader, so the layout must use that class for both IDs.
   */
  @NonNull
  public final LinearLayout aboutFooter;

  @NonNull
  public final LinearLayout aboutHeader;

  @NonNull
  public final TextView aboutSecureSearchLabel;

  /**
   * Typed as TableLayout, as is aboutSiteAnnotationsTable; a plain LinearLayout under either ID
   * would not match.
   */
  @NonNull
  public final TableLayout aboutSecureSearchTable;

  @NonNull
  public final TextView aboutSiteAnnotations;

  @NonNull
  public final TableLayout aboutSiteAnnotationsTable;

  @NonNull
  public final TextView aboutSiteRatingGreenLabel;

  @NonNull
  public final TextView aboutSiteRatingGreyLabel;

  @NonNull
  public final TextView aboutSiteRatingHackersafeLabel;

  @NonNull
  public final TextView aboutSiteRatingHackersafeText;

  @NonNull
  public final TextView aboutSiteRatingLabel;

  @NonNull
  public final TextView aboutSiteRatingRedLabel;

  @NonNull
  public final TextView aboutSiteRatingYellowLabel;

  /**
   * Fourteen of the arguments are TextViews and are passed by position, so the order here and in
   * the call at the end of bind must stay aligned; a swap would compile and silently bind the
   * wrong labels.
   */
  private SaSaliveAboutNosearchbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutCaption, @NonNull TextView aboutCaptionText,
      @NonNull TextView aboutCopyright, @NonNull LinearLayout aboutFooter,
      @NonNull LinearLayout aboutHeader, @NonNull TextView aboutSecureSearchLabel,
      @NonNull TableLayout aboutSecureSearchTable, @NonNull TextView aboutSiteAnnotations,
      @NonNull TableLayout aboutSiteAnnotationsTable,
      @NonNull TextView aboutSiteRatingGreenLabel, @NonNull TextView aboutSiteRatingGreyLabel,
      @NonNull TextView aboutSiteRatingHackersafeLabel,
      @NonNull TextView aboutSiteRatingHackersafeText, @NonNull TextView aboutSiteRatingLabel,
      @NonNull TextView aboutSiteRatingRedLabel, @NonNull TextView aboutSiteRatingYellowLabel) {
    this.rootView = rootView;
    this.aboutCaption = aboutCaption;
    this.aboutCaptionText = aboutCaptionText;
    this.aboutCopyright = aboutCopyright;
    this.aboutFooter = aboutFooter;
    this.aboutHeader = aboutHeader;
    this.aboutSecureSearchLabel = aboutSecureSearchLabel;
    this.aboutSecureSearchTable = aboutSecureSearchTable;
    this.aboutSiteAnnotations = aboutSiteAnnotations;
    this.aboutSiteAnnotationsTable = aboutSiteAnnotationsTable;
    this.aboutSiteRatingGreenLabel = aboutSiteRatingGreenLabel;
    this.aboutSiteRatingGreyLabel = aboutSiteRatingGreyLabel;
    this.aboutSiteRatingHackersafeLabel = aboutSiteRatingHackersafeLabel;
    this.aboutSiteRatingHackersafeText = aboutSiteRatingHackersafeText;
    this.aboutSiteRatingLabel = aboutSiteRatingLabel;
    this.aboutSiteRatingRedLabel = aboutSiteRatingRedLabel;
    this.aboutSiteRatingYellowLabel = aboutSiteRatingYellowLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSaliveAboutNosearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSaliveAboutNosearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; with attach set to true the inflater would
    // return parent, and bind would look for the IDs from the wrong view.
    View root = inflater.inflate(R.layout.sa_salive_about_nosearchbar, parent, false);
    // Attaching separately keeps root as the view bound below; a true flag with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSaliveAboutNosearchbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so that, after a break leaves this block, it names the
    // view that was not found.
    missingId: {
      id = R.id.aboutCaption;
      // findViewById matches rootView itself or any descendant with this ID and returns null when
      // none matches.
      TextView aboutCaption = rootView.findViewById(id);
      if (aboutCaption == null) {
        break missingId;
      }

      id = R.id.aboutCaptionText;
      TextView aboutCaptionText = rootView.findViewById(id);
      if (aboutCaptionText == null) {
        break missingId;
      }

      id = R.id.aboutCopyright;
      TextView aboutCopyright = rootView.findViewById(id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.aboutFooter;
      LinearLayout aboutFooter = rootView.findViewById(id);
      if (aboutFooter == null) {
        break missingId;
      }

      id = R.id.aboutHeader;
      LinearLayout aboutHeader = rootView.findViewById(id);
      if (aboutHeader == null) {
        break missingId;
      }

      id = R.id.aboutSecureSearchLabel;
      TextView aboutSecureSearchLabel = rootView.findViewById(id);
      if (aboutSecureSearchLabel == null) {
        break missingId;
      }

      // The result must be a TableLayout; any other class under this ID throws ClassCastException
      // here instead of reaching the null check.
      id = R.id.aboutSecureSearchTable;
      TableLayout aboutSecureSearchTable = rootView.findViewById(id);
      if (aboutSecureSearchTable == null) {
        break missingId;
      }

      id = R.id.aboutSiteAnnotations;
      TextView aboutSiteAnnotations = rootView.findViewById(id);
      if (aboutSiteAnnotations == null) {
        break missingId;
      }

      id = R.id.aboutSiteAnnotationsTable;
      TableLayout aboutSiteAnnotationsTable = rootView.findViewById(id);
      if (aboutSiteAnnotationsTable == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingGreenLabel;
      TextView aboutSiteRatingGreenLabel = rootView.findViewById(id);
      if (aboutSiteRatingGreenLabel == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingGreyLabel;
      TextView aboutSiteRatingGreyLabel = rootView.findViewById(id);
      if (aboutSiteRatingGreyLabel == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingHackersafeLabel;
      TextView aboutSiteRatingHackersafeLabel = rootView.findViewById(id);
      if (aboutSiteRatingHackersafeLabel == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingHackersafeText;
      TextView aboutSiteRatingHackersafeText = rootView.findViewById(id);
      if (aboutSiteRatingHackersafeText == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingLabel;
      TextView aboutSiteRatingLabel = rootView.findViewById(id);
      if (aboutSiteRatingLabel == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingRedLabel;
      TextView aboutSiteRatingRedLabel = rootView.findViewById(id);
      if (aboutSiteRatingRedLabel == null) {
        break missingId;
      }

      id = R.id.aboutSiteRatingYellowLabel;
      TextView aboutSiteRatingYellowLabel = rootView.findViewById(id);
      if (aboutSiteRatingYellowLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new SaSaliveAboutNosearchbarBinding((RelativeLayout) rootView, aboutCaption,
          aboutCaptionText, aboutCopyright, aboutFooter, aboutHeader, aboutSecureSearchLabel,
          aboutSecureSearchTable, aboutSiteAnnotations, aboutSiteAnnotationsTable,
          aboutSiteRatingGreenLabel, aboutSiteRatingGreyLabel, aboutSiteRatingHackersafeLabel,
          aboutSiteRatingHackersafeText, aboutSiteRatingLabel, aboutSiteRatingRedLabel,
          aboutSiteRatingYellowLabel);
    }
    // getResourceName maps the numeric ID to its full name, so a missing aboutCopyright yields a
    // message ending in id/aboutCopyright; only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

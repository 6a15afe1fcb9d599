/*
 * Holds direct references to the views of the features_limited layout, so callers can use them
 * without doing their own lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind on a view tree it already has. bind looks up 28 child
 * views by ID in a fixed order. Only when every one is found does it pass them, with the root cast
 * to LinearLayout, to the private constructor. The resulting object keeps these references in
 * final fields and never reassigns them.
 */
package com.zenrivio.ixsarix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.ixsarix.resources.R;

/**
 * Every public field is set once in the constructor and is non-null, because bind throws before
 * construction if any lookup fails.
 */
public final class FeaturesLimitedBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; it is the very object bind received,
   * not the result of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each LinearLayout and TextView field here holds the view found under the R.id constant of
   * exactly the same name.
   */
  @NonNull
  public final LinearLayout AALayout;

  @NonNull
  public final LinearLayout BackupLayout;

  @NonNull
  public final LinearLayout CSFLayout;

  @NonNull
  public final LinearLayout FeatureLayout;

  @NonNull
  public final LinearLayout LocateLayout;

  @NonNull
  public final LinearLayout LockLayout;

  @NonNull
  public final LinearLayout RestoreLayout;

  @NonNull
  public final LinearLayout SALayout;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextView09;

  @NonNull
  public final LinearLayout TrackLayout;

  @NonNull
  public final LinearLayout UploadMediaLayout;

  @NonNull
  public final LinearLayout VSMLayout;

  @NonNull
  public final LinearLayout WearLayout;

  @NonNull
  public final LinearLayout WipeLayout;

  /**
   * featureImg01 through featureImg12 come from the IDs feature_img01 through feature_img12, so
   * searching the layout for the field name will not find the ID.
   */
  @NonNull
  public final ImageView featureImg01;

  @NonNull
  public final ImageView featureImg02;

  @NonNull
  public final ImageView featureImg03;

  @NonNull
  public final ImageView featureImg04;

  @NonNull
  public final ImageView featureImg05;

  @NonNull
  public final ImageView featureImg06;

  @NonNull
  public final ImageView featureImg07;

  @NonNull
  public final ImageView featureImg08;

  @NonNull
  public final ImageView featureImg09;

  @NonNull
  public final ImageView featureImg10;

  @NonNull
  public final ImageView featureImg11;

  @NonNull
  public final ImageView featureImg12;

  /**
   * The ScrollView found under R.id.scroll; getRoot returns the LinearLayout root instead, so
   * scrolling is reached through this field.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Private, so instances come only from bind, which guarantees no argument is null. The argument
   * order must match the call in bind exactly: most parameters share the type LinearLayout or
   * ImageView, so a swap would still compile and wire the wrong views.
   */
  private FeaturesLimitedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout AALayout,
      @NonNull LinearLayout BackupLayout, @NonNull LinearLayout CSFLayout,
      @NonNull LinearLayout FeatureLayout, @NonNull LinearLayout LocateLayout,
      @NonNull LinearLayout LockLayout, @NonNull LinearLayout RestoreLayout,
      @NonNull LinearLayout SALayout, @NonNull TextView TextView07,
      @NonNull TextView TextView09, @NonNull LinearLayout TrackLayout,
      @NonNull LinearLayout UploadMediaLayout, @NonNull LinearLayout VSMLayout,
      @NonNull LinearLayout WearLayout, @NonNull LinearLayout WipeLayout,
      @NonNull ImageView featureImg01, @NonNull ImageView featureImg02,
      @NonNull ImageView featureImg03, @NonNull ImageView featureImg04,
      @NonNull ImageView featureImg05, @NonNull ImageView featureImg06,
      @NonNull ImageView featureImg07, @NonNull ImageView featureImg08,
      @NonNull ImageView featureImg09, @NonNull ImageView featureImg10,
      @NonNull ImageView featureImg11, @NonNull ImageView featureImg12,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.AALayout = AALayout;
    this.BackupLayout = BackupLayout;
    this.CSFLayout = CSFLayout;
    this.FeatureLayout = FeatureLayout;
    this.LocateLayout = LocateLayout;
    this.LockLayout = LockLayout;
    this.RestoreLayout = RestoreLayout;
    this.SALayout = SALayout;
    this.TextView07 = TextView07;
    this.TextView09 = TextView09;
    this.TrackLayout = TrackLayout;
    this.UploadMediaLayout = UploadMediaLayout;
    this.VSMLayout = VSMLayout;
    this.WearLayout = WearLayout;
    this.WipeLayout = WipeLayout;
    this.featureImg01 = featureImg01;
    this.featureImg02 = featureImg02;
    this.featureImg03 = featureImg03;
    this.featureImg04 = featureImg04;
    this.featureImg05 = featureImg05;
    this.featureImg06 = featureImg06;
    this.featureImg07 = featureImg07;
    this.featureImg08 = featureImg08;
    this.featureImg09 = featureImg09;
    this.featureImg10 = featureImg10;
    this.featureImg11 = featureImg11;
    this.featureImg12 = featureImg12;
    this.scroll = scroll;
  }

  /**
   * Returns the root with its type narrowed from View to LinearLayout, so callers need no cast
   * when adding it to a container or setting it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater
   * builds no layout parameters from the root element's layout_ attributes.
   */
  @NonNull
  public static FeaturesLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself when asked. attachToParent true with a null parent throws at addView. Because
   * binding happens after attaching, a missing view throws after the root is already in the
   * parent.
   */
  @NonNull
  public static FeaturesLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.features_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the lookups search only this layout's
    // tree.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and that contains every required ID; extra views
   * are ignored. A view found under a required ID but of another class throws ClassCastException
   * at its assignment.
   */
  @NonNull
  public static FeaturesLimitedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // A break skips the return at the end of this block and reaches the error path below, with id
    // still holding the ID that failed.
    missingId: {
      // The order of these checks decides which ID is reported: if both BackupLayout and scroll
      // are absent, only BackupLayout is named, because the search stops there.
      id = R.id.AALayout;
      LinearLayout AALayout = rootView.findViewById(id);
      if (AALayout == null) {
        break missingId;
      }

      id = R.id.BackupLayout;
      LinearLayout BackupLayout = rootView.findViewById(id);
      if (BackupLayout == null) {
        break missingId;
      }

      id = R.id.CSFLayout;
      LinearLayout CSFLayout = rootView.findViewById(id);
      if (CSFLayout == null) {
        break missingId;
      }

      id = R.id.FeatureLayout;
      LinearLayout FeatureLayout = rootView.findViewById(id);
      if (FeatureLayout == null) {
        break missingId;
      }

      id = R.id.LocateLayout;
      LinearLayout LocateLayout = rootView.findViewById(id);
      if (LocateLayout == null) {
        break missingId;
      }

      id = R.id.LockLayout;
      LinearLayout LockLayout = rootView.findViewById(id);
      if (LockLayout == null) {
        break missingId;
      }

      id = R.id.RestoreLayout;
      LinearLayout RestoreLayout = rootView.findViewById(id);
      if (RestoreLayout == null) {
        break missingId;
      }

      id = R.id.SALayout;
      LinearLayout SALayout = rootView.findViewById(id);
      if (SALayout == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView09;
      TextView TextView09 = rootView.findViewById(id);
      if (TextView09 == null) {
        break missingId;
      }

      id = R.id.TrackLayout;
      LinearLayout TrackLayout = rootView.findViewById(id);
      if (TrackLayout == null) {
        break missingId;
      }

      id = R.id.UploadMediaLayout;
      LinearLayout UploadMediaLayout = rootView.findViewById(id);
      if (UploadMediaLayout == null) {
        break missingId;
      }

      id = R.id.VSMLayout;
      LinearLayout VSMLayout = rootView.findViewById(id);
      if (VSMLayout == null) {
        break missingId;
      }

      id = R.id.WearLayout;
      LinearLayout WearLayout = rootView.findViewById(id);
      if (WearLayout == null) {
        break missingId;
      }

      id = R.id.WipeLayout;
      LinearLayout WipeLayout = rootView.findViewById(id);
      if (WipeLayout == null) {
        break missingId;
      }

      // From here the IDs use underscores (feature_img01) while the local names do not; the error
      // message shows the resource name, not the field name.
      id = R.id.feature_img01;
      ImageView featureImg01 = rootView.findViewById(id);
      if (featureImg01 == null) {
        break missingId;
      }

      id = R.id.feature_img02;
      ImageView featureImg02 = rootView.findViewById(id);
      if (featureImg02 == null) {
        break missingId;
      }

      id = R.id.feature_img03;
      ImageView featureImg03 = rootView.findViewById(id);
      if (featureImg03 == null) {
        break missingId;
      }

      id = R.id.feature_img04;
      ImageView featureImg04 = rootView.findViewById(id);
      if (featureImg04 == null) {
        break missingId;
      }

      id = R.id.feature_img05;
      ImageView featureImg05 = rootView.findViewById(id);
      if (featureImg05 == null) {
        break missingId;
      }

      id = R.id.feature_img06;
      ImageView featureImg06 = rootView.findViewById(id);
      if (featureImg06 == null) {
        break missingId;
      }

      id = R.id.feature_img07;
      ImageView featureImg07 = rootView.findViewById(id);
      if (featureImg07 == null) {
        break missingId;
      }

      id = R.id.feature_img08;
      ImageView featureImg08 = rootView.findViewById(id);
      if (featureImg08 == null) {
        break missingId;
      }

      id = R.id.feature_img09;
      ImageView featureImg09 = rootView.findViewById(id);
      if (featureImg09 == null) {
        break missingId;
      }

      id = R.id.feature_img10;
      ImageView featureImg10 = rootView.findViewById(id);
      if (featureImg10 == null) {
        break missingId;
      }

      id = R.id.feature_img11;
      ImageView featureImg11 = rootView.findViewById(id);
      if (featureImg11 == null) {
        break missingId;
      }

      id = R.id.feature_img12;
      ImageView featureImg12 = rootView.findViewById(id);
      if (featureImg12 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FeaturesLimitedBinding((LinearLayout) rootView, AALayout, BackupLayout, CSFLayout,
          FeatureLayout, LocateLayout, LockLayout, RestoreLayout, SALayout, TextView07, TextView09,
          TrackLayout, UploadMediaLayout, VSMLayout, WearLayout, WipeLayout, featureImg01,
          featureImg02, featureImg03, featureImg04, featureImg05, featureImg06, featureImg07,
          featureImg08, featureImg09, featureImg10, featureImg11, featureImg12, scroll);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, ending in id/AALayout
    // when the first lookup fails, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message names only the first
    // absent view, never all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

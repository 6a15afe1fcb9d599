/*
 * Binds fragment_ios_app_filter to typed fields and wraps its toolbar in a PpsToolbarBinding of
 * its own. inflate makes the view tree and hands the root to bind. bind looks up the ten required
 * children in a fixed order and throws, naming the first one that is absent. The binding is built
 * only when all of them are found.
 */
package com.zenrivio.parental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.framework.databinding.PpsToolbarBinding;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.parental.R;

/**
 * Typed view references of fragment_ios_app_filter: the toolbar, the row that opens the iOS
 * filter editor, and the four age ratings (radio button and caption each).
 */
public final class FragmentIosAppFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appFiltersParent;

  /**
   * The fields are listed as 12, 17, 4, 9, which is the same order the constructor takes them and
   * bind passes them.
   */
  @NonNull
  public final RadioButton rbVersion12;

  @NonNull
  public final RadioButton rbVersion17;

  @NonNull
  public final RadioButton rbVersion4;

  @NonNull
  public final RadioButton rbVersion9;

  @NonNull
  public final TextView tvVersion12;

  @NonNull
  public final TextView tvVersion17;

  @NonNull
  public final TextView tvVersion4;

  @NonNull
  public final TextView tvVersion9;

  /**
   * Not a plain view: this is the toolbar's own binding, built from the toolbar view found in this
   * layout.
   */
  @NonNull
  public final PpsToolbarBinding toolbar;

  private FragmentIosAppFilterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appFiltersParent, @NonNull RadioButton rbVersion12, @NonNull RadioButton rbVersion17, @NonNull RadioButton rbVersion4, @NonNull RadioButton rbVersion9, @NonNull TextView tvVersion12, @NonNull TextView tvVersion17, @NonNull TextView tvVersion4, @NonNull TextView tvVersion9, @NonNull PpsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appFiltersParent = appFiltersParent;
    this.rbVersion12 = rbVersion12;
    this.rbVersion17 = rbVersion17;
    this.rbVersion4 = rbVersion4;
    this.rbVersion9 = rbVersion9;
    this.tvVersion12 = tvVersion12;
    this.tvVersion17 = tvVersion17;
    this.tvVersion4 = tvVersion4;
    this.tvVersion9 = tvVersion9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIosAppFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIosAppFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind sees this layout's root either way.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ios_app_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIosAppFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break carries out the id of the first view
    // not found. Example: with rbVersion4 and tvVersion9 both absent, the error names rbVersion4.
    missingId: {
      id = R.id.appFiltersParent;
      LinearLayout appFiltersParent = ViewBindings.findChildViewById(rootView, id);
      if (appFiltersParent == null) {
        break missingId;
      }

      id = R.id.rbVersion12;
      RadioButton rbVersion12 = ViewBindings.findChildViewById(rootView, id);
      if (rbVersion12 == null) {
        break missingId;
      }

      id = R.id.rbVersion17;
      RadioButton rbVersion17 = ViewBindings.findChildViewById(rootView, id);
      if (rbVersion17 == null) {
        break missingId;
      }

      id = R.id.rbVersion4;
      RadioButton rbVersion4 = ViewBindings.findChildViewById(rootView, id);
      if (rbVersion4 == null) {
        break missingId;
      }

      id = R.id.rbVersion9;
      RadioButton rbVersion9 = ViewBindings.findChildViewById(rootView, id);
      if (rbVersion9 == null) {
        break missingId;
      }

      id = R.id.tvVersion12;
      TextView tvVersion12 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion12 == null) {
        break missingId;
      }

      id = R.id.tvVersion17;
      TextView tvVersion17 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion17 == null) {
        break missingId;
      }

      id = R.id.tvVersion4;
      TextView tvVersion4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion4 == null) {
        break missingId;
      }

      id = R.id.tvVersion9;
      TextView tvVersion9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and then handed to PpsToolbarBinding.bind, which builds the
      // toolbar's own typed references from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      PpsToolbarBinding binding_toolbar = PpsToolbarBinding.bind(toolbar);

      // The argument order must match the constructor: radio buttons 12, 17, 4, 9, then the
      // captions in the same order, then the toolbar binding. The root must be a RelativeLayout
      // for the cast.
      return new FragmentIosAppFilterBinding((RelativeLayout) rootView, appFiltersParent, rbVersion12, rbVersion17, rbVersion4, rbVersion9, tvVersion12, tvVersion17, tvVersion4, tvVersion9, binding_toolbar);
    }
    // The exception names the missing view by its full resource name, such as
    // com.zenrivio.parental:id/rbVersion17.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

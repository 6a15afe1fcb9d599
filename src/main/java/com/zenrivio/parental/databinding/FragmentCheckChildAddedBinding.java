/*
 * Binds the fragment_check_child_added layout to typed fields. inflate creates the view tree, and
 * bind looks up each required child by id, failing at once if one is absent. getRoot gives the
 * RelativeLayout root for the fragment to return.
 */
package com.zenrivio.parental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.parental.R;

/**
 * Typed view references of fragment_check_child_added: the question's scroll view, the "Yes"
 * button and the "No" link.
 */
public final class FragmentCheckChildAddedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtNo;

  private FragmentCheckChildAddedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnYes, @NonNull ScrollView scrollView1, @NonNull TextView txtNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.scrollView1 = scrollView1;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckChildAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckChildAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_child_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckChildAddedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the failing id for the error below.
    missingId: {
      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws.
      return new FragmentCheckChildAddedBinding((RelativeLayout) rootView, btnYes, scrollView1, txtNo);
    }
    // getResourceName gives the full name, e.g. com.zenrivio.parental:id/txtNo, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

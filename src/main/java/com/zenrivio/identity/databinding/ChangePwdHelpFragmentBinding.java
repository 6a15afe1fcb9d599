/*
 * Gives typed access to the change_pwd_help_fragment layout: a RelativeLayout root with two
 * MaterialButtons, a progress bar, a button panel and three AppCompatTextViews. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up the seven child views one at
 * a time and returns a binding only when all of them are present.
 */
package com.zenrivio.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrivio.identity.R;

/**
 * This class is a view bindings for change_pwd_help_fragment layout resource file.
 */
public final class ChangePwdHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MaterialButton alreadyChangedButton;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final MaterialButton changePwdButton;

  @NonNull
  public final AppCompatTextView credentialTips;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after every view has been found, so each field is non-null as annotated.
   */
  private ChangePwdHelpFragmentBinding(@NonNull RelativeLayout root,
      @NonNull MaterialButton alreadyChangedButton, @NonNull ProgressBar btnProgress,
      @NonNull RelativeLayout buttonPanel, @NonNull MaterialButton changePwdButton,
      @NonNull AppCompatTextView credentialTips, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.alreadyChangedButton = alreadyChangedButton;
    this.btnProgress = btnProgress;
    this.buttonPanel = buttonPanel;
    this.changePwdButton = changePwdButton;
    this.credentialTips = credentialTips;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangePwdHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePwdHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, which is what
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.change_pwd_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePwdHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order alreadyChangedButton, btnProgress, buttonPanel,
    // changePwdButton, credentialTips, desc, title. For example, if btnProgress is absent, the
    // block breaks with id equal to R.id.btnProgress, and the views after it are never looked up.
    missingId: {
      id = R.id.alreadyChangedButton;
      MaterialButton alreadyChangedButton = rootView.findViewById(id);
      if (alreadyChangedButton == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      ProgressBar btnProgress = rootView.findViewById(id);
      if (btnProgress == null) {
        break missingId;
      }

      // buttonPanel is found by searching from the root, so it can be any descendant and does not
      // have to be a direct child.
      id = R.id.buttonPanel;
      RelativeLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.changePwdButton;
      MaterialButton changePwdButton = rootView.findViewById(id);
      if (changePwdButton == null) {
        break missingId;
      }

      id = R.id.credentialTips;
      AppCompatTextView credentialTips = rootView.findViewById(id);
      if (credentialTips == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; a different root type
      // throws ClassCastException instead of the missing-view exception.
      return new ChangePwdHelpFragmentBinding((RelativeLayout) rootView, alreadyChangedButton,
          btnProgress, buttonPanel, changePwdButton, credentialTips, desc, title);
    }
    // Converts the id saved at the break into its resource name, so the exception names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

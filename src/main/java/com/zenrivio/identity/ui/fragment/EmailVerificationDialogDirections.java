/*
 * One static factory returning an argument-free ActionOnlyNavDirections for a single action id, to
 * pass to NavController.navigate.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class EmailVerificationDialogDirections {
  /**
   * Private, so it is never instantiated.
   */
  private EmailVerificationDialogDirections() {
  }

  @NonNull
  public static NavDirections actionEmailVerificationDialogFragmentToDWSMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_EmailVerificationDialogFragment_to_DWSMainFragment);
  }
}

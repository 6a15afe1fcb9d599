/*
 * One static factory that wraps a single action id in ActionOnlyNavDirections, so no arguments
 * travel with the navigation.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSAddEmailFragmentDirections {
  /**
   * Private constructor blocks instantiation.
   */
  private DWSAddEmailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEmailVerificationDialogFragmentToDWSScanningFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_EmailVerificationDialogFragment_to_DWSScanningFragment);
  }
}

/*
 * Three static factories that return argument-free NavDirections, one for each action id; the
 * caller passes the result to NavController.navigate.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSEnterEmailFragmentDirections {
  /**
   * Private constructor prevents instances.
   */
  private DWSEnterEmailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWSEnterEmailFragmentToDWSEmailVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSEnterEmailFragment_to_DWSEmailVerificationFragment);
  }

  @NonNull
  public static NavDirections actionDWSEnterEmailFragmentToDWSScanningFragment() {
    // Navigating with this object fails unless the current destination can resolve this action id.
    return new ActionOnlyNavDirections(R.id.action_DWSEnterEmailFragment_to_DWSScanningFragment);
  }

  @NonNull
  public static NavDirections actionDWSEnterEmailFragmentToNetworkError() {
    return new ActionOnlyNavDirections(R.id.action_DWSEnterEmailFragment_to_NetworkError);
  }
}

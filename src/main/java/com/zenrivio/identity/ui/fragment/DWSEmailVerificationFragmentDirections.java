/*
 * Three static factories, each wrapping one action id in a new ActionOnlyNavDirections whose
 * arguments bundle is empty.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSEmailVerificationFragmentDirections {
  /**
   * Not instantiable; call the static methods directly.
   */
  private DWSEmailVerificationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWSEmailVerificationFragmentToDWSEnterEmailFragment(
      ) {
    // Each call builds a distinct object, so results need not be cached or shared between
    // navigations.
    return new ActionOnlyNavDirections(R.id.action_DWSEmailVerificationFragment_to_DWSEnterEmailFragment);
  }

  @NonNull
  public static NavDirections actionDWSEmailVerificationFragmentToDWSMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_DWSEmailVerificationFragment_to_DWSMainFragment);
  }

  @NonNull
  public static NavDirections actionDWSEmailVerificationFragmentToNetworkError() {
    return new ActionOnlyNavDirections(R.id.action_DWSEmailVerificationFragment_to_NetworkError);
  }
}

/*
 * Four static factories, each wrapping one action id in a new ActionOnlyNavDirections with no
 * arguments; any of them can be passed to a NavController, which resolves the id from the current
 * destination.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSMainFragmentDirections {
  /**
   * Private constructor; only the static methods are meant to be used.
   */
  private DWSMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWSMainFragmentToEmailVerificationDialogFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSMainFragment_to_EmailVerificationDialogFragment);
  }

  @NonNull
  public static NavDirections actionDWSMainFragmentToNewAlertsDetailedListFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSMainFragment_to_NewAlertsDetailedListFragment);
  }

  @NonNull
  public static NavDirections actionDWSMainFragmentToRemoveEmailDialogFragment() {
    // No arguments go with this action, so the target receives nothing through this object.
    return new ActionOnlyNavDirections(R.id.action_DWSMainFragment_to_RemoveEmailDialogFragment);
  }

  @NonNull
  public static NavDirections actionDWSMainFragmentToResolvedHacksDetailedListFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSMainFragment_to_ResolvedHacksDetailedListFragment);
  }
}

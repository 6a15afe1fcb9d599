/*
 * Two static factories, each returning a new ActionOnlyNavDirections for one action id; the caller
 * hands the result to a NavController, which resolves the id against the current destination.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSBreachesFoundFragmentDirections {
  /**
   * Private; the class only holds static methods.
   */
  private DWSBreachesFoundFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWSBreachesFoundFragmentToDWSEmailVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSBreachesFoundFragment_to_DWSEmailVerificationFragment);
  }

  @NonNull
  public static NavDirections actionDWSBreachesFoundFragmentToNetworkError() {
    return new ActionOnlyNavDirections(R.id.action_DWSBreachesFoundFragment_to_NetworkError);
  }
}

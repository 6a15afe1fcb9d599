/*
 * Static factories that each return a new ActionOnlyNavDirections holding one navigation action id
 * and an empty arguments bundle, for a caller to pass to a NavController.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class BreachDetailsFragmentDirections {
  /**
   * Private, so the class is never instantiated and only its static methods are used.
   */
  private BreachDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBreachDetailsFragmentToAdditionalBreachDetailsFragment(
      ) {
    // Navigation with this object fails unless the current destination can resolve this action id.
    return new ActionOnlyNavDirections(R.id.action_BreachDetailsFragment_to_additionalBreachDetailsFragment);
  }

  @NonNull
  public static NavDirections actionBreachDetailsFragmentToSuccessfulActionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_BreachDetailsFragment_to_SuccessfulActionFragment);
  }

  @NonNull
  public static NavDirections actionBreachDetailsFragmentToWhatCanIDoFragment() {
    return new ActionOnlyNavDirections(R.id.action_BreachDetailsFragment_to_WhatCanIDoFragment);
  }
}

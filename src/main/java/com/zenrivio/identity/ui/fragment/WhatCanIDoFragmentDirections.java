/*
 * Three static factories, each returning a new ActionOnlyNavDirections for one action id with an
 * empty arguments bundle; a NavController resolves the id against the current destination.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class WhatCanIDoFragmentDirections {
  /**
   * Private constructor prevents instances.
   */
  private WhatCanIDoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWhatCanIDoFragmentToBreachDetailsFragment() {
    // Navigation with this object fails unless the current destination can resolve this action id.
    return new ActionOnlyNavDirections(R.id.action_WhatCanIDoFragment_to_BreachDetailsFragment);
  }

  @NonNull
  public static NavDirections actionWhatCanIDoFragmentToEmailVerificationDialogFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_WhatCanIDoFragment_to_EmailVerificationDialogFragment);
  }

  @NonNull
  public static NavDirections actionWhatCanIDoFragmentToSuccessfulActionFragment() {
    return new ActionOnlyNavDirections(R.id.action_WhatCanIDoFragment_to_SuccessfulActionFragment);
  }
}

/*
 * Two static factories, each returning a new ActionOnlyNavDirections for one action id with an
 * empty arguments bundle, ready for NavController.navigate.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSFeatureLandingFragmentDirections {
  /**
   * Private, so no instance is ever created.
   */
  private DWSFeatureLandingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWMFeatureIntroFragmentToDWSEnterEmailFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWMFeatureIntroFragment_to_DWSEnterEmailFragment);
  }

  @NonNull
  public static NavDirections actionDWSFeatureLandingFragmentToDWSEducationFlowFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWSFeatureLandingFragment_to_DWSEducationFlowFragment);
  }
}

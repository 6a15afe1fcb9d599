/*
 * One static factory that wraps a single action id in ActionOnlyNavDirections, which carries no
 * arguments.
 */
package com.zenrivio.identity.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivio.identity.R;

public class DWSScanningFragmentDirections {
  /**
   * Private constructor; use the static method.
   */
  private DWSScanningFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDWMScanningFragmentToDWSBreachesFoundFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_DWMScanningFragment_to_DWSBreachesFoundFragment);
  }
}

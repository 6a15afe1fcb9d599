/*
 * Registers a Dagger subcomponent whose factory builds an AndroidInjector for
 * ScreenTimeNotSetFragment, so that fragment can be injected through Android injection support;
 * the class carries only annotations and cannot be instantiated.
 */
package com.zenrivio.parental.dagger;

import com.zenrivio.parental.fragment.ScreenTimeNotSetFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ParentalControlsUIFragmentModule_ContributeScreenTimeNotSetFragment.ScreenTimeNotSetFragmentSubcomponent.class
)
public abstract class ParentalControlsUIFragmentModule_ContributeScreenTimeNotSetFragment {
  private ParentalControlsUIFragmentModule_ContributeScreenTimeNotSetFragment() {}

  @Subcomponent
  public interface ScreenTimeNotSetFragmentSubcomponent extends AndroidInjector<ScreenTimeNotSetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScreenTimeNotSetFragment> {}
  }
}

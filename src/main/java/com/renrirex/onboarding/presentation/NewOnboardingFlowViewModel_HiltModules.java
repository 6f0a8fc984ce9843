/*
 * Two Dagger modules register NewOnboardingFlowViewModel under the same lazy class key in two
 * multibinding maps. BindsModule adds the view model itself as a ViewModel entry, and KeyModule
 * adds a true flag.
 */
package com.renrirex.onboarding.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewOnboardingFlowViewModel_HiltModules {
  /**
   * Private, since the class only groups the two nested modules.
   */
  private NewOnboardingFlowViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewOnboardingFlowViewModel.class)
    public abstract ViewModel binds(NewOnboardingFlowViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewOnboardingFlowViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

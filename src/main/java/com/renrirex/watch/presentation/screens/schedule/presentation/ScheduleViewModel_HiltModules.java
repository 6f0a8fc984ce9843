/*
 * Registers ScheduleViewModel with Hilt's view model map. BindsModule puts the instance into a
 * ViewModel map under its class key, and KeyModule puts a true flag under that same key.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleViewModel_HiltModules {
  private ScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleViewModel.class)
    public abstract ViewModel binds(ScheduleViewModel viewModel);

    private BindsModule() {
    }
  }

  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ScheduleViewModel.class)
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }
}

/*
 * Builds the injector for RadioFragment: the builder takes the app component, and build wraps it
 * in an implementation whose inject copies the resource provider and account data source from it
 * into the fragment's fields.
 */
package com.welmeren.presentation.details;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Fills the radio page from the app component; build() needs the app component.
 */
public final class DaggerRadioFragmentComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here, at the call, rather than later at build or inject.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RadioFragmentComponent build() {
      // build throws if appComponent(...) was never called, so it must come first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RadioFragmentComponentImpl(appComponent);
    }
  }

  public static final class RadioFragmentComponentImpl implements RadioFragmentComponent {
    private final AppComponent appComponent;

    private RadioFragmentComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RadioFragment fragment) {
      // Each value is checked as it leaves the app component, so a null fails inject instead of
      // reaching the fragment.
      fragment.resProvider = Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      fragment.accountDataSource = Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource());
    }
  }
}

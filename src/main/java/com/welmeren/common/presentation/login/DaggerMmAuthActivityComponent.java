/*
 * Builds the component that fills the injected fields of MmAuthLoginFragment from an AppComponent.
 * builder() returns a Builder, appComponent must be supplied before build(), and inject copies
 * five dependencies taken from that AppComponent onto the fragment.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMmAuthActivityComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class MmAuthActivityComponentImpl implements MmAuthActivityComponent {
    public final AppComponent appComponent;

    public final MmAuthActivityComponentImpl self = this;

    private MmAuthActivityComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(MmAuthLoginFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Asks the AppComponent for each dependency on every call and throws if any getter returns
     * null, so nothing is cached between injections.
     */
    public final MmAuthLoginFragment injectFragment(MmAuthLoginFragment instance) {
      MmAuthLoginFragment_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      MmAuthLoginFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      MmAuthLoginFragment_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      MmAuthLoginFragment_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
      MmAuthLoginFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      return instance;
    }
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MmAuthActivityComponent build() {
      // Throws if appComponent was never set, so build() cannot produce a component without its
      // source.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MmAuthActivityComponentImpl(appComponent);
    }
  }
}

/*
 * Builds the dependency graph for RadioServiceBase from an AppComponent and writes six of that
 * component's objects into a service's fields. A caller gets a Builder, passes the AppComponent to
 * setAppComponent, calls build, then calls inject with a service instance. build fails if
 * setAppComponent was never called. The component keeps only the AppComponent and asks it for each
 * value again on every inject call.
 */
package com.welmeren.common.service;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerTraceRadioServiceComponent implements TraceRadioServiceComponent {
  /**
   * Source of all six injected objects. The builder sets it once and it is never reassigned.
   */
  private final AppComponent appComponent;

  private DaggerTraceRadioServiceComponent(AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public void inject(RadioServiceBase radioServiceBase) {
    injectMembers(radioServiceBase);
  }

  /**
   * Assigns each field through RadioServiceBase_MembersInjector, in order. A NullPointerException
   * is thrown as soon as any AppComponent getter returns null, so fields assigned before the
   * failing getter stay set and later ones stay unset.
   */
  private RadioServiceBase injectMembers(RadioServiceBase radioServiceBase) {
    RadioServiceBase_MembersInjector.injectPlayerManager(radioServiceBase, Preconditions.checkNotNull(appComponent.getExoPlayerManager(),
            "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectYouboraRepository(radioServiceBase, Preconditions.checkNotNull(appComponent.getYouboraRepository(),
            "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectResourceProvider(radioServiceBase, Preconditions.checkNotNull(appComponent.getResourceProvider(),
            "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectMoovDigitalRepository(radioServiceBase, Preconditions.checkNotNull(appComponent.getMoovDigitalRepository(),
            "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectAnalyticsManager(radioServiceBase, Preconditions.checkNotNull(appComponent.getAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectClientBuildDataSource(radioServiceBase, Preconditions.checkNotNull(appComponent.getClientBuildDataSource(),
            "Cannot return null from a non-@Nullable component method"));
    return radioServiceBase;
  }

  public static final class Builder {
    /**
     * Stays null until setAppComponent is called. build checks this field.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects a null argument at once, so build can only fail because the call was missing, not
      // because it was given null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TraceRadioServiceComponent build() {
      // Throws IllegalStateException naming AppComponent when setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTraceRadioServiceComponent(appComponent);
    }
  }
}

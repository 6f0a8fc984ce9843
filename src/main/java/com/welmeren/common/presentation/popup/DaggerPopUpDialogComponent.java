/*
 * Builds the component that fills a PopUpViewModel's base fields from an AppComponent. A caller
 * gets a Builder from builder(), must pass a non-null AppComponent through appComponent() and then
 * call build(), which fails if that step was skipped. The resulting PopUpDialogComponentImpl keeps
 * only that AppComponent. On each injectViewModel call it asks the AppComponent for twenty
 * dependencies and hands each to BaseViewModel_MembersInjector, which writes it into the view
 * model. Nothing is cached, so every injection reads the AppComponent getters anew.
 */
package com.welmeren.common.presentation.popup;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPopUpDialogComponent {
  /**
   * Each call returns a new Builder with no AppComponent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until appComponent() is called, and build() checks it.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so a null AppComponent fails here rather than in build(). Returns the
     * same builder for chaining, and a second call replaces the first value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PopUpDialogComponent build() {
      // Fails with an exception naming AppComponent if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PopUpDialogComponentImpl(appComponent);
    }
  }

  public static final class PopUpDialogComponentImpl implements PopUpDialogComponent {
    public final AppComponent appComponent;

    public final PopUpDialogComponentImpl popUpDialogComponentImpl = this;

    private PopUpDialogComponentImpl(AppComponent appComponentParam) {


      this.appComponent = appComponentParam;

    }

    @Override
    public void injectViewModel(PopUpViewModel viewModel) {
      // Delegates to injectPopUpViewModel and drops the instance it returns.
      injectPopUpViewModel(viewModel);
    }

    /**
     * Fields are set in the order of the calls below. Each getter result goes through
     * checkNotNullFromComponent, so a null from any AppComponent getter throws and leaves the view
     * model with only the earlier fields set. Returns the same instance it was given.
     */
    public final PopUpViewModel injectPopUpViewModel(PopUpViewModel instance) {
      BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
      BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
      BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
      BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
      BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
      BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
      BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
      BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
      BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
      BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
      return instance;
    }
  }
}

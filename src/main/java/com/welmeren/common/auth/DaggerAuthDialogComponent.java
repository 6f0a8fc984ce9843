/*
 * Builds the auth dialog component from an app component and uses it to fill the fields of two
 * view models. The builder must receive a non-null app component before build. Each inject call
 * then fetches every dependency from that app component afresh, checks that it is not null, and
 * writes it through the matching members injector. Nothing is cached or created here, so whether
 * two view models share an object depends entirely on what the app component returns.
 */
package com.welmeren.common.auth;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAuthDialogComponent {
  /**
   * Each call returns a new, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Held until build; it is public, so it can also be read or overwritten directly.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null app component fails here, at once, rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AuthDialogComponent build() {
      // Throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AuthDialogComponentImpl(appComponent);
    }
  }

  /**
   * Holds only the app component; every dependency is looked up through it at injection time.
   */
  public static final class AuthDialogComponentImpl implements AuthDialogComponent {
    public final AppComponent appComponent;

    public final AuthDialogComponentImpl self = this;

    private AuthDialogComponentImpl(AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    /**
     * Sets nine fields in the order listed, calling each getter on every injection.
     * checkNotNullFromComponent throws NullPointerException when a getter returns null. Any fields
     * injected before that point stay set, and the rest stay unset. The same instance is returned
     * for chaining.
     */
    public final NewAuthViewModel membersInjectNewAuth(NewAuthViewModel instance) {
      NewAuthViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      NewAuthViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      NewAuthViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      NewAuthViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
      NewAuthViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
      NewAuthViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      NewAuthViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      NewAuthViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      NewAuthViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
      return instance;
    }

    @Override
    public void injectNewAuthViewModel(NewAuthViewModel newAuthViewModel) {
      // The result is discarded; the passed view model itself is filled in place.
      membersInjectNewAuth(newAuthViewModel);
    }

    public final BaseSubscriptionsViewModel membersInjectSubscriptions(BaseSubscriptionsViewModel instance) {
      // The twenty base view model fields come first, then the subclass's own field.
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
      // The account data source is fetched a second time for the subscriptions view model's own
      // field, so it ends up set in both the base class and the subclass.
      BaseSubscriptionsViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      return instance;
    }

    @Override
    public void injectSubscriptionsViewModel(BaseSubscriptionsViewModel baseSubscriptionsViewModel) {
      // Call this before the view model uses any injected field, since none is set until then.
      membersInjectSubscriptions(baseSubscriptionsViewModel);
    }
  }
}

package com.welmeren.common.presentation.popup;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component that builds nothing of its own: every dependency a PopUpViewModel gets is read from
 * the AppComponent passed to the builder.
 */
public final class DaggerPopUpDialogComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the only required parent component. Calling it again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.b(appComponent);
      return this;
    }

    /**
     * If appComponent was never set, Dagger's builder check throws IllegalStateException, so a
     * component cannot exist without its parent.
     */
    public PopUpDialogComponent build() {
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

    /**
     * The returned instance is dropped because injection changes the argument in place.
     */
    @Override
    public void injectViewModel(PopUpViewModel viewModel) {
      injectPopUpViewModel(viewModel);
    }

    /**
     * Each getter on AppComponent is called once per field on every injection, so the view model
     * holds whatever instances AppComponent returns at that moment. The same instance that was
     * passed in is returned.
     */
    public final PopUpViewModel injectPopUpViewModel(PopUpViewModel instance) {
      BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.e(appComponent.getPurchaseRepository()));
      BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.e(appComponent.getEntitlementRepository()));
      BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.e(appComponent.getExternalProductRepository()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.e(appComponent.getAccountDataSource()));
      BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.e(appComponent.getStartUpRepository()));
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.e(appComponent.getResourceProvider()));
      BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.e(appComponent.getSharedPrefDataSource()));
      BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.e(appComponent.getLoginType()));
      BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.e(appComponent.getAuthRepository()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.e(appComponent.getFeatureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.e(appComponent.getAnalyticsManager()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.e(appComponent.getWatchlistDataSource()));
      BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.e(appComponent.getResumePlayRepository()));
      BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.e(appComponent.getSectionsRepository()));
      BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.e(appComponent.getClientConfigDataSource()));
      BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.e(appComponent.getSsDownloadsManager()));
      BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.e(appComponent.getStreamRepository()));
      BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.e(appComponent.getShowRepository()));
      BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.e(appComponent.getRentalsRepository()));
      BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.e(appComponent.getYouboraRepository()));
      return instance;
    }
  }
}

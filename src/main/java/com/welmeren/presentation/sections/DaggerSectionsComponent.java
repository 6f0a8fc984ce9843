/*
 * Builds the sections injector. A Builder takes an AppComponent, and build() returns a
 * SectionsComponentImpl. Each SectionsComponent inject method forwards to a helper that calls the
 * matching static MembersInjector setters and returns the same instance. Nothing is cached here:
 * every injection asks the AppComponent's getters again, so whether instances are shared is up to
 * the AppComponent. setAppComponent must be called before build.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.live.NewEpgLiveFrMobile;
import com.welmeren.presentation.live.NewEpgLiveFrMobile_MembersInjector;
import com.welmeren.presentation.webview.WebViewFragment;
import com.welmeren.presentation.webview.WebViewFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSectionsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once through Preconditions.checkNotNull, so a missing parent component
      // shows up here rather than later during injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SectionsComponent build() {
      // Throws IllegalStateException when setAppComponent was never called; AppComponent is the
      // only dependency the builder requires.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SectionsComponentImpl(appComponent);
    }
  }

  /**
   * Keeps only the parent AppComponent, and each inject call reads its dependencies from it at the
   * moment of the call.
   */
  public static final class SectionsComponentImpl implements SectionsComponent {
    public final AppComponent appComponent;

    public final SectionsComponentImpl component = this;

    private SectionsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void injectArticlesSection(NewArticlesSectionFragmentMobile fragment) {
      injectArticlesSectionFragment(fragment);
    }

    @Override
    public void injectNewSection(NewSectionFragmentMobile fragment) {
      injectNewSectionFragment(fragment);
    }

    @Override
    public void injectWebView(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    @Override
    public void injectEpgLive(NewEpgLiveFrMobile fragment) {
      injectEpgLiveFragment(fragment);
    }

    @Override
    public void injectOverflowItems(OverflowItemsFragment fragment) {
      injectOverflowItemsFragment(fragment);
    }

    public final NewArticlesSectionFragmentMobile injectArticlesSectionFragment(NewArticlesSectionFragmentMobile instance) {
      // checkNotNullFromComponent throws if the AppComponent getter returns null, so this path
      // never assigns a null dependency.
      NewArticlesSectionFragmentMobile_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      return instance;
    }

    public final NewEpgLiveFrMobile injectEpgLiveFragment(NewEpgLiveFrMobile instance) {
      NewEpgLiveFrMobile_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      return instance;
    }

    public final NewSectionFragmentMobile injectNewSectionFragment(NewSectionFragmentMobile instance) {
      // The eight setters are independent assignments, so their sequence does not change the
      // result. If any getter returns null, the throw stops the remaining setters and leaves the
      // fragment partly injected.
      NewSectionFragmentMobile_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      NewSectionFragmentMobile_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      NewSectionFragmentMobile_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
      NewSectionFragmentMobile_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSeriesRepository()));
      NewSectionFragmentMobile_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      NewSectionFragmentMobile_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      NewSectionFragmentMobile_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      NewSectionFragmentMobile_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      return instance;
    }

    public final OverflowItemsFragment injectOverflowItemsFragment(OverflowItemsFragment instance) {
      OverflowItemsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      OverflowItemsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      return instance;
    }

    public final WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectCmpLib(instance, Preconditions.checkNotNullFromComponent(appComponent.getCmpLib()));
      return instance;
    }
  }
}

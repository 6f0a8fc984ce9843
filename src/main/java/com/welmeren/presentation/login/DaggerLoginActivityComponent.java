package com.welmeren.presentation.login;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.login.BaseLoginViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Login screen component. It fills injected fields on the login, sections, live events and
 * competitions view models and on LoginFragment, taking every dependency from the single
 * AppComponent it holds.
 */
public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private final AppComponent appComponent;

  /**
   * Only Builder.build() calls this, and that path has already rejected a null AppComponent, so
   * appComponent is never null here.
   */
  private DaggerLoginActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject method hands off to a private helper that returns the same instance. That
   * return value is dropped here.
   */
  @Override
  public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
    injectSectionsViewModel2(sectionsViewModel);
  }

  @Override
  public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel2(liveEventsViewModel);
  }

  @Override
  public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
    injectCompetitionsViewModel2(competitionsViewModel);
  }

  @Override
  public void injectLoginViewModel(LoginViewModel loginViewModel) {
    injectLoginViewModel2(loginViewModel);
  }

  @Override
  public void injectLoginFragment(LoginFragment loginFragment) {
    injectLoginFragment2(loginFragment);
  }

  /**
   * The base view model fields are set first, then the sections fields. Every value is
   * null-checked just before it is stored. A null from appComponent throws NullPointerException
   * with the given message and stops the helper there, leaving the earlier fields set and the
   * later ones unset.
   */
  private SectionsViewModel injectSectionsViewModel2(SectionsViewModel instance) {
    // The same 18 BaseViewModel_MembersInjector calls open all four view model helpers. A change
    // to the base set must be made in each of them.
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    // The overloaded a(...) calls are told apart only by the static type of the second argument.
    // Changing the return type of an AppComponent method can move its value to a different
    // overload without a compile error.
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.l(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.u(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.s(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.r(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.w(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.x(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.A(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.H(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.I(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.n(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.P(), "Cannot return null from a non-@Nullable component method"));
    // f() is read a second time for the sections-level field. Each field gets whatever f() returns
    // on its own call.
    BaseSectionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.B(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.C(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.D(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.E(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base view model fields, plus one live events field taken from o().
   */
  private LiveEventsViewModel injectLiveEventsViewModel2(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.l(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.u(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.s(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.r(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.w(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.x(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.A(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.H(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.I(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.n(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.P(), "Cannot return null from a non-@Nullable component method"));
    // This is the only injection beyond the base set for this view model.
    BaseLiveEventsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.o(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base view model fields, plus one competitions field taken from O().
   */
  private CompetitionsViewModel injectCompetitionsViewModel2(CompetitionsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.l(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.u(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.s(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.r(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.w(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.x(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.A(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.H(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.I(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.n(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.P(), "Cannot return null from a non-@Nullable component method"));
    CompetitionsViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.O(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base view model fields, then login fields. The auth, purchase, shared preference, start-up and
   * client config sources are injected twice, once into the base class and again at the login
   * level. Each level therefore holds its own reference, filled from a separate appComponent call.
   */
  private LoginViewModel injectLoginViewModel2(LoginViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.l(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.u(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.s(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.r(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.w(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.x(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.A(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.H(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.I(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.n(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.a(
        instance, Preconditions.checkNotNull(appComponent.P(), "Cannot return null from a non-@Nullable component method"));
    BaseLoginViewModel_MembersInjector.injectAuthRepository(
        instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseLoginViewModel_MembersInjector.injectPurchaseRepository(
        instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseLoginViewModel_MembersInjector.injectSharedPrefDataSource(
        instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    // wifiManager is injected only for the login view model.
    BaseLoginViewModel_MembersInjector.injectWifiManager(
        instance, Preconditions.checkNotNull(appComponent.wifiManager(), "Cannot return null from a non-@Nullable component method"));
    // These two write the package-private fields of LoginViewModel directly. Those fields must
    // stay non-private for this to compile.
    LoginViewModel_MembersInjector.injectStartUpRepository(
        instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    LoginViewModel_MembersInjector.injectClientConfigDataSource(
        instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment receives only the feature flag source. Its view model comes from SSViewModelUtils
   * in onActivityCreated.
   */
  private LoginFragment injectLoginFragment2(LoginFragment instance) {
    LoginFragment_MembersInjector.injectFeatureFlagDataSource(
        instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The AppComponent is the builder's one required input. It can be set more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here, at the setter, rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginActivityComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called. This guarantees the
      // constructor never receives null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginActivityComponent(appComponent);
    }
  }
}

/*
 * Builds MyGBNViewModel instances from fourteen providers held since construction. get pulls one
 * value from every provider, in field order, and passes them to newInstance, which calls the view
 * model's constructor with the same arguments in the same order. Nothing is cached here, so each
 * get yields a new view model. Whether its dependencies are shared depends on what each provider
 * returns. create is the public way to obtain the factory, and newInstance lets callers that
 * already hold the dependencies skip the providers.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.api.ShowDetailsScreenProvider;
import com.renrirex.api.SubscriptionProvider;
import com.renrirex.article.api.ArticleScreenProvider;
import com.renrirex.article.api.AuthorScreenProvider;
import com.renrirex.article.api.ClipScreenProvider;
import com.renrirex.article.api.PresenterScreenProvider;
import com.renrirex.article.api.SectionScreenProvider;
import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.navigation.MyGBNTabRequest;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState;
import com.renrirex.myaccount.api.MyAccountScreenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MyGBNViewModel_Factory implements Factory<MyGBNViewModel> {
  /**
   * Supplies the coroutine scope passed as the view model's first constructor argument.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * Despite the name, this is a provider of SubscriptionProvider, and its get returns the
   * SubscriptionProvider passed to the view model.
   */
  private final Provider<SubscriptionProvider> subscriptionProvider;

  private final Provider<PresenterScreenProvider> presenterScreenProvider;

  private final Provider<SectionScreenProvider> sectionScreenProvider;

  private final Provider<ArticleScreenProvider> articleScreenProvider;

  private final Provider<AuthorScreenProvider> authorScreenProvider;

  private final Provider<ShowDetailsScreenProvider> showDetailsScreenProvider;

  private final Provider<ClipScreenProvider> clipScreenProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MyGBNTabRequest> myGBNTabRequestProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  /**
   * This wraps a StateProvider for MyGBNState, and its get returns that state provider, which
   * becomes the view model's last argument.
   */
  private final Provider<StateProvider<MyGBNState>> stateProvider;

  /**
   * Private, so instances come only from create, and each argument is stored unchanged in the
   * field of the same name.
   */
  private MyGBNViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<SubscriptionProvider> subscriptionProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MyGBNTabRequest> myGBNTabRequestProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<StateProvider<MyGBNState>> stateProvider) {
    // No argument is validated here, so a null provider fails with a NullPointerException only
    // later, when get dereferences it.
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.presenterScreenProvider = presenterScreenProvider;
    this.sectionScreenProvider = sectionScreenProvider;
    this.articleScreenProvider = articleScreenProvider;
    this.authorScreenProvider = authorScreenProvider;
    this.showDetailsScreenProvider = showDetailsScreenProvider;
    this.clipScreenProvider = clipScreenProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.myGBNTabRequestProvider = myGBNTabRequestProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public MyGBNViewModel get() {
    // Fourteen get calls run left to right on every invocation. For example, calling get twice
    // asks the scope provider twice and builds two separate view models.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), subscriptionProvider.get(), presenterScreenProvider.get(), sectionScreenProvider.get(), articleScreenProvider.get(), authorScreenProvider.get(), showDetailsScreenProvider.get(), clipScreenProvider.get(), myAccountScreenProvider.get(), mainNavigatorProvider.get(), myGBNTabRequestProvider.get(), adsConfigurationProvider.get(), stateProvider.get());
  }

  /**
   * The public entry for building the factory, which wraps the constructor without checking any
   * provider for null.
   */
  public static MyGBNViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<SubscriptionProvider> subscriptionProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MyGBNTabRequest> myGBNTabRequestProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<StateProvider<MyGBNState>> stateProvider) {
    return new MyGBNViewModel_Factory(viewModelScopeProvider, dispatcherProvider, subscriptionProvider, presenterScreenProvider, sectionScreenProvider, articleScreenProvider, authorScreenProvider, showDetailsScreenProvider, clipScreenProvider, myAccountScreenProvider, mainNavigatorProvider, myGBNTabRequestProvider, adsConfigurationProvider, stateProvider);
  }

  /**
   * Bypasses the providers: callers supply ready dependencies, which are forwarded to the
   * constructor in the order listed here, the same order get uses.
   */
  public static MyGBNViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, SubscriptionProvider subscriptionProvider,
      PresenterScreenProvider presenterScreenProvider, SectionScreenProvider sectionScreenProvider,
      ArticleScreenProvider articleScreenProvider, AuthorScreenProvider authorScreenProvider,
      ShowDetailsScreenProvider showDetailsScreenProvider, ClipScreenProvider clipScreenProvider,
      MyAccountScreenProvider myAccountScreenProvider, MainNavigator mainNavigator,
      MyGBNTabRequest myGBNTabRequest, AdsConfiguration adsConfiguration,
      StateProvider<MyGBNState> stateProvider) {
    return new MyGBNViewModel(viewModelScope, dispatcher, subscriptionProvider, presenterScreenProvider, sectionScreenProvider, articleScreenProvider, authorScreenProvider, showDetailsScreenProvider, clipScreenProvider, myAccountScreenProvider, mainNavigator, myGBNTabRequest, adsConfiguration, stateProvider);
  }
}

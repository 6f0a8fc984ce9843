/*
 * Builds OnClipCommentsClickedHandler objects for the dependency graph: create wraps a Navigator
 * provider and a CoroutineScope provider in a factory, and each get call pulls one value from each
 * provider and hands both to newInstance, which only runs the handler's constructor. Nothing is
 * cached here, so every get yields a new handler.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnClipCommentsClickedHandler_Factory implements Factory<OnClipCommentsClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  public OnClipCommentsClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnClipCommentsClickedHandler get() {
    // Both providers are asked again on every call, navigator first. If a provider throws, the
    // exception leaves get and no handler is built.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnClipCommentsClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnClipCommentsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider);
  }

  public static OnClipCommentsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnClipCommentsClickedHandler(navigator, viewModelScope);
  }
}

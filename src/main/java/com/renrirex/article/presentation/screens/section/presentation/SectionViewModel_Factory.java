/*
 * Builds SectionViewModel for Dagger from three providers: an events dispatcher, a coroutine scope
 * and a StateProvider typed to SectionState. create captures the providers, get resolves all three
 * on each call and passes them to newInstance, and newInstance invokes the SectionViewModel
 * constructor. Every get call therefore yields a new view model.
 */
package com.renrirex.article.presentation.screens.section.presentation;

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionViewModel_Factory implements Factory<SectionViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  // Parameterized by SectionState, so only a state provider bound for that exact state type
  // satisfies this dependency.
  private final Provider<StateProvider<SectionState>> stateProvider;

  private SectionViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<SectionState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SectionViewModel get() {
    // Resolves the dependencies in constructor order: dispatcher, then scope, then state provider.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static SectionViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<SectionState>> stateProvider) {
    return new SectionViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  public static SectionViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, StateProvider<SectionState> stateProvider) {
    return new SectionViewModel(dispatcher, viewModelScope, stateProvider);
  }
}

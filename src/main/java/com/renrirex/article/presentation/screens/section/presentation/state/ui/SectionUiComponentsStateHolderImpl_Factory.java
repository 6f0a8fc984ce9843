/*
 * Supplies SectionUiComponentsStateHolderImpl instances, each built around the SectionStateFactory
 * that the single provider returns at the moment get is called.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.ui;

import com.renrirex.article.presentation.screens.section.presentation.state.factory.SectionStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionUiComponentsStateHolderImpl_Factory implements Factory<SectionUiComponentsStateHolderImpl> {
  /**
   * Typed as the SectionStateFactory interface, so the holder does not depend on a concrete
   * factory class here.
   */
  private final Provider<SectionStateFactory> factoryProvider;

  private SectionUiComponentsStateHolderImpl_Factory(
      Provider<SectionStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SectionUiComponentsStateHolderImpl get() {
    return newInstance(factoryProvider.get());
  }

  public static SectionUiComponentsStateHolderImpl_Factory create(
      Provider<SectionStateFactory> factoryProvider) {
    return new SectionUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  /**
   * Direct constructor path for callers that already hold a factory.
   */
  public static SectionUiComponentsStateHolderImpl newInstance(SectionStateFactory factory) {
    return new SectionUiComponentsStateHolderImpl(factory);
  }
}

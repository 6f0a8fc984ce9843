/*
 * Exposes the true entry from KeyModule as a Dagger Factory and returns it through one shared
 * factory instance.
 */
package com.renrirex.article.presentation.screens.section.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder builds the single factory instance on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

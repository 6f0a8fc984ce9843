/*
 * Registers ArticleViewModel in Hilt's view-model map under a lazy class key. BindsModule binds
 * the instance as a ViewModel, and KeyModule adds a true entry under the same key.
 */
package com.renrirex.article.presentation.screens.article.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private ArticleViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArticleViewModel.class)
    public abstract ViewModel binds(ArticleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

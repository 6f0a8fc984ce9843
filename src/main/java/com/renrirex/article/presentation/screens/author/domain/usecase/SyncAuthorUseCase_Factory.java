/*
 * Supplies SyncAuthorUseCase objects by resolving an AuthorRepository on each get() call and
 * passing it to newInstance.
 */
package com.renrirex.article.presentation.screens.author.domain.usecase;

import com.renrirex.domain.repositories.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncAuthorUseCase_Factory implements Factory<SyncAuthorUseCase> {
  private final Provider<AuthorRepository> authorRepositoryProvider;

  private SyncAuthorUseCase_Factory(Provider<AuthorRepository> authorRepositoryProvider) {
    this.authorRepositoryProvider = authorRepositoryProvider;
  }

  @Override
  public SyncAuthorUseCase get() {
    // Every call builds a new use case. Whether those use cases share one AuthorRepository depends
    // on that provider's scope, not on this factory.
    return newInstance(authorRepositoryProvider.get());
  }

  public static SyncAuthorUseCase_Factory create(
      Provider<AuthorRepository> authorRepositoryProvider) {
    return new SyncAuthorUseCase_Factory(authorRepositoryProvider);
  }

  public static SyncAuthorUseCase newInstance(AuthorRepository authorRepository) {
    return new SyncAuthorUseCase(authorRepository);
  }
}

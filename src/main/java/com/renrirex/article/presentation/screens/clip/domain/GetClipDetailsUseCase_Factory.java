/*
 * Builds GetClipDetailsUseCase for Dagger, taking its ClipDetailsRepository from a provider that
 * create() stores and get() resolves on every call.
 */
package com.renrirex.article.presentation.screens.clip.domain;

import com.renrirex.domain.repositories.ClipDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetClipDetailsUseCase_Factory implements Factory<GetClipDetailsUseCase> {
  private final Provider<ClipDetailsRepository> clipDetailsRepositoryProvider;

  private GetClipDetailsUseCase_Factory(
      Provider<ClipDetailsRepository> clipDetailsRepositoryProvider) {
    this.clipDetailsRepositoryProvider = clipDetailsRepositoryProvider;
  }

  @Override
  public GetClipDetailsUseCase get() {
    // Resolving here rather than in the constructor means the repository is obtained only when a
    // use case is actually built.
    return newInstance(clipDetailsRepositoryProvider.get());
  }

  public static GetClipDetailsUseCase_Factory create(
      Provider<ClipDetailsRepository> clipDetailsRepositoryProvider) {
    return new GetClipDetailsUseCase_Factory(clipDetailsRepositoryProvider);
  }

  /**
   * Takes a ready repository and bypasses the provider entirely.
   */
  public static GetClipDetailsUseCase newInstance(ClipDetailsRepository clipDetailsRepository) {
    return new GetClipDetailsUseCase(clipDetailsRepository);
  }
}

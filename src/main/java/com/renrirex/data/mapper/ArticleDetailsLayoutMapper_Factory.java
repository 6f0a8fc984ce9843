/*
 * Builds ArticleDetailsLayoutMapper objects from two use cases, each supplied by a provider. A
 * caller gets the factory through create(), which stores the two providers. Each later get() takes
 * one value from each provider and hands both to newInstance(), which calls the mapper
 * constructor. The factory keeps no state beyond the two final provider references.
 */
package com.renrirex.data.mapper;

import com.renrirex.domain.usecases.GetStreamResponseUseCase;
import com.renrirex.domain.usecases.GetStreamThumbnailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleDetailsLayoutMapper_Factory implements Factory<ArticleDetailsLayoutMapper> {
  private final Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider;

  private final Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider;

  private ArticleDetailsLayoutMapper_Factory(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider) {
    this.getStreamResponseUseCaseProvider = getStreamResponseUseCaseProvider;
    this.getStreamThumbnailProvider = getStreamThumbnailProvider;
  }

  /**
   * Every call builds a new mapper; whether the use cases inside it are shared depends on what the
   * providers return.
   */
  @Override
  public ArticleDetailsLayoutMapper get() {
    return newInstance(getStreamResponseUseCaseProvider.get(), getStreamThumbnailProvider.get());
  }

  public static ArticleDetailsLayoutMapper_Factory create(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider) {
    return new ArticleDetailsLayoutMapper_Factory(getStreamResponseUseCaseProvider, getStreamThumbnailProvider);
  }

  public static ArticleDetailsLayoutMapper newInstance(GetStreamResponseUseCase getStreamResponseUseCase,
      GetStreamThumbnailUseCase getStreamThumbnailUseCase) {
    return new ArticleDetailsLayoutMapper(getStreamResponseUseCase, getStreamThumbnailUseCase);
  }
}

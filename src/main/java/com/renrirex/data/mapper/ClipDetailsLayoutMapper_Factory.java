/*
 * Builds ClipDetailsLayoutMapper objects from a stream-response use case and a stream-thumbnail
 * use case, each read from a provider. create() stores the two providers in a new factory, and
 * get() resolves both and passes them to newInstance(). newInstance() calls the constructor
 * directly, so code that already holds the two use cases can build a mapper without providers.
 */
package com.renrirex.data.mapper;

import com.renrirex.domain.usecases.GetStreamResponseUseCase;
import com.renrirex.domain.usecases.GetStreamThumbnailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClipDetailsLayoutMapper_Factory implements Factory<ClipDetailsLayoutMapper> {
  private final Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider;

  private final Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider;

  private ClipDetailsLayoutMapper_Factory(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider) {
    this.getStreamResponseUseCaseProvider = getStreamResponseUseCaseProvider;
    this.getStreamThumbnailProvider = getStreamThumbnailProvider;
  }

  /**
   * Java evaluates arguments left to right, so the response provider is asked before the thumbnail
   * provider; each call returns a new mapper.
   */
  @Override
  public ClipDetailsLayoutMapper get() {
    return newInstance(getStreamResponseUseCaseProvider.get(), getStreamThumbnailProvider.get());
  }

  public static ClipDetailsLayoutMapper_Factory create(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<GetStreamThumbnailUseCase> getStreamThumbnailProvider) {
    return new ClipDetailsLayoutMapper_Factory(getStreamResponseUseCaseProvider, getStreamThumbnailProvider);
  }

  public static ClipDetailsLayoutMapper newInstance(GetStreamResponseUseCase getStreamResponseUseCase,
      GetStreamThumbnailUseCase getStreamThumbnailUseCase) {
    return new ClipDetailsLayoutMapper(getStreamResponseUseCase, getStreamThumbnailUseCase);
  }
}

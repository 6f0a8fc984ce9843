/*
 * Builds SingleComponentMapper objects from an HtmlParser and a GetStreamResponseUseCase, each
 * supplied by a provider. create() captures the two providers, and get() resolves the parser first
 * and then the use case. newInstance() passes both, in that order, to the mapper constructor.
 */
package com.renrirex.data.mapper;

import com.renrirex.domain.usecases.GetStreamResponseUseCase;
import com.renrirex.domain.utils.HtmlParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleComponentMapper_Factory implements Factory<SingleComponentMapper> {
  private final Provider<HtmlParser> parserProvider;

  private final Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider;

  private SingleComponentMapper_Factory(Provider<HtmlParser> parserProvider,
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider) {
    this.parserProvider = parserProvider;
    this.getStreamResponseUseCaseProvider = getStreamResponseUseCaseProvider;
  }

  @Override
  public SingleComponentMapper get() {
    return newInstance(parserProvider.get(), getStreamResponseUseCaseProvider.get());
  }

  public static SingleComponentMapper_Factory create(Provider<HtmlParser> parserProvider,
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider) {
    return new SingleComponentMapper_Factory(parserProvider, getStreamResponseUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved and checks none of them, so whatever the
   * providers yield reaches the constructor unchanged.
   */
  public static SingleComponentMapper newInstance(HtmlParser parser,
      GetStreamResponseUseCase getStreamResponseUseCase) {
    return new SingleComponentMapper(parser, getStreamResponseUseCase);
  }
}

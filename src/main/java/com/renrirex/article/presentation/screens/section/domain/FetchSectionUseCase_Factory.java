/*
 * Builds FetchSectionUseCase for Dagger around a SectionRepository provider. create stores the
 * provider, get resolves it on each request, and newInstance calls the constructor directly.
 */
package com.renrirex.article.presentation.screens.section.domain;

import com.renrirex.domain.repositories.SectionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchSectionUseCase_Factory implements Factory<FetchSectionUseCase> {
  private final Provider<SectionRepository> sectionRepositoryProvider;

  private FetchSectionUseCase_Factory(Provider<SectionRepository> sectionRepositoryProvider) {
    this.sectionRepositoryProvider = sectionRepositoryProvider;
  }

  @Override
  public FetchSectionUseCase get() {
    return newInstance(sectionRepositoryProvider.get());
  }

  public static FetchSectionUseCase_Factory create(
      Provider<SectionRepository> sectionRepositoryProvider) {
    return new FetchSectionUseCase_Factory(sectionRepositoryProvider);
  }

  // Static, so a caller that already holds a SectionRepository can build the use case without a
  // Provider.
  public static FetchSectionUseCase newInstance(SectionRepository sectionRepository) {
    return new FetchSectionUseCase(sectionRepository);
  }
}

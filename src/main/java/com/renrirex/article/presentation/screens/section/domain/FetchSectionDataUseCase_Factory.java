/*
 * Builds FetchSectionDataUseCase for Dagger from a SectionDataRepository provider. create stores
 * the provider, get resolves it on each request, and newInstance calls the use case constructor
 * with the resolved repository.
 */
package com.renrirex.article.presentation.screens.section.domain;

import com.renrirex.domain.repositories.SectionDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchSectionDataUseCase_Factory implements Factory<FetchSectionDataUseCase> {
  private final Provider<SectionDataRepository> sectionDataRepositoryProvider;

  private FetchSectionDataUseCase_Factory(
      Provider<SectionDataRepository> sectionDataRepositoryProvider) {
    this.sectionDataRepositoryProvider = sectionDataRepositoryProvider;
  }

  @Override
  public FetchSectionDataUseCase get() {
    // A new use case is built on every call, and the repository's lifetime is set by whatever its
    // provider returns.
    return newInstance(sectionDataRepositoryProvider.get());
  }

  public static FetchSectionDataUseCase_Factory create(
      Provider<SectionDataRepository> sectionDataRepositoryProvider) {
    return new FetchSectionDataUseCase_Factory(sectionDataRepositoryProvider);
  }

  public static FetchSectionDataUseCase newInstance(
      SectionDataRepository sectionDataRepository) {
    return new FetchSectionDataUseCase(sectionDataRepository);
  }
}

/*
 * Binds each per-screen repository interface to its implementation with @ViewModelScoped. Within
 * one view model's component, every injection point receives the same instance. Two view models,
 * even of the same class, get separate instances and do not see each other's data. An instance
 * lives as long as that view model component and is released with it. Every binding here carries
 * the scope, so adding one without it would give each injection point its own repository and break
 * the sharing.
 */
package com.renrirex.data.di

import com.renrirex.data.repositories.ArticleDetailsRepositoryImpl
import com.renrirex.data.repositories.ArticleRepositoryImpl
import com.renrirex.data.repositories.AuthorRepositoryImpl
import com.renrirex.data.repositories.CatchUpRepositoryImpl
import com.renrirex.data.repositories.ClipDetailsRepositoryImpl
import com.renrirex.data.repositories.GBNEditMyFeedRepositoryImpl
import com.renrirex.data.repositories.GBNMyFeedRepositoryImpl
import com.renrirex.data.repositories.GBNPlusRepositoryImpl
import com.renrirex.data.repositories.GBNSavedRepositoryImpl
import com.renrirex.data.repositories.HighlightsRepositoryImpl
import com.renrirex.data.repositories.LiveBlogRepositoryImpl
import com.renrirex.data.repositories.NewsFeedRepositoryImpl
import com.renrirex.data.repositories.PresenterRepositoryImpl
import com.renrirex.data.repositories.ScheduleRepositoryImpl
import com.renrirex.data.repositories.SearchRepositoryImpl
import com.renrirex.data.repositories.SectionDataRepositoryImpl
import com.renrirex.data.repositories.SectionRepositoryImpl
import com.renrirex.data.repositories.ShowRepositoryImpl
import com.renrirex.data.repositories.ShowsRepositoryImpl
import com.renrirex.domain.repositories.ArticleDetailsRepository
import com.renrirex.domain.repositories.ArticleRepository
import com.renrirex.domain.repositories.AuthorRepository
import com.renrirex.domain.repositories.CatchUpRepository
import com.renrirex.domain.repositories.ClipDetailsRepository
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.domain.repositories.GBNMyFeedRepository
import com.renrirex.domain.repositories.GBNPlusRepository
import com.renrirex.domain.repositories.GBNSavedRepository
import com.renrirex.domain.repositories.HighlightsRepository
import com.renrirex.domain.repositories.LiveBlogRepository
import com.renrirex.domain.repositories.NewsFeedRepository
import com.renrirex.domain.repositories.PresenterRepository
import com.renrirex.domain.repositories.ScheduleRepository
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.domain.repositories.SectionDataRepository
import com.renrirex.domain.repositories.SectionRepository
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.domain.repositories.ShowsRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped

/**
 * One repository of each kind per view model, so the handlers that load data and the state
 * provider that reads it share it. The scope must match the component that installs this module.
 */
@Module
internal interface ViewModelScopedRepositoryModule {
    /**
     * GBNMyFeedRepository lives per view model, so reopening the screen with a new view model
     * starts from a fresh instance.
     */
    @Binds
    @ViewModelScoped
    fun bindGBNMyFeedRepository(repository: GBNMyFeedRepositoryImpl): GBNMyFeedRepository

    @Binds
    @ViewModelScoped
    fun bindSectionDataRepository(repository: SectionDataRepositoryImpl): SectionDataRepository

    @Binds
    @ViewModelScoped
    fun bindScheduleRepository(repository: ScheduleRepositoryImpl): ScheduleRepository

    /**
     * SectionRepository is a different interface from the app-wide SectionsRepository singleton.
     * Injecting the wrong one changes whether state is shared across screens.
     */
    @Binds
    @ViewModelScoped
    fun bindsSectionRepository(repository: SectionRepositoryImpl): SectionRepository

    /**
     * The method name's odd casing has no effect; Dagger matches bindings by type, not by method
     * name.
     */
    @Binds
    @ViewModelScoped
    fun bindCLipDetailsRepository(repository: ClipDetailsRepositoryImpl): ClipDetailsRepository

    @Binds
    @ViewModelScoped
    fun bindArticleDetailsRepository(repository: ArticleDetailsRepositoryImpl): ArticleDetailsRepository

    @Binds
    @ViewModelScoped
    fun bindShowsRepository(repository: ShowsRepositoryImpl): ShowsRepository

    /**
     * GBNEditMyFeedRepository has its own implementation class and binding. It does not share an
     * instance with GBNMyFeedRepository, even inside the same view model.
     */
    @Binds
    @ViewModelScoped
    fun bindGBNEditMyFeedRepository(repository: GBNEditMyFeedRepositoryImpl): GBNEditMyFeedRepository

    @Binds
    @ViewModelScoped
    fun bindArticleRepository(repository: ArticleRepositoryImpl): ArticleRepository

    @Binds
    @ViewModelScoped
    fun bindSearchRepository(repository: SearchRepositoryImpl): SearchRepository

    @Binds
    @ViewModelScoped
    fun bindCatchUpRepository(repository: CatchUpRepositoryImpl): CatchUpRepository

    /**
     * PresenterRepository is scoped per view model. It differs from PresentersRepository, which
     * RepositoriesModule binds with no scope.
     */
    @Binds
    @ViewModelScoped
    fun bindPresenterRepository(repository: PresenterRepositoryImpl): PresenterRepository

    @Binds
    @ViewModelScoped
    fun bindShowRepository(repository: ShowRepositoryImpl): ShowRepository

    @Binds
    @ViewModelScoped
    fun bindLiveBlogRepository(repository: LiveBlogRepositoryImpl): LiveBlogRepository

    @Binds
    @ViewModelScoped
    fun bindAuthorRepository(repository: AuthorRepositoryImpl): AuthorRepository

    /**
     * HighlightsRepository is separate from the singleton HighlightsOfTheWeekRepository. Each has
     * its own instance and lifetime.
     */
    @Binds
    @ViewModelScoped
    fun bindHighlightsRepository(repository: HighlightsRepositoryImpl): HighlightsRepository

    @Binds
    @ViewModelScoped
    fun bindNewsFeedRepository(repository: NewsFeedRepositoryImpl): NewsFeedRepository

    @Binds
    @ViewModelScoped
    fun bindGBNPlusRepository(repository: GBNPlusRepositoryImpl): GBNPlusRepository

    /**
     * Removing any binding breaks every class that injects its interface under a view model
     * component. Renaming a method changes nothing for injection sites.
     */
    @Binds
    @ViewModelScoped
    fun bindGBNSavedRepository(repository: GBNSavedRepositoryImpl): GBNSavedRepository
}

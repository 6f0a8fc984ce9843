/*
 * Binds the app-wide repository interfaces to their data-layer implementations. Most bindings
 * carry @Singleton, so the installing component keeps one instance and anything held in it is
 * shared by every screen that injects that interface. The presenters and media bindings carry no
 * scope, so each injection may receive its own instance, and nothing can rely on them sharing
 * state.
 */
package com.renrirex.data.di

import com.renrirex.data.repositories.FavouritesRepositoryImpl
import com.renrirex.data.repositories.HighlightsOfTheWeekRepositoryImpl
import com.renrirex.data.repositories.LayoutContractsRepositoryImpl
import com.renrirex.data.repositories.LoyaltyEventRepositoryImpl
import com.renrirex.data.repositories.MediaRepositoryImpl
import com.renrirex.data.repositories.PresentersRepositoryImpl
import com.renrirex.data.repositories.SectionsRepositoryImpl
import com.renrirex.data.repositories.TopStoriesRepositoryImpl
import com.renrirex.domain.repositories.FavouritesRepository
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.repositories.LoyaltyEventRepository
import com.renrirex.domain.repositories.MediaRepository
import com.renrirex.domain.repositories.PresentersRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.repositories.TopStoriesRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface RepositoriesModule {

    @Binds
    @Singleton
    fun bindLayoutContractsRepository(repository: LayoutContractsRepositoryImpl): LayoutContractsRepository

    /**
     * The method name says TopStoriesSection, but the bound type is TopStoriesRepository. Only the
     * types matter to Dagger.
     */
    @Binds
    @Singleton
    fun bindTopStoriesSectionRepository(repository: TopStoriesRepositoryImpl): TopStoriesRepository

    @Binds
    @Singleton
    fun bindsSectionsRepository(repository: SectionsRepositoryImpl): SectionsRepository

    /**
     * No scope: a new PresentersRepositoryImpl may be created for each injection, unlike the
     * singleton neighbours.
     */
    @Binds
    fun bindPresentersRepository(repository: PresentersRepositoryImpl): PresentersRepository

    /**
     * Also unscoped, so two classes injecting MediaRepository cannot count on seeing the same
     * instance.
     */
    @Binds
    fun bindMediaRepository(repository: MediaRepositoryImpl): MediaRepository

    @Binds
    @Singleton
    fun bindFavouritesRepository(repository: FavouritesRepositoryImpl): FavouritesRepository

    @Binds
    @Singleton
    fun bindLoyaltyEventRepository(repository: LoyaltyEventRepositoryImpl): LoyaltyEventRepository

    /**
     * HighlightsOfTheWeekRepository is app-wide and separate from the per-view-model
     * HighlightsRepository.
     */
    @Binds
    @Singleton
    fun bindHighlightsOfTheWeekRepository(repository: HighlightsOfTheWeekRepositoryImpl): HighlightsOfTheWeekRepository

}

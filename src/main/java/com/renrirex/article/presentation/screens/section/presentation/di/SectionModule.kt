/*
 * Wires the section screen's dependencies for Dagger/Hilt. Six event handlers go into a map of
 * EventHandler keyed by event class. The state provider, state factory and UI components state
 * holder are bound to their interfaces. Whatever receives the map can look up a handler by the
 * class of an incoming event, and an event class without an entry here has no handler in this map.
 */
package com.renrirex.article.presentation.screens.section.presentation.di

import com.renrirex.article.presentation.screens.article.presentation.events.GetSectionData
import com.renrirex.article.presentation.screens.section.presentation.events.FetchSectionLayoutData
import com.renrirex.article.presentation.screens.section.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.section.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.section.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.section.presentation.events.OnSyncSectionContract
import com.renrirex.article.presentation.screens.section.presentation.events.handlers.FetchSectionHandler
import com.renrirex.article.presentation.screens.section.presentation.events.handlers.GetSectionDataHandler
import com.renrirex.article.presentation.screens.section.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.article.presentation.screens.section.presentation.state.SectionState
import com.renrirex.article.presentation.screens.section.presentation.state.SectionStateProvider
import com.renrirex.article.presentation.screens.section.presentation.state.factory.SectionStateFactory
import com.renrirex.article.presentation.screens.section.presentation.state.factory.SectionStateFactoryImpl
import com.renrirex.article.presentation.screens.section.presentation.state.ui.SectionUiComponentsStateHolder
import com.renrirex.article.presentation.screens.section.presentation.state.ui.SectionUiComponentsStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler
import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface SectionModule {
    /**
     * The key is the section-screen OnAnalyticsEvent subclass, not the shared base event, so a
     * lookup by this subclass's class returns the shared OnAnalyticsEventHandler. Each key may
     * appear only once in the map, and Dagger rejects a duplicate at build time.
     */
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    @Binds
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    /**
     * The key is the section-screen click subclass, which maps to the shared
     * OnArticleOrClipClickedHandler.
     */
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    @Binds
    fun bindOnArticleOrClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler

    /**
     * OnSyncSectionContract is a data object, so this single key covers every dispatch of it. The
     * shared OnSyncLayoutContractHandler serves it.
     */
    @IntoMap
    @EventHandlerKey(OnSyncSectionContract::class)
    @Binds
    fun bindOnSyncSectionContractHandler(eventHandler: OnSyncLayoutContractHandler): EventHandler

    /**
     * GetSectionData comes from the article screen's events package. Its key maps to
     * GetSectionDataHandler, which loads through FetchSectionDataUseCase.
     */
    @IntoMap
    @EventHandlerKey(GetSectionData::class)
    @Binds
    fun bindFetchSectionDataHandler(eventHandler: GetSectionDataHandler): EventHandler

    /**
     * Both FetchSectionLayoutData and GetSectionData carry a section id, yet they map to different
     * handlers. This one calls FetchSectionUseCase.
     */
    @IntoMap
    @EventHandlerKey(FetchSectionLayoutData::class)
    @Binds
    fun bindFetchSectionHandler(eventHandler: FetchSectionHandler): EventHandler

    /**
     * The scroll-end event maps to the handler that asks SectionRepository for more items.
     */
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    @Binds
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    /**
     * Consumers depend on the generic StateProvider<SectionState> rather than the concrete
     * provider.
     */
    @Binds
    fun bindSectionStateProvider(stateProvider: SectionStateProvider): StateProvider<SectionState>

    /**
     * Callers receive SectionStateFactory and never depend on SectionStateFactoryImpl directly.
     */
    @Binds
    fun bindSectionStateFactory(impl: SectionStateFactoryImpl): SectionStateFactory

    @Binds
    @ViewModelScoped
    fun bindSectionUiComponentsStateHolder(impl: SectionUiComponentsStateHolderImpl): SectionUiComponentsStateHolder
}

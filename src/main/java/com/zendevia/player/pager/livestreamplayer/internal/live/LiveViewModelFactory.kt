/*
 * Builds the live-stream view model for the Android ViewModelProvider. The DiModule it is given is
 * the same one LivestreamLiveScopeModule registered this factory in, so create resolves each
 * constructor argument from that module's bindings, such as Streamable, playId and the qualified
 * highlight repository, and passes the player version through unchanged. Nothing is looked up when
 * the factory is built; all resolution happens when create runs.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamEventRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.viewoptions.LogoConfig

/**
 * Only version goes to the view model directly. The module reference is kept so dependencies are
 * resolved inside create and not when the factory is constructed.
 */
internal class LiveViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val diModule: DiModule,
    private val version: LivestreamPlayerVersion,
) : ViewModelProvider.Factory {

    /**
     * Whatever class is requested, the result is a new LiveViewModel cast to T. Because every
     * provide call runs here, an exception thrown by a provider lambda surfaces from create. One
     * example is getOrThrow in the Streamable binding when the details lookup returns a failure.
     * Each lookup is given a new, empty ParametersHolder.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional and must match the LiveViewModel constructor order exactly. The
        // two String lookups, embedInstanceId and then playId, differ only by qualifier and
        // position, so swapping them would still compile. Most keys use the empty qualifier, but
        // HighlightProductEventsRepository asks for the live qualifier, not the replay one.
        // LivestreamEventPayloadBuilder is passed as the object itself. The hide-tap flag uses
        // Boolean::class.javaObjectType, which is java.lang.Boolean, because Boolean::class.java
        // is primitive boolean and would build a different key.
        return LiveViewModel(
            version,
            diModule.provide(createKey("", Streamable::class.java), ParametersHolder()),
            diModule.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
            diModule.provide(createKey("", PlayerSharedViewModel::class.java), ParametersHolder()),
            diModule.provide(createKey("", LivestreamStatusDataSource::class.java), ParametersHolder()),
            diModule.provide(createKey("", LivestreamWebSocketController::class.java), ParametersHolder()),
            diModule.provide(createKey("", UpdateProductEventsRepository::class.java), ParametersHolder()),
            diModule.provide(createKey("", ActiveStreamersRepository::class.java), ParametersHolder()),
            diModule.provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
            diModule.provide(createKey("", SoldOutProductEventsRepository::class.java), ParametersHolder()),
            diModule.provide(
                createKey("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY", HighlightProductEventsRepository::class.java),
                ParametersHolder(),
            ),
            diModule.provide(createKey("", LivestreamLogger::class.java), ParametersHolder()),
            diModule.provide(createKey("", EventTracker::class.java), ParametersHolder()),
            LivestreamEventPayloadBuilder,
            diModule.provide(createKey("", TimeHelper::class.java), ParametersHolder()),
            diModule.provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder()),
            diModule.provide(createKey("", SubtitleHelper::class.java), ParametersHolder()),
            diModule.provide(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()),
            diModule.provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
            diModule.provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder()),
            diModule.provide(createKey("", StoryBlockEnteredLivestreamController::class.java), ParametersHolder()),
            diModule.provide(createKey("", AudioStateObservable::class.java), ParametersHolder()),
            diModule.provide(createKey("", PipObservable::class.java), ParametersHolder()),
            diModule.provide(createKey("embedInstanceId", String::class.java), ParametersHolder()),
            diModule.provide(createKey("playId", String::class.java), ParametersHolder()),
            diModule.provide(createKey("", LogoConfig::class.java), ParametersHolder()),
            diModule.provide(createKey("", ObservePollUseCase::class.java), ParametersHolder()),
            diModule.provide(createKey("", ObserveQuestionUseCase::class.java), ParametersHolder()),
            diModule.provide(createKey("", LivestreamProgressTracker::class.java), ParametersHolder()),
            diModule.provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
            diModule.provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
            diModule.provide(
                createKey("PLAYER_HIDE_TAP_TO_ENTER_LIVESTREAM_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ),
            diModule.provide(createKey("", RestreamEventRepository::class.java), ParametersHolder()),
        ) as T
    }
}

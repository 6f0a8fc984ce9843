/*
 * Wires the bindings for the live page's scope into one DiModule. Invoke registers providers keyed
 * by type plus an optional qualifier, so nothing is built until something resolves it. Providers
 * receive the module itself and resolve their own dependencies from it when invoked, which lets a
 * binding depend on one registered further down; ReplayActionsRepositoryProvider, for example,
 * reads feedElementId. The constructor values are captured by the providers that need them, and
 * version reaches only LiveViewModelFactory. Most entries go through bindProvider, while
 * TimeHelper, RestreamEventRepository, PausedViewModel and LiveViewModel are written straight into
 * module.factories.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.data.PausedRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.PausedViewModel
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamEventRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import java.util.UUID
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

/**
 * Registers the repositories and APIs used by a live (or restreamed) livestream.
 */
internal class LivestreamLiveModule(
    val streamableId: String,
    val videoId: String,
    val isRestream: Boolean,
    val version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1,
) : (DiModule) -> Unit {
    /**
     * Order inside this method does not decide what can be resolved, because every provider looks
     * up its dependencies only when invoked. ReplayActionsRepositoryProvider, bound here, needs
     * feedElementId, which is registered further down.
     */
    override fun invoke(module: DiModule) {
        module.bindProvider(createKey("", UsernameRepository::class.java), UsernameRepositoryProvider(module))
        module.bindProvider(createKey("", AnnouncementRepository::class.java), AnnouncementRepositoryProvider(module))
        // Several restream paths build on this binding: the highlight, replay-highlight and
        // pin-message providers all resolve it, and it in turn needs feedElementId and
        // LivestreamReplayActionsApi.
        module.bindProvider(createKey("", LivestreamReplayActionsRepository::class.java), ReplayActionsRepositoryProvider(module))
        // Two HighlightProductEventsRepository bindings exist side by side, told apart only by
        // qualifier. "HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY" (what the view models read) follows
        // isRestream, while "HIGHLIGHT_PRODUCT_EVENTS_REPLAY_REPOSITORY" is always the replay
        // implementation.
        module.bindProvider(createKey("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY", HighlightProductEventsRepository::class.java), HighlightProductEventsRepositoryProvider(isRestream, module))
        // Resolving this qualifier on a live page still pulls in LivestreamReplayActionsRepository
        // and, through it, LivestreamReplayActionsApi.
        module.bindProvider(createKey("HIGHLIGHT_PRODUCT_EVENTS_REPLAY_REPOSITORY", HighlightProductEventsRepository::class.java), ReplayHighlightProductEventsRepositoryProvider(module))
        // Sold-out events have only the live implementation, fed by LivestreamProductDataSource
        // whether or not the stream is a restream.
        module.bindProvider(createKey("", SoldOutProductEventsRepository::class.java), SoldOutProductEventsRepositoryProvider(module))
        module.bindProvider(createKey("", LivestreamHistoryMessagesApi::class.java), HistoryMessagesApiProvider(module))
        module.bindProvider(createKey("", LivestreamHistoryPrivateMessagesApi::class.java), HistoryPrivateMessagesApiProvider(module))
        // LoadConfig has its own key so that RestreamMessageLoaderProvider gets it through the
        // module; LoadConfigProvider returns a new default-constructed LoadConfig on each
        // invocation.
        module.bindProvider(createKey("", RestreamMessageLoader.LoadConfig::class.java), LoadConfigProvider)
        // These form a chain for restreamed chat messages. The repository needs the loader, the
        // loader needs LoadConfig and HttpClient, and the repository also reads feedElementId,
        // TimeHelper and Streamable, which are bound below.
        module.bindProvider(createKey("", RestreamMessageLoader::class.java), RestreamMessageLoaderProvider(module))
        module.bindProvider(createKey("", RestreamMessageRepository::class.java), RestreamMessageRepositoryProvider(module))
        // This resolves to null on a live page, so anything reading PinMessageRepository has to
        // accept a missing value when isRestream is false.
        module.bindProvider(createKey("", PinMessageRepository::class.java), PinMessageRepositoryProvider(isRestream, module))

        // The page's own values and the rest of what LiveViewModelFactory and the page's widgets
        // resolve, each from its provider.
        module.singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        // feedElementId carries the streamableId; the username, replay actions and restream
        // message providers read it under this qualifier.
        module.singleProvide(String::class.java, "feedElementId") { streamableId }
        // The videoId is exposed only under the feedElementVideoId qualifier. Both IDs are
        // Strings, so the qualifiers are all that keep feedElementId and feedElementVideoId from
        // being mixed up.
        module.bindProvider(createKey("feedElementVideoId", String::class.java), VideoIdProvider(videoId))
        module.bindProvider(createKey("", Streamable::class.java), StreamableProvider(module, streamableId))
        module.bindProvider(createKey("", VideoInfo::class.java), VideoInfoProvider(module))
        // Boolean keys use javaObjectType, the boxed java.lang.Boolean class. Boolean::class.java
        // is the primitive boolean class and would build a different key.
        module.bindProvider(createKey("LIVESTREAM_IS_REPLAY_QUALIFIER", Boolean::class.javaObjectType), FalseBooleanProvider)
        module.bindProvider(createKey("isInCompactStoryBlockQualifier", Boolean::class.javaObjectType), IsInCompactStoryBlockViewProvider(module))
        module.bindProvider(createKey("", LivestreamLogger::class.java), LivestreamLoggerFactory)
        module.factories[createKey("", TimeHelper::class.java)] = TimeHelperFactory
        module.bindProvider(createKey("", LivestreamDetailsRepository::class.java), LivestreamDetailsRepositoryFactory(module))
        module.bindProvider(createKey("", UpdateProductEventsRepository::class.java), UpdateProductEventsRepositoryFactory(module))
        module.bindProvider(createKey("", LivestreamProgressTracker::class.java), LivestreamProgressTrackerFactory(module))
        module.factories[createKey("", RestreamEventRepository::class.java)] = RestreamEventRepositoryFactory(module)
        module.bindProvider(createKey("", ChatMessagesRepository::class.java), ChatMessagesRepositoryFactory(module))
        module.bindProvider(createKey("", LivestreamReplayActionsApi::class.java), LivestreamReplayActionsApiFactory(module))
        module.bindProvider(createKey("", PollEventsRepository::class.java), PollEventsRepositoryFactory(module))
        module.bindProvider(createKey("", ObservePollUseCase::class.java), ObservePollUseCaseFactory(module))
        // The question and link factories, like the two restream-qualified giveaway factories
        // below, receive isRestream alongside the module.
        module.bindProvider(createKey("", QuestionEventsRepository::class.java), QuestionEventsRepositoryFactory(isRestream, module))
        module.bindProvider(createKey("", ObserveQuestionUseCase::class.java), ObserveQuestionUseCaseFactory(module))
        module.bindProvider(createKey("", LinkEventsRepository::class.java), LinkEventsRepositoryFactory(isRestream, module))
        module.bindProvider(createKey("", GiveawayEventsRepository::class.java), GiveawayEventsRepositoryFactory(module))
        // Giveaway and trivia giveaway each have a default binding plus a second one under a
        // restream qualifier, and only the qualified factories take isRestream.
        module.bindProvider(createKey("GIVEAWAY_EVENTS_RESTREAM_REPOSITORY", GiveawayEventsRepository::class.java), GiveawayEventsRestreamFactory(isRestream, module))
        module.bindProvider(createKey("", TriviaGiveawayEventsRepository::class.java), TriviaGiveawayEventsRepositoryFactory(module))
        module.bindProvider(createKey("TRIVIAL_GIVEAWAY_EVENTS_RESTREAM_REPOSITORY", TriviaGiveawayEventsRepository::class.java), TriviaGiveawayEventsRestreamFactory(isRestream, module))
        module.bindProvider(createKey("", ObserveTriviaGiveawayUseCase::class.java), ObserveTriviaGiveawayUseCaseFactory(module))
        // PausedRepository is built inline from LivestreamStatusDataSource, which is resolved only
        // when the repository itself is requested.
        module.bindProvider(createKey("", PausedRepository::class.java)) { PausedRepositoryImpl(module.provide(createKey("", LivestreamStatusDataSource::class.java))) }
        // The entry stored here is a ViewModelProvider.Factory, not the view model. Its create
        // ignores modelClass and always builds a PausedViewModel, so the unchecked cast holds only
        // when callers pass PausedViewModel::class.java.
        module.factories[createKey("", PausedViewModel::class.java)] = { _: ParametersHolder ->
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PausedViewModel(module.provide(createKey("", PausedRepository::class.java))) as T
            }
        }
        // This factory forwards the caller's ParametersHolder together with the module and the
        // page version; it is the only place this module uses version.
        module.factories[createKey("", LiveViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            LiveViewModelFactory(paramsHolder = paramsHolder, diModule = module, version = version)
        }
    }
}

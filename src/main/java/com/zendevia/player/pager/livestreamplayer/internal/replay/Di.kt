/*
 * Builds the dependency-injection scope for playing one livestream replay. It resolves the
 * replay's Streamable from the feed repository and registers per-session identifiers, replay HTTP
 * APIs, repositories, use cases and widget event repositories. It also registers a factory entry
 * that produces ReplayViewModelFactory, and adds four feature-scoped modules. Data flows mostly
 * through two shared singletons, the replay actions repository and the replay messages repository.
 * Both are keyed by streamableId, and the chat, question, link, poll, giveaway, trivia giveaway
 * and highlight product repositories and the replay use cases all read from them. Every lookup
 * goes through provide with a key built by createKey from a qualifier string and a class, so a
 * qualifier must match its registration exactly.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayMessagesRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ProceedReplayEventsPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ResetReplayEventsToPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.widget.announcement.data.AnnouncementRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.widget.username.data.UsernameRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.announcementFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.ChatMessagesRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.livestreamChatFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data.GiveawayEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data.PollEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.SoldOutProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data.TriviaGiveawayEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.usernameFeatureScopedModule
import com.zendevia.shopping.shoppingFeatureScopedModule
import com.zendevia.network.http.HttpClient
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Qualifier for a Boolean binding that this scope sets to true, so components resolved from the
 * replay scope can read it by this name.
 */
internal const val LIVESTREAM_IS_REPLAY_QUALIFIER = "LIVESTREAM_IS_REPLAY_QUALIFIER"

/**
 * It is a scope that is used to define instances declaration and retrieval of injectable instances.
 * [livestreamReplayScope] is used to define instances used to play a livestream replay.
 * @param videoId id of the livestream video.
 * @param streamableId id of the feed element related to the livestream.
 * @param version version of the livestream player.
 */
internal fun livestreamReplayScope(
    videoId: String,
    streamableId: String,
    version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1
): DiScope {
    // The first module holds the replay-specific bindings, and the module calls after it add
    // feature modules to the same scope.
    return scope {
        module {
            // A random UUID string is generated for this scope and read by ReplayViewModelFactory
            // under the playId key, so each call to livestreamReplayScope gets its own provider.
            singleProvide<String>("playId") { UUID.randomUUID().toString() }
            // The feedElementId binding holds streamableId, not videoId, and is what every replay
            // repository below receives as its livestream or streamable id.
            singleProvide<String>("feedElementId") { streamableId }
            singleProvide<String>("feedElementVideoId") { videoId }

            // Looks up streamableId in PlayerFeedElementRepository and accepts the result only if
            // it is a Streamable. For example, an element that exists but is not a Streamable
            // makes as? yield null, and that throws IllegalArgumentException. The failure surfaces
            // when a dependent binding (VideoInfo, AnnouncementRepository, the view model) first
            // asks for Streamable.
            singleProvide<Streamable> {
                val feedElementRepository: PlayerFeedElementRepository =
                    provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder())
                val feedElement = feedElementRepository.getFeedElementById(streamableId)
                val feedElementId = streamableId
                (feedElement as? Streamable) ?: throw IllegalArgumentException("Streamable FeedElement with id $feedElementId not found")
            }
            // Builds the analytics VideoInfo from the resolved Streamable, the embedInstanceId
            // binding and the feed type, channel id and playlist id read from
            // FeedResourceInfoProvider.
            singleProvide<VideoInfo> {
                val feedElement: Streamable = provide(createKey("", Streamable::class.java), ParametersHolder())
                val embedInstanceId: String = provide(createKey("embedInstanceId", String::class.java), ParametersHolder())
                val feedResourceInfo: FeedResourceInfoProvider =
                    provide(createKey("", FeedResourceInfoProvider::class.java), ParametersHolder())

                feedElement.toVideoInfo(
                    embedInstanceId = embedInstanceId,
                    feedType = feedResourceInfo.feedType,
                    channelId = feedResourceInfo.channelId,
                    playlistId = feedResourceInfo.playlistId
                )
            }
            // Always true in this scope, under LIVESTREAM_IS_REPLAY_QUALIFIER.
            singleProvide<Boolean>(LIVESTREAM_IS_REPLAY_QUALIFIER) { true }
            // This unqualified logger, tagged only "Replay", is the one ReplayViewModelFactory
            // resolves; widget repositories below build their own loggers with a second tag.
            singleProvide { LivestreamLogger("Replay") }
            // Registered with factoryProvide, unlike the surrounding singleProvide bindings, so
            // each lookup constructs a fresh TimeHelper.
            factoryProvide { TimeHelper() }
            singleProvide<UsernameRepository> { UsernameRepositoryImpl() }
            // The announcement repository is built from the resolved Streamable, so it inherits
            // the not-found failure of the Streamable binding.
            singleProvide<AnnouncementRepository> {
                val streamable: Streamable = provide(createKey("", Streamable::class.java), ParametersHolder())
                AnnouncementRepositoryReplayImpl(streamable = streamable)
            }
            // The replay actions API wraps the HttpClient resolved from the scope.
            singleProvide {
                val httpClient: HttpClient = provide(createKey("", HttpClient::class.java), ParametersHolder())
                LivestreamReplayActionsApi(httpClient)
            }
            // The single actions repository is tied to feedElementId. The use cases, chat,
            // question, link, poll, giveaway, trivia giveaway and highlight product repositories
            // all receive it, so replay position changes reach every widget through this one
            // instance.
            singleProvide<LivestreamReplayActionsRepository> {
                LivestreamReplayActionsRepositoryImpl(
                    feedElementId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamReplayActionsApi = provide(
                        createKey("", LivestreamReplayActionsApi::class.java),
                        ParametersHolder()
                    )
                )
            }
            // The general replay messages API, which the messages repository uses as
            // apiGeneralMessage.
            singleProvide {
                val httpClient: HttpClient = provide(createKey("", HttpClient::class.java), ParametersHolder())
                LivestreamReplayMessagesApi(httpClient)
            }
            // The private replay messages API, which the messages repository uses as
            // apiPrivateMessage.
            singleProvide {
                val httpClient: HttpClient = provide(createKey("", HttpClient::class.java), ParametersHolder())
                LivestreamReplayPrivateMessagesApi(httpClient)
            }
            // The messages repository combines a guest id from the DEVICE_ID_QUALIFIER binding,
            // feedElementId as livestreamId, both message APIs and the details repository
            // registered further down.
            singleProvide<LivestreamReplayMessagesRepository> {
                LivestreamReplayMessagesRepositoryImpl(
                    guestId = provide(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder()),
                    livestreamId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    apiGeneralMessage = provide(createKey("", LivestreamReplayMessagesApi::class.java), ParametersHolder()),
                    apiPrivateMessage = provide(
                        createKey("", LivestreamReplayPrivateMessagesApi::class.java),
                        ParametersHolder()
                    ),
                    detailRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    )
                )
            }
            // A new use case is built per lookup, but it wraps the single actions and messages
            // repositories, so all instances advance the same shared state.
            factoryProvide {
                ProceedReplayEventsPositionUseCase(
                    provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder()),
                    provide(createKey("", LivestreamReplayMessagesRepository::class.java), ParametersHolder())
                )
            }
            // Reset receives only the actions repository, not the messages repository.
            factoryProvide {
                ResetReplayEventsToPositionUseCase(
                    provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder())
                )
            }
            // Cache loading receives both repositories, in the same order as the proceed use case:
            // actions first, then messages.
            factoryProvide {
                LoadReplayCachesUseCase(
                    provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder()),
                    provide(createKey("", LivestreamReplayMessagesRepository::class.java), ParametersHolder())
                )
            }
            // Chat reads from the replay messages, actions and details repositories instead of a
            // live connection.
            singleProvide<ChatMessagesRepository> {
                ChatMessagesRepositoryReplayImpl(
                    messagesRepository = provide(
                        createKey("", LivestreamReplayMessagesRepository::class.java),
                        ParametersHolder()
                    ),
                    actionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    detailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    )
                )
            }
            // Question events combine details, replay actions, the question interaction service
            // and the answered-question data store. The logger is constructed here rather than
            // provided, tagged "Replay" and "Question".
            singleProvide<QuestionEventsRepository> {
                QuestionEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    actionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    interactionService = provide(
                        createKey("", QuestionInteractionService::class.java),
                        ParametersHolder()
                    ),
                    dataStore = provide(createKey("", QuestionAnsweredDataStore::class.java), ParametersHolder()),
                    logger = LivestreamLogger("Replay", "Question")
                )
            }
            // Link events draw on details and replay actions, with their own "Link" logger.
            singleProvide<LinkEventsRepository> {
                LinkEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    replayActionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    logger = LivestreamLogger("Replay", "Link")
                )
            }
            // Sold-out product events receive only the details repository and feedElementId, with
            // no replay actions repository.
            singleProvide<SoldOutProductEventsRepository> {
                SoldOutProductEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    logger = LivestreamLogger("Replay", "HighlightProduct")
                )
            }
            // The observe use cases wrap the single widget repositories, so every observer sees
            // the same repository instance.
            singleProvide<ObserveQuestionUseCase> {
                ObserveQuestionUseCase(
                    provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder())
                )
            }
            singleProvide<ObserveLinkUseCase> {
                ObserveLinkUseCase(
                    provide(createKey("", LinkEventsRepository::class.java), ParametersHolder())
                )
            }
            singleProvide<ObserveTriviaGiveawayUseCase> {
                ObserveTriviaGiveawayUseCase(
                    provide(createKey("", TriviaGiveawayEventsRepository::class.java), ParametersHolder())
                )
            }

            // Registers the view model factory under the ReplayViewModel key
            val viewModelKey = createKey("", ReplayViewModel::class.java)
            // Stores a lambda in the module's factories map under the ReplayViewModel key. The
            // lambda returns a ReplayViewModelFactory rather than the view model itself. It passes
            // the caller's ParametersHolder and this module, through this@module, so the factory
            // can resolve the view model's dependencies later.
            factories[viewModelKey] = { paramsHolder: ParametersHolder ->
                ReplayViewModelFactory(
                    paramsHolder = paramsHolder,
                    module = this@module
                )
            }
            // Registered under the HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY qualifier, which
            // ReplayViewModelFactory must use verbatim to find it.
            singleProvide<HighlightProductEventsRepository>("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY") {
                HighlightProductEventsRepositoryReplayImpl(
                    livestreamReplayActionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    )
                )
            }
            // Poll events additionally receive the poll-interacted data store alongside details
            // and replay actions.
            singleProvide<PollEventsRepository> {
                PollEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    pollInteractedDataStore = provide(createKey("", PollInteractedDataStore::class.java), ParametersHolder()),
                    replayActionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    logger = LivestreamLogger("Replay", "Poll")
                )
            }
            // Giveaway events use the same combination as link events: feedElementId, details,
            // replay actions and a tagged logger.
            singleProvide<GiveawayEventsRepository> {
                GiveawayEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    replayActionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    logger = LivestreamLogger("Replay", "Giveaway")
                )
            }
            // Trivia giveaway events follow the same shape, feeding ObserveTriviaGiveawayUseCase
            // above.
            singleProvide<TriviaGiveawayEventsRepository> {
                TriviaGiveawayEventsRepositoryReplayImpl(
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    livestreamDetailsRepository = provide(
                        createKey("", LivestreamDetailsRepository::class.java),
                        ParametersHolder()
                    ),
                    replayActionsRepository = provide(
                        createKey("", LivestreamReplayActionsRepository::class.java),
                        ParametersHolder()
                    ),
                    logger = LivestreamLogger("Replay", "TriviaGiveaway")
                )
            }
            // The details repository is shared by the messages, chat and widget repositories and
            // by the view model. It runs its work in the coroutine scope bound under
            // COROUTINE_SCOPE_IO_QUALIFIER.
            singleProvide<LivestreamDetailsRepository> {
                LivestreamDetailsRepositoryImpl(
                    api = provide(createKey("", LivestreamDetailsApi::class.java), ParametersHolder()),
                    mapper = provide(createKey("", LivestreamDetailMapper::class.java), ParametersHolder()),
                    streamableId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    coroutineScope = provide(
                        createKey("COROUTINE_SCOPE_IO_QUALIFIER", CoroutineScope::class.java),
                        ParametersHolder()
                    )
                )
            }
        }
        // Feature modules for username, announcement and chat are added to this scope next to the
        // replay module.
        module(usernameFeatureScopedModule)
        module(announcementFeatureScopedModule)
        module(livestreamChatFeatureScopedModule())
        // The shopping module receives true only for LivestreamPlayerVersion.V2. The default V1,
        // or any other version, passes false.
        module(shoppingFeatureScopedModule(version == LivestreamPlayerVersion.V2))
    }
}

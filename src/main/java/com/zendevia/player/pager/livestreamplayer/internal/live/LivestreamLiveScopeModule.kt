/*
 * Registers the bindings for one live (or restreamed) livestream's scope when invoked with a
 * DiModule. It covers identifiers, the fetched Streamable, chat and message loaders, widget event
 * repositories with their use cases, and a LiveViewModelFactory entry. Many bindings that carry
 * events depend on isRestream. When it is true, they are fed emptyFlow instead of a
 * websocket-backed or wrapped source. Several qualified bindings wrap the unqualified binding of
 * the same type, so the qualifier keeps a lookup from resolving to itself. The private provide
 * extension at the end infers the key type from the expected type, and each lookup is made with a
 * fresh ParametersHolder.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamEventRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.flow.emptyFlow

/**
 * The constructor values are captured by the provider lambdas and read only when a binding is
 * resolved. isRestream decides which event sources are real and which are empty.
 */
internal class LivestreamLiveScopeModule(
    private val streamableId: String,
    private val videoId: String,
    private val isRestream: Boolean,
    private val version: LivestreamPlayerVersion,
) : Function1<DiModule, Unit> {

    /**
     * Registration order does not create dependencies. Lambdas run only on lookup, so a binding
     * may refer to one registered further down.
     */
    override fun invoke(module: DiModule) {
        // The play id is created by the lambda, and the factory reads it under the "playId"
        // qualifier.
        module.singleProvide(String::class.java, "playId") { PlayIdHelper.createPlayId() }
        module.singleProvide(String::class.java, "feedElementId") { streamableId }
        module.singleProvide(String::class.java, "feedElementVideoId") { videoId }
        // Resolving Streamable fetches the livestream details for streamableId. getOrThrow
        // rethrows a failed result, so that exception reaches whichever lookup first needed
        // Streamable.
        module.singleProvide(Streamable::class.java, "") {
            val repo: LivestreamDetailsRepository = module.provide()
            repo.getLivestreamDetails(streamableId).getOrThrow()
        }
        // This needs Streamable, so resolving VideoInfo first also triggers the details fetch.
        module.singleProvide(VideoInfo::class.java, "") {
            VideoInfo(module.provide<Streamable>().id)
        }
        // Within this live scope the replay flag is a constant false.
        module.singleProvide(Boolean::class.javaObjectType, "LIVESTREAM_IS_REPLAY_QUALIFIER") { false }
        // The flag is true only when the host analytics payload's PRODUCER_LOCATION value equals
        // the simple name of StoryBlockQualifier. For example, a value of "StoryBlockQualifier"
        // gives true, and any other string gives false. RestreamMessageLoader reads this flag
        // under the same qualifier.
        module.singleProvide(Boolean::class.javaObjectType, "isInCompactStoryBlockQualifier") {
            val hostAppAnalyticsReporter = module.provide<HostAppAnalyticsReporter>()
            val location = hostAppAnalyticsReporter.analyticsPayload().analyticsAttributes.getValue(
                PRODUCER_LOCATION,
            ).value()
            location == StoryBlockQualifier::class.java.simpleName
        }
        module.singleProvide(LivestreamLogger::class.java, "") {
            LivestreamLogger()
        }
        // TimeHelper uses factoryProvide, while most neighbours use singleProvide. Each lookup
        // goes through TimeHelper.getInstance().
        module.factoryProvide(TimeHelper::class.java, "") {
            TimeHelper.getInstance()
        }

        module.singleProvide(UsernameRepository::class.java, "") {
            UsernameRepository(module.provide())
        }

        module.singleProvide(AnnouncementRepository::class.java, "") {
            AnnouncementRepository(module.provide())
        }

        // The fourth argument is the replay-qualified highlight repository. The other four are
        // resolved by the constructor parameter types with the empty qualifier.
        module.singleProvide(LivestreamReplayActionsRepository::class.java, "") {
            LivestreamReplayActionsRepository(
                module.provide(),
                module.provide(),
                module.provide(),
                module.provide("HIGHLIGHT_PRODUCT_EVENTS_REPLAY_REPOSITORY"),
                module.provide(),
            )
        }

        // This is the live highlight repository, and the factory requests it. When not a restream,
        // it takes its events from the unqualified HighlightProductEventsRepository. Because this
        // binding has its own qualifier, that lookup does not resolve back to itself. In a
        // restream it gets emptyFlow, so no highlight events arrive.
        module.singleProvide(HighlightProductEventsRepository::class.java, "HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY") {
            val sourceFlow = if (isRestream.not()) {
                module.provide<HighlightProductEventsRepository>()
                    .observeHighlightProductEvents()
            } else {
                emptyFlow()
            }

            HighlightProductEventsRepository(
                highlightProductEventsFlow = sourceFlow,
                activeStreamersRepository = module.provide(),
                timeHelper = module.provide(),
            )
        }

        // The replay variant reads HighlightProductEventsDataSource.highlightProductEvents whether
        // or not isRestream is set.
        module.singleProvide(HighlightProductEventsRepository::class.java, "HIGHLIGHT_PRODUCT_EVENTS_REPLAY_REPOSITORY") {
            HighlightProductEventsRepository(
                highlightProductEventsFlow = module.provide<HighlightProductEventsDataSource>()
                    .highlightProductEvents,
                activeStreamersRepository = module.provide(),
                timeHelper = module.provide(),
            )
        }

        module.singleProvide(SoldOutProductEventsRepository::class.java, "") {
            SoldOutProductEventsRepository(module.provide())
        }

        // The LiveViewModel key is written straight into the factories map. A lookup under it
        // therefore yields a LiveViewModelFactory bound to this same module, not a view model. The
        // paramsHolder given to the lambda is handed on to that factory.
        val key = createKey("", LiveViewModel::class.java)
        module.factories[key] = { paramsHolder ->
            LiveViewModelFactory(
                paramsHolder = paramsHolder,
                diModule = module,
                version = version,
            )
        }

        // This public history API and the private one below are built the same way, except for the
        // strategy given to LivestreamMessagesRepositoryFactory. Each creates its own provider and
        // obtains its mapper from MessageUiModelMapperProvider.
        module.singleProvide(LivestreamHistoryMessagesApi::class.java, "") {
            val publicStrategy = LiveHistoryMessagesStrategy.PublicChannel
            DefaultLivestreamHistoryMessagesApi(
                messagesProvider = LivestreamHistoryMessagesProvider(
                    repositoryFactory = LivestreamMessagesRepositoryFactory(publicStrategy, module.provide()),
                    mapper = MessageUiModelMapperProvider.provide(),
                ),
                chat = module.provide(),
                publicChannel = module.provide(),
            )
        }

        // This one uses the PrivateChannel strategy, but the chat and publicChannel arguments are
        // resolved just as in the public API.
        module.singleProvide(LivestreamHistoryPrivateMessagesApi::class.java, "") {
            val privateChannelStrategy = LiveHistoryMessagesStrategy.PrivateChannel
            DefaultLivestreamHistoryPrivateMessagesApi(
                messagesProvider = LivestreamHistoryMessagesProvider(
                    repositoryFactory = LivestreamMessagesRepositoryFactory(privateChannelStrategy, module.provide()),
                    mapper = MessageUiModelMapperProvider.provide(),
                ),
                chat = module.provide(),
                publicChannel = module.provide(),
            )
        }

        // A default LoadConfig is supplied, and RestreamMessageLoader picks it up through
        // module.provide().
        module.factoryProvide(RestreamMessageLoader.LoadConfig::class.java, "") {
            RestreamMessageLoader.LoadConfig()
        }

        // loadTimeStampMs is read with System.currentTimeMillis() when the lambda runs. Under
        // factoryProvide, the timestamp belongs to the moment of that lookup, not to the moment of
        // registration. The compact story block mode comes from the flag computed from the
        // analytics location.
        module.factoryProvide(RestreamMessageLoader::class.java, "") {
            RestreamMessageLoader(
                uiModelMapper = MessageUiModelMapperProvider.provide(),
                publicChannelLogic = module.provide(),
                privateChannelLogic = module.provide(),
                isInCompactStoryBlockMode = module.provide("isInCompactStoryBlockQualifier"),
                storyBlockCompactStateProvider = module.provide(),
                storyBlockObservable = module.provide(),
                fullscreenStateHolder = module.provide(),
                playerSharedViewModel = module.provide(),
                loadTimeStampMs = System.currentTimeMillis(),
                loadConfig = module.provide(),
            )
        }

        // The repository receives a RestreamMessageLoader resolved from the factoryProvide binding
        // above.
        module.singleProvide(RestreamMessageRepository::class.java, "") {
            RestreamMessageRepository(module.provide())
        }

        // When not a restream, the pin repository under this qualifier takes its last-pin flow
        // from the unqualified PinMessageRepository's observePinMessageEvent. When it is a
        // restream, it gets emptyFlow. Each time the lambda runs, it creates a new
        // DefaultPinMessagesDataSource.
        module.singleProvide(
            PinMessageRepository::class.java,
            "PIN_MESSAGE_EVENTS_RESTREAM_REPOSITORY",
        ) {
            val sourceFlow = if (isRestream.not()) {
                module.provide<PinMessageRepository>().observePinMessageEvent()
            } else {
                emptyFlow()
            }

            // The labelled return gives the built repository as the lambda's value, the same as
            // leaving it as the last expression.
            return@singleProvide PinMessageRepository(
                dataSource = DefaultPinMessagesDataSource(),
                activeStreamersRepository = module.provide(),
                messageLoader = module.provide(),
                chatMessagesRepository = module.provide(),
                timeHelper = module.provide(),
                restreamMessageRepository = module.provide(),
                lastPinMessage = sourceFlow,
            )
        }

        module.singleProvide(ChatMessagesRepository::class.java, "") {
            ChatMessagesRepository(
                publicChannelLogic = module.provide(),
                privateChannelLogic = module.provide(),
                chatStrategy = module.provide(),
            )
        }

        module.singleProvide(UpdateProductEventsRepository::class.java, "") {
            UpdateProductEventsRepository(module.provide())
        }

        // The poll use case combines active streamers, the poll update and event repositories, and
        // TimeHelper, each resolved by its parameter type.
        module.singleProvide(ObservePollUseCase::class.java, "") {
            ObservePollUseCase(
                activeStreamersRepository = module.provide(),
                updatePollRepository = module.provide(),
                pollEventsRepository = module.provide(),
                timeHelper = module.provide(),
            )
        }

        module.singleProvide(PollEventsRepository::class.java, "") {
            DefaultPollEventsRepository(
                dataSource = module.provide(),
            )
        }

        module.singleProvide(ObserveQuestionUseCase::class.java, "") {
            ObserveQuestionUseCase(
                timeHelper = module.provide(),
                activeStreamersRepository = module.provide(),
                questionEventsRepository = module.provide(),
            )
        }

        // Question events come straight from the websocket controller's new-question stream,
        // except in a restream, where the flow is empty.
        module.singleProvide(QuestionEventsRepository::class.java, "") {
            val sourceFlow = if (isRestream.not()) {
                module.provide<LivestreamWebSocketController>()
                    .observeLivestreamNewQuestionEvents()
            } else {
                emptyFlow()
            }
            DefaultQuestionEventsRepository(sourceFlow)
        }

        // The giveaway and trivia use cases share the same three dependency kinds. Each asks for
        // its events repository under the empty qualifier.
        module.singleProvide(ObserveGiveawayUseCase::class.java, "") {
            ObserveGiveawayUseCase(
                activeStreamersRepository = module.provide(),
                giveawayEventsRepository = module.provide(),
                timeHelper = module.provide(),
            )
        }

        module.singleProvide(ObserveTriviaGiveawayUseCase::class.java, "") {
            ObserveTriviaGiveawayUseCase(
                activeStreamersRepository = module.provide(),
                triviaGiveawayEventsRepository = module.provide(),
                timeHelper = module.provide(),
            )
        }

        // The unqualified giveaway repository takes whatever data source the module provides. The
        // restream-qualified binding below reads from it.
        module.singleProvide(GiveawayEventsRepository::class.java, "") {
            GiveawayEventsRepository(
                dataSource = module.provide(),
            )
        }

        // When isRestream is false, this qualified repository re-exposes the unqualified
        // repository's observeGiveawayEvents through a new data source. When it is true, the data
        // source carries emptyFlow.
        module.singleProvide(GiveawayEventsRepository::class.java, "GIVEAWAY_EVENTS_RESTREAM_REPOSITORY") {
            val sourceFlow = if (isRestream.not()) {
                module.provide<GiveawayEventsRepository>()
                    .observeGiveawayEvents()
            } else {
                emptyFlow()
            }

            GiveawayEventsRepository(
                dataSource = DefaultGiveawayEventDataSourceImpl(
                    eventFlow = sourceFlow,
                ),
            )
        }

        // This mirrors the giveaway restream binding. The event flow comes from the unqualified
        // TriviaGiveawayEventsRepository registered just below, or is emptyFlow in a restream.
        module.singleProvide(TriviaGiveawayEventsRepository::class.java, "TRIVIAL_GIVEAWAY_EVENTS_RESTREAM_REPOSITORY") {
            val sourceFlow = if (isRestream.not()) {
                module.provide<TriviaGiveawayEventsRepository>()
                    .observeTriviaGiveawayEvents()
            } else {
                emptyFlow()
            }

            TriviaGiveawayEventsRepository(
                dataSource = DefaultTriviaGiveawayEventsDataSource(
                    eventFlow = sourceFlow,
                ),
            )
        }

        module.singleProvide(TriviaGiveawayEventsRepository::class.java, "") {
            TriviaGiveawayEventsRepository(
                dataSource = module.provide(),
            )
        }

        // Link events are the websocket controller's annotation link events, or an empty flow in a
        // restream.
        module.singleProvide(LinkEventsRepository::class.java, "") {
            val sourceFlow = if (isRestream.not()) {
                module.provide<LivestreamWebSocketController>()
                    .observeAnnotationLinkEvents()
            } else {
                emptyFlow()
            }

            DefaultLinkEventsRepository(
                eventFlow = sourceFlow,
            )
        }

        module.singleProvide(LivestreamProgressTracker::class.java, "") {
            LivestreamProgressTracker(
                jobThrottler = module.provide(),
                timeHelper = module.provide(),
                dispatcherProvider = module.provide(),
            )
        }

        // The Streamable binding near the top uses this repository to fetch details by
        // streamableId.
        module.singleProvide(LivestreamDetailsRepository::class.java, "") {
            LivestreamDetailsRepository(
                sdk = module.provide(),
            )
        }

        // The restream event repository is bound with factoryProvide, unlike most repositories
        // here, and the factory injects it into the view model.
        module.factoryProvide(RestreamEventRepository::class.java, "") {
            RestreamEventRepository(
                dataSource = module.provide(),
            )
        }

        // The replay actions API is built on the LivestreamReplayActionsRepository binding, which
        // in turn uses the replay-qualified highlight repository.
        module.singleProvide(LivestreamReplayActionsApi::class.java, "") {
            DefaultLivestreamReactionsApi(
                actionsRepository = module.provide(),
            )
        }
    }
}

// Looks up a dependency of type T under the given qualifier with fresh parameters.
private inline fun <reified T : Any> DiModule.provide(qualifier: String = ""): T =
    provide(createKey(qualifier, T::class.java), ParametersHolder())

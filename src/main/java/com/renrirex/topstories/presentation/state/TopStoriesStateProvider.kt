/*
 * Builds the top stories screen state by merging UI component state, the user name, repository
 * content, schedule teasers and auth data into one StateFlow. Data passes through three stacked
 * combine stages: the first builds a Loaded value, the second overlays the gbn and loyalty banner
 * fields, and the third adds membership and weekly highlights. A combine stage emits only after
 * each of its sources has emitted once, then again whenever any of them changes. Until every
 * upstream flow has produced a value, subscribers see the Loading initial value.
 */
package com.renrirex.topstories.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.mappers.ScheduleTeaserToUiModelMapper
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.FlavorSettings
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository
import com.renrirex.domain.repositories.ScheduleRepository
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.models.wrappers.map
import com.renrirex.domain.utils.combine
import com.renrirex.topstories.presentation.di.TopStoriesUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The private flows are cold pipelines set up at construction, and nothing upstream is collected
 * until screenState gets a subscriber.
 */
class TopStoriesStateProvider
    @Inject
    constructor(
        @TopStoriesUiComponentsStateHolder uiComponentsStateHolder: FeatureUiComponentsStateHolder,
        mapper: ScheduleTeaserToUiModelMapper,
        getUserName: GetUserNameUseCase,
        flavorSettings: FlavorSettings,
        viewModelScope: CoroutineScope,
        topStoriesRepository: TopStoriesRepository,
        scheduleRepository: ScheduleRepository,
        adsConfiguration: AdsConfiguration,
        authDataStore: AuthDataStore,
        userRepository: UserRepository,
        highlightsOfTheWeekRepository: HighlightsOfTheWeekRepository,
    ) : StateProvider<TopStoriesState> {
        // A non-blank session token takes precedence over the access token.
        private val authAccessTokenFlow =
            authDataStore.run {
                // A null or blank session token falls back to the access token, so a session token
                // of "" and an access token of "abc" emit "abc".
                combine(sessionToken, accessToken) { sessionToken, accessToken ->
                    sessionToken?.takeIf { it.isNotBlank() } ?: accessToken
                }
            }

        // Null home and section payloads become empty through orEmpty. flavorSpecificActions is
        // read through value at each emission, so a change to that flow alone does not produce a
        // new state.
        private val baseStateFlow =
            combine(
                uiComponentsStateHolder.screenState,
                getUserName(),
                topStoriesRepository.home,
                topStoriesRepository.section,
                scheduleRepository.scheduleTeasers,
                authAccessTokenFlow,
            ) { state, name, home, section, scheduleTeasers, accessToken ->
                TopStoriesState.Loaded(
                    uiState = state,
                    userName = name,
                    homeData = home.map { Result.Success(it.orEmpty()) },
                    sectionData = section.map { Result.Success(it.orEmpty()) },
                    scheduleData = mapper.mapScheduleTeasersToUiModel(scheduleTeasers),
                    flavorSpecificActions = flavorSettings.topBarFlavorSpecificActions.value,
                    adsConfiguration = adsConfiguration,
                    accessToken = accessToken,
                )
            }

        // The dismissed flag is inverted, so the banner shows until the user dismisses it, and a
        // change to any of these auth values re-copies the latest Loaded state.
        private val gbnStateFlow =
            combine(
                baseStateFlow,
                authDataStore.gbnAccessToken,
                authDataStore.gbnLoyaltyPoints,
                authDataStore.gbnActiveMembershipName,
                authDataStore.gbnGamificationConsent,
                authDataStore.hasDismissedHomeLoyaltyTermsBanner,
            ) { loaded, gbnAccessToken, gbnLoyaltyPoints, gbnActiveMembershipName, gbnGamificationConsent, hasDismissedHomeLoyaltyTermsBanner ->
                loaded.copy(
                    gbnAccessToken = gbnAccessToken,
                    gbnLoyaltyPoints = gbnLoyaltyPoints,
                    gbnActiveMembershipName = gbnActiveMembershipName,
                    gbnGamificationConsent = gbnGamificationConsent,
                    showHomeLoyaltyTermsBanner = !hasDismissedHomeLoyaltyTermsBanner,
                )
            }

        // Loading is served until the first combined value arrives. Upstream collection stops once
        // the last subscriber has been gone for the timeout in
        // Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS.
        override val screenState: StateFlow<TopStoriesState> =
            combine(
                gbnStateFlow,
                userRepository.isPremium,
                highlightsOfTheWeekRepository.highlights,
            ) { loaded, isPremium, highlightVideos ->
                loaded.copy(
                    isMember = isPremium,
                    highlightsOfTheWeek = highlightVideos,
                )
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
                TopStoriesState.Loading,
            )
    }

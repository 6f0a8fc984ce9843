/*
 * Builds the settings screen state by merging three streams: fixed UI details such as version and
 * build, the current user name, and the active membership name. Each combined value becomes a
 * Success state that also carries the static categoryItems menu. The result is exposed as a
 * StateFlow scoped to the view model. It starts as Loading and keeps emitting while someone
 * observes it.
 */
package com.renrirex.screens.settings.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.UserName
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.utils.Linkouts
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination
import com.renrirex.screens.settings.presentation.state.ui.SettingsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * All inputs are injected, and the caller's scope decides how long the shared state lives.
 */
class SettingsStateProvider @Inject constructor(
    getUserName: GetUserNameUseCase,
    authDataStore: AuthDataStore,
    settingsUiComponentsStateHolder: SettingsUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
) : StateProvider<SettingsState> {
    /**
     * combine emits only after every one of the three sources has produced a value, so Loading
     * stays visible until the user name and membership flows each emit once. Any later emission
     * from any source rebuilds the whole Success state. WhileSubscribed stops collecting the
     * sources once the last subscriber has been gone for the timeout. The last value is kept and
     * becomes live again when someone resubscribes.
     */
    override val screenState: StateFlow<SettingsState> = combine(
        settingsUiComponentsStateHolder.screenState,
        getUserName.invoke(),
        authDataStore.gbnActiveMembershipName,
    ) { uiComponentsState: SettingsState.UiComponentsState,
        userName: UserName?,
        gbnActiveMembershipName: String?,
        ->

        SettingsState.Success(
            uiComponentsState = uiComponentsState,
            userName = userName,
            gbnActiveMembershipName = gbnActiveMembershipName,
            categoryItems = categoryItems,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = SettingsState.Loading,
    )
}

/**
 * Top-level list that every Success state refers to. Order here is the on-screen order of the four
 * groups and of the options within each group. Policy entries take their label and URL from the
 * matching Linkouts entry, so each TermsDestination opens that entry's URL. The trailing
 * positional booleans are passed unnamed, so their meaning depends on the CategoryItem and
 * CategoryOption parameter order.
 */
val categoryItems = listOf(
    CategoryItem(
        label = "Personalisation",
        items = listOf(
            CategoryOption(label = "Appearance", settingsDestination = SettingsDestination.AppearanceOptions, true, true),
            CategoryOption(label = "Text Size", settingsDestination = SettingsDestination.TextSizeOptions, true, true),
            CategoryOption(label = "Auto-play media", settingsDestination = SettingsDestination.AutoPlayMediaOptions, true, true),
            CategoryOption(label = "Notifications", settingsDestination = SettingsDestination.NotificationsOptions, true, true),
        ),
        true,
    ),
    CategoryItem(
        label = "Support",
        items = listOf(
            CategoryOption(label = "Report an issue", settingsDestination = SettingsDestination.ReportAnIssueOptions, true, true),
        ),
        true,
    ),
    CategoryItem(
        label = "Policies",
        items = listOf(
            CategoryOption(
                label = Linkouts.COOKIES.title,
                settingsDestination = SettingsDestination.TermsDestination(Linkouts.COOKIES.url),
                true,
                true,
            ),
            CategoryOption(
                Linkouts.PRIVACY_POLICY.title,
                settingsDestination = SettingsDestination.TermsDestination(Linkouts.PRIVACY_POLICY.url),
                true,
                true,
            ),
            CategoryOption(
                Linkouts.TERMS_OF_USE.title,
                settingsDestination = SettingsDestination.TermsDestination(Linkouts.TERMS_OF_USE.url),
                true,
                true,
            ),
            CategoryOption(
                Linkouts.COMMUNITY_RULES.title,
                settingsDestination = SettingsDestination.TermsDestination(Linkouts.COMMUNITY_RULES.url),
                true,
                true,
            ),
            CategoryOption(
                label = "Privacy settings",
                settingsDestination = SettingsDestination.SettingsMainDestination,
                true,
                true,
            ),
            CategoryOption(
                Linkouts.EDITORIAL_COMPLAINTS.title,
                settingsDestination = SettingsDestination.TermsDestination(Linkouts.EDITORIAL_COMPLAINTS.url),
                true,
                true,
            ),
        ),
        true,
    ),
    CategoryItem(
        label = "Review App",
        items = listOf(
            CategoryOption(label = "Review", settingsDestination = SettingsDestination.ReviewAppOptions, true, true),
        ),
        true,
    ),

)

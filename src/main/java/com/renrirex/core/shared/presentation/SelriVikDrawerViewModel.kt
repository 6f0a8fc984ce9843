/*
 * Backs the navigation drawer: it builds drawer state as StateFlows from repositories and the auth
 * data store, and turns drawer clicks into navigation requests. Most flows are shared while
 * subscribed and stop after a grace period once the last collector leaves, while the
 * loyalty-points text is collected eagerly for the ViewModel's whole lifetime. An init block keeps
 * the user's collections in sync for each new user key. Opening the drawer refreshes saved
 * articles and loyalty points for logged-in users, and closing it or running a search clears the
 * search text. Loyalty clicks refresh the token first, then pick either a login destination or a
 * web-view destination.
 */
package com.renrirex.core.shared.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.MyGBNTabRequest
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.events.OnAvatarClicked
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler
import com.renrirex.core.utils.LoyaltyPointsFormat
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.MyGBN
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.SyncUserCollectionsUseCase
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.navigation.Navigator
import com.renrirex.uicomponents.DrawerCategoryChipData
import com.renrirex.uicomponents.DrawerCategoryData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val DrawerPage = "Drawer"

private const val SelriVikShopUrl = "https://shop.example/"

/**
 * Grace period for the WhileSubscribed flows below: the upstream keeps running for this long after
 * the last subscriber goes, so a brief gap in collection does not restart it.
 */
private const val DrawerStateStopTimeoutMillis = 5_000L

class SelriVikDrawerViewModel @Inject constructor(
    layoutContractsRepository: LayoutContractsRepository,
    getUserName: GetUserNameUseCase,
    private val userRepository: UserRepository,
    myFeedDatabaseRepository: MyFeedDatabaseRepository,
    syncUserCollections: SyncUserCollectionsUseCase,
    private val authDataStore: AuthDataStore,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
    private val navigator: Navigator,
    private val mainNavigator: MainNavigator,
    private val myGBNTabRequest: MyGBNTabRequest,
    private val onAvatarClickedHandler: OnAvatarClickedHandler,
    val settingsScreenProvider: DrawerSettingsScreenProvider,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
) : ViewModel() {

    /**
     * This block runs before the property initializers declared below it, so it may only touch
     * constructor parameters such as userRepository.
     */
    init {
        // Syncs the user's collections whenever the user id (or e-mail as fallback) changes.
        viewModelScope.launch {
            // Non-success results and users with neither id nor e-mail map to null and are
            // dropped, and repeated keys are skipped, so the user keys a, a, b trigger two syncs.
            userRepository.user
                .map { result -> (result as? Result.Success)?.data?.let { it.userId ?: it.email } }
                .filterNotNull()
                .distinctUntilChanged()
                .collect { syncUserCollections(it) }
        }
    }

    private val _searchValue = MutableStateFlow("")
    val searchValue: StateFlow<String> = _searchValue

    /**
     * Stays null until the use case emits its first name.
     */
    val userName: StateFlow<UserName?> =
        getUserName()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DrawerStateStopTimeoutMillis), null)

    val activeMembershipName: StateFlow<String?> =
        authDataStore.gbnActiveMembershipName
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DrawerStateStopTimeoutMillis), null)

    /**
     * Text appears only when consent is true, a token exists and points are known. Consent false
     * with 120 points gives null. Eager sharing collects from construction, so the value is
     * current before any subscriber arrives.
     */
    val loyaltyPointsText: StateFlow<String?> = combine(
        authDataStore.gbnGamificationConsent,
        authDataStore.gbnAccessToken,
        authDataStore.gbnLoyaltyPoints,
    ) { consent, accessToken, points ->
        if (consent && accessToken != null && points != null) {
            LoyaltyPointsFormat.format(points)
        } else {
            null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val followedTopicsCount: StateFlow<Int> =
        myFeedDatabaseRepository.allFeeds
            .map { it.size }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DrawerStateStopTimeoutMillis), 0)

    /**
     * Any non-success result counts as zero saved articles.
     */
    val savedArticlesCount: StateFlow<Int> =
        userRepository.savedArticlesIds
            .map { result -> (result as? Result.Success)?.data?.size ?: 0 }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DrawerStateStopTimeoutMillis), 0)

    /**
     * Each menu entry becomes a category and its children become chips. A non-success result gives
     * an empty list, and a menu with null children gives a category with no chips.
     */
    val categories: StateFlow<List<DrawerCategoryData>> =
        layoutContractsRepository.menuLayoutData
            .map { result ->
                (result as? Result.Success)?.data?.map { menu ->
                    DrawerCategoryData(
                        menu.title,
                        menu.children.orEmpty().map { child ->
                            DrawerCategoryChipData(
                                child.title,
                                child.id,
                                child.type,
                            )
                        }
                    )
                }.orEmpty()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(DrawerStateStopTimeoutMillis), emptyList())

    fun onSearchValueChanged(value: String) {
        _searchValue.value = value
    }

    /**
     * Two separate launches let both refreshes run concurrently, and each one checks login on its
     * own.
     */
    fun onDrawerOpened() {
        viewModelScope.launch {
            if (isUserLoggedIn()) userRepository.refreshSavedArticles()
        }
        viewModelScope.launch {
            if (isUserLoggedIn()) userRepository.refreshLoyaltyPoints()
        }
    }

    /**
     * The drawer therefore reopens with an empty search field.
     */
    fun onDrawerClosed() {
        _searchValue.value = ""
    }

    fun onSearchClicked(query: String) {
        // The field is cleared only after setDestination returns, inside the same coroutine.
        viewModelScope.launch {
            navigator.setDestination(SharedDestinations.Search(query))
            _searchValue.value = ""
        }
    }

    fun onCategoryChipClicked(chip: DrawerCategoryChipData) {
        // Loyalty chips skip the layout mapping and take the token check in
        // onLoyaltyPointsClicked.
        if (chip.type == "loyalty_points") {
            onLoyaltyPointsClicked()
            return
        }

        // Only presenter, section and catchup layouts map to destinations, and a catchup chip
        // opens a show. Any other type returns without navigating.
        val destination = when (chip.type) {
            Layout.PRESENTER.layoutName -> SharedDestinations.Presenter(chip.id)
            Layout.SECTION.layoutName -> SharedDestinations.Section(chip.id)
            Layout.CATCHUP.layoutName -> SharedDestinations.Show(chip.id)
            else -> return
        }
        viewModelScope.launch { navigator.setDestination(destination) }
    }

    /**
     * Logged-in users get the in-drawer profile through the callback. Everyone else goes through
     * the avatar-click handler, tagged with the drawer as its source.
     */
    fun onEditProfileClicked(showInDrawer: () -> Unit) {
        viewModelScope.launch {
            if (isUserLoggedIn()) showInDrawer() else onAvatarClickedHandler.handle(OnAvatarClicked("Drawer"))
        }
    }

    fun onLoyaltyPointsClicked() {
        viewModelScope.launch {
            // The refresh runs first so the token resolved next reflects it. A null token after
            // that routes to login instead of the web view.
            updateRefreshTokenIfNeeded()
            val accessToken = authDataStore.resolveAuthAccessToken()
            if (accessToken == null) {
                navigator.setDestination(SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON))
            } else {
                // The first visit opens a dedicated page; later visits open the default one.
                val hasOpenedLoyaltyPoints = authDataStore.hasOpenedLoyaltyPoints.first()
                val url = if (hasOpenedLoyaltyPoints) {
                    SharedDestinations.DEFAULT_LOYALTY_POINT_URL
                } else {
                    SharedDestinations.FIRST_LOYALTY_POINT_URL
                }
                navigator.setDestination(SharedDestinations.LoyaltyPointWebViewDestination(url))
                // The flag is written only on the first visit and only after navigation is
                // requested, so later clicks skip the write.
                if (!hasOpenedLoyaltyPoints) {
                    authDataStore.setHasOpenedLoyaltyPoints(true)
                }
            }
        }
    }

    fun onFollowedTopicsClicked(context: Context) {
        // The edit-feed request is set before navigation starts.
        myGBNTabRequest.requestEditMyFeed()
        mainNavigator.navigateToMyGBN(context)
    }

    fun onSavedArticlesClicked(context: Context) {
        // The saved tab is requested before navigation starts.
        myGBNTabRequest.request(MyGBN.Saved)
        mainNavigator.navigateToMyGBN(context)
    }

    fun onShopClicked(context: Context) {
        // Opens a fixed store address through the main navigator with the caller's context.
        mainNavigator.openUrl("https://store.example/", context)
    }
}

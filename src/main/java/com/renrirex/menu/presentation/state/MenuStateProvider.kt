/*
 * Builds the menu screen state by joining UI component state, the user name, the menu layout
 * result and three auth store values. The layout result decides whether the state is Loading,
 * Error or Success. On success, layout entries become rows and a fixed loyalty points row is
 * inserted. The row equal to the UI state's selected row then has its selection flipped.
 */
package com.renrirex.menu.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.Children
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.utils.combine
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder
import com.renrirex.uicomponents.MenuViewType
import com.renrirex.uicomponents.SelriVikRow.RowData
import com.renrirex.uicomponents.SelriVikRow.SubItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MenuStateProvider @Inject constructor(
    getUserName: GetUserNameUseCase,
    menuUiComponentsStateHolder: MenuUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
    layoutContractsRepository: LayoutContractsRepository,
    authDataStore: AuthDataStore,
) : StateProvider<MenuState> {

    /**
     * Only the layout result picks the branch: on Error or Loading the user, token, points and
     * consent values are dropped. stateIn emits Loading until the first value, and WhileSubscribed
     * stops collection once no collector remains past the timeout.
     */
    override val screenState: StateFlow<MenuState> = combine(
        menuUiComponentsStateHolder.screenState,
        getUserName(),
        layoutContractsRepository.menuLayoutData,
        authDataStore.gbnAccessToken,
        authDataStore.gbnLoyaltyPoints,
        authDataStore.gbnGamificationConsent,
    ) { uiComponentsState, user, menuData, accessToken, loyaltyPoints, gamificationConsent ->

        when (menuData) {
            is Result.Error -> MenuState.Error(errorMessage = menuData.error.message.capitalizeFirst())
            is Result.Loading -> MenuState.Loading
            is Result.Success -> MenuState.Success(
                uiComponentsState = uiComponentsState,
                user = user,
                items = setRowDataList(uiComponentsState.selectedRowData, mapMenuListToRowDataList(menuData.data)),
                gbnAccessToken = accessToken,
                loyaltyPoints = loyaltyPoints,
                gamificationConsent = gamificationConsent,
            )
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = MenuState.Loading,
    )
}

/**
 * Type and title tags for the fixed loyalty points row built below; the static type marks that row
 * apart from layout entries.
 */
private const val LOYALTY_POINTS_SUBITEM_TYPE = "loyalty_points"
private const val LOYALTY_POINTS_TITLE = "Loyalty Points"
/**
 * Internal visibility lets other files in this module compare a clicked sub item's id against
 * these values.
 */
internal const val LOYALTY_SUBITEM_ID_COMPETITIONS = 10004L
internal const val LOYALTY_SUBITEM_ID_LANDING = 10001L
internal const val LOYALTY_SUBITEM_ID_LEADERBOARD = 10005L
internal const val LOYALTY_SUBITEM_ID_MY_POINTS = 10002L
internal const val LOYALTY_SUBITEM_ID_REWARDS = 10003L
private const val SHOP_TITLE = "shop"
private const val STATIC_MENU_ITEM_TYPE = "static"

// Toggles the selection of the row matching the clicked item, ignoring its current selection state
internal fun setRowDataList(clickedItem: RowData, rowData: List<RowData>) = rowData.map { item ->
    if (item.copy(selected = false) == clickedItem.copy(selected = false))
        // The new flag negates the clicked item's flag, not this row's, so a click reported with
        // selected=true leaves the row unselected. Every row that is equal apart from selection
        // changes.
        item.copy(selected = !clickedItem.selected)
    else
        item
}

/**
 * Rows come out unselected; a null children list gives no sub items and a null url becomes an
 * empty string.
 */
internal fun mapMenuListToRowDataList(menuData: List<Menu>): List<RowData> {
    val menuDataList = menuData.map { item ->
        RowData(
            title = item.title,
            subItems = item.children?.let { children -> mapMenuChildrenToSubItems(children) }
                ?: emptyList(),
            type = item.type,
            selected = false,
            url = item.url ?: "",
            viewType = getMenuViewType(item)
        )
    }

    // Added on every call whatever the layout holds, so an empty menu list still yields this
    // single row.
    val loyaltyPointsMenuItem = RowData(
        title = LOYALTY_POINTS_TITLE,
        subItems = listOf(
            SubItem(
                id = LOYALTY_SUBITEM_ID_MY_POINTS,
                title = "My Loyalty Points",
                type = LOYALTY_POINTS_SUBITEM_TYPE
            ),
            SubItem(
                id = LOYALTY_SUBITEM_ID_REWARDS,
                title = "Rewards",
                type = LOYALTY_POINTS_SUBITEM_TYPE
            ),
            SubItem(
                id = LOYALTY_SUBITEM_ID_COMPETITIONS,
                title = "Competitions",
                type = LOYALTY_POINTS_SUBITEM_TYPE
            ),
            SubItem(
                id = LOYALTY_SUBITEM_ID_LEADERBOARD,
                title = "Leaderboards",
                type = LOYALTY_POINTS_SUBITEM_TYPE
            ),
            SubItem(
                id = LOYALTY_SUBITEM_ID_LANDING,
                title = "What are GB Loyalty Points?",
                type = LOYALTY_POINTS_SUBITEM_TYPE
            )
        ),
        type = STATIC_MENU_ITEM_TYPE,
        selected = false,
        url = "",
        viewType = MenuViewType.Expandable
    )

    // Matches the whole title ignoring case, so SHOP matches but Shop Now does not; only the first
    // match counts, and -1 means none.
    val shopMenuIndex = menuDataList.indexOfFirst { it.title.equals(SHOP_TITLE, ignoreCase = true) }

    // The loyalty points entry goes right after the shop item, or last when there is none
    return if (shopMenuIndex >= 0) {
        menuDataList.toMutableList().apply {
            // With titles Home, Shop, Help the index is 1 and the loyalty row lands at 2; when
            // Shop is last, index size is still a valid insert position.
            add(shopMenuIndex + 1, loyaltyPointsMenuItem)
        }
    } else {
        menuDataList + loyaltyPointsMenuItem
    }
}

/**
 * A Linkout type wins even when children exist; otherwise the row is expandable only with at least
 * one child.
 */
private fun getMenuViewType(item: Menu): MenuViewType =
    when {
        item.type == MenuViewType.Linkout.type -> MenuViewType.Linkout
        else -> if (!item.children.isNullOrEmpty()) MenuViewType.Expandable else MenuViewType.NonExpandable
    }

/**
 * Copies id, title and type one to one, keeping order.
 */
private fun mapMenuChildrenToSubItems(menuChildren: List<Children>): List<SubItem> =
    menuChildren.map { child ->
        SubItem(
            id = child.id,
            title = child.title,
            type = child.type
        )
    }

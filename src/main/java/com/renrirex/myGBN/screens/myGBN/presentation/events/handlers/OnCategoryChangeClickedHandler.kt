/*
 * Handles a tab click on a category: inside the view model scope it marks the clicked category as
 * selected in the shared UI components state, then sends the navigator to the destination that
 * matches that category. It logs the tab names and the selected tab once before the state write
 * and once after it. The after-log reads the holder again, so it shows what the holder kept rather
 * than the value the handler built.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.MyGBN
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnCategoryChangeClicked
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNDestination
import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolder
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OnCategoryChangeClickedHandler @Inject constructor(
    private val myGBNUiComponentsStateHolder: MyGBNUiComponentsStateHolder,
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    /**
     * Any event other than OnCategoryChangeClicked is ignored. The state write and the navigation
     * run in a launched coroutine, so they may finish after handle has already returned.
     */
    override fun handle(event: Event) {
        if (event is OnCategoryChangeClicked) {
            viewModelScope.launch {
                // The snapshot is read inside the coroutine, so it reflects the state when the
                // coroutine runs, not when the click happened.
                val uiComponentsState = myGBNUiComponentsStateHolder.screenState.value
                Timber.d(
                    "[MyGBN Tabs][CategoryClick][Before] clicked=%s categories=%s selected=%s",
                    event.category.name,
                    uiComponentsState.categoriesData.categories.joinToString { it.name },
                    uiComponentsState.categoriesData.selectedCategory.name
                )
                // The nested copy replaces only selectedCategory and keeps the category list and
                // every other field as they were in the snapshot.
                myGBNUiComponentsStateHolder.update(
                    uiComponentsState.copy(
                        categoriesData = uiComponentsState.categoriesData.copy(
                            selectedCategory = event.category
                        )
                    )
                )
                val updatedUiComponentsState = myGBNUiComponentsStateHolder.screenState.value
                Timber.d(
                    "[MyGBN Tabs][CategoryClick][After] categories=%s selected=%s",
                    updatedUiComponentsState.categoriesData.categories.joinToString { it.name },
                    updatedUiComponentsState.categoriesData.selectedCategory.name
                )
                // Each category maps to its own MyGBN destination, except LoyaltyPoints, which
                // goes to a shared web view destination.
                when (event.category) {
                    MyGBN.MyFeed -> navigator.setDestination(MyGBNDestination.MyFeedDestination)
                    MyGBN.Membership -> navigator.setDestination(MyGBNDestination.MembershipDestination)
                    MyGBN.Puzzles -> navigator.setDestination(MyGBNDestination.PuzzlesDestination)
                    MyGBN.Saved -> navigator.setDestination(MyGBNDestination.SavedDestination)
                    MyGBN.LoyaltyPoints -> navigator.setDestination(
                        SharedDestinations.LoyaltyPointWebViewDestination(

                        )
                    )
                }
            }
        }
    }
}

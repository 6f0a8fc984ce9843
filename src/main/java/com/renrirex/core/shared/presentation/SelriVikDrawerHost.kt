package com.renrirex.core.shared.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.debug.GamDebugSettings
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.uicomponents.SelriVikNavigationDrawer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

// The slide-out drawer width as a fraction of the screen width.
private const val DrawerWidthFraction = 0.85f
/**
 * For example, a 400dp screen gives a 340dp drawer, while a 480dp screen gives 408dp, which is
 * capped to 360dp.
 */
private val DrawerMaxWidth = 360.dp
private const val ProdFlavor = "prod"

val LocalIsDrawerShown = compositionLocalOf { false }
/**
 * This is null everywhere except inside the My Account and Settings screens of the drawer, so
 * readers must handle null.
 */
val LocalCloseDrawer = compositionLocalOf<(() -> Unit)?> { null }

@Composable
fun SelriVikDrawerHost(
    drawerViewModel: SelriVikDrawerViewModel = hiltViewModel(),
    content: @Composable (onShowDrawer: () -> Unit) -> Unit,
) {
    var isDrawerShown by rememberSaveable { mutableStateOf(false) }
    CompositionLocalProvider(LocalIsDrawerShown provides isDrawerShown) {
        content {
            // The drawer is not opened while the Highlights Reels overlay is showing.
            if (!com.renrirex.uicomponents.HighlightsReelsOverlay.isShown) {
                // Calling this again while the drawer is already shown changes nothing.
                isDrawerShown = true
            }
        }
    }

    if (isDrawerShown) {
        FullScreenDrawer(
            model = drawerViewModel,
            onDrawerClosed = {
                isDrawerShown = false
                drawerViewModel.onDrawerClosed()
            },
        )
    }
}

@Composable
private fun FullScreenDrawer(model: SelriVikDrawerViewModel, onDrawerClosed: () -> Unit) {
    // Each time the drawer is shown, a new state starts Closed, so the effect below always
    // animates it open.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Drawer gestures stay disabled until the drawer has finished opening.
    var hasOpened by remember { mutableStateOf(false) }

    // Marks the drawer overlay as shown while this drawer is in composition and reports the
    // drawer as opened.
    DisposableEffect(Unit) {
        // The key is Unit, so this runs once per showing of the drawer, and the overlay is marked
        // shown before the model is told.
        SelriVikDrawerOverlay.isShown = true
        model.onDrawerOpened()
        onDispose { SelriVikDrawerOverlay.isShown = false }
    }

    // The drawer is hosted in its own full-screen dialog window; dismissing the dialog closes the
    // drawer, and the drawer state drives the open and close animations.
    Dialog(
        onDismissRequest = { scope.launch { drawerState.close() } },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The dialog window gets no dim and no window animations; the drawer animates itself.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // Window is null when the view's parent is not a DialogWindowProvider, and then nothing is
        // changed; a SideEffect runs after every successful composition.
        SideEffect {
            window?.setDimAmount(0f)
            window?.setWindowAnimations(0)
        }

        // Opens the drawer, enables its gestures, and reports the drawer as closed once it has
        // settled closed again.
        LaunchedEffect(drawerState) {
            drawerState.openInterruptible()
            // This is reached once opening has finished or been interrupted, so drawer gestures
            // are enabled from then on.
            hasOpened = true
            // Wait for the drawer's value and animation to actually finish closing before
            // dismissing the Dialog.
            snapshotFlow { drawerState.currentValue == DrawerValue.Closed && !drawerState.isAnimationRunning }
                .first { it }
            // This clears the shown flag in the host, which removes the dialog from composition;
            // the overlay flag is then cleared in onDispose.
            onDrawerClosed()
        }

        Box(Modifier.fillMaxSize()) {
            // Closing only animates the drawer shut; the closed-wait in the effect above then
            // dismisses the dialog.
            SelriVikModalDrawer(model = model, drawerState = drawerState, gesturesEnabled = hasOpened) { scope.launch { drawerState.close() } }
        }
    }
}

// Opens the drawer; a cancellation of the opening itself is swallowed unless the calling
// coroutine has been cancelled.
private suspend fun DrawerState.openInterruptible() {
    try {
        // A close started while the drawer is still opening cancels this animation with a
        // CancellationException; swallowing it lets the effect go on to wait for the closed state
        // instead of ending early.
        open()
    } catch (e: CancellationException) {
        // Rethrow only if the caller's own coroutine is no longer active.
        coroutineContext.ensureActive()
    }
}

@Composable
private fun SelriVikModalDrawer(
    model: SelriVikDrawerViewModel,
    drawerState: DrawerState,
    gesturesEnabled: Boolean,
    closeDrawer: () -> Unit,
) {
    val categories by model.categories.collectAsStateWithLifecycle()
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val userName by model.userName.collectAsStateWithLifecycle()
    val activeMembershipName by model.activeMembershipName.collectAsStateWithLifecycle()
    val loyaltyPointsText by model.loyaltyPointsText.collectAsStateWithLifecycle()
    val followedTopicsCount by model.followedTopicsCount.collectAsStateWithLifecycle()
    val savedArticlesCount by model.savedArticlesCount.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Ad unit ids are not shown in this build; switch the debug setting off if it was left on.
    LaunchedEffect(Unit) {
        // The setting is only written when it is on, so a drawer opened with it off writes
        // nothing.
        if (GamDebugSettings.isShowAdUnitIdsEnabled(context)) {
            GamDebugSettings.setShowAdUnitIds(context, false)
        }
    }

    // A newly shown drawer starts on the menu; the saved value keeps the current sub-screen across
    // recreation.
    var screen by rememberSaveable { mutableStateOf(DrawerScreen.Menu) }

    // The drawer's own content slot is empty; the screen behind is drawn by the host outside this
    // dialog.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = gesturesEnabled,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier
                    .fillMaxWidth(DrawerWidthFraction)
                    .widthIn(max = DrawerMaxWidth)
                    .fillMaxHeight(),
                drawerContainerColor = SelriVikColors.White,
            ) {
                // Back from a sub-screen returns to the menu instead of closing the drawer.
                val onBack = { screen = DrawerScreen.Menu }
                when (screen) {
                    DrawerScreen.MyAccount ->
                        CompositionLocalProvider(LocalCloseDrawer provides closeDrawer) {
                            model.settingsScreenProvider.MyAccountScreen(onBack)
                        }

                    DrawerScreen.Settings ->
                        CompositionLocalProvider(LocalCloseDrawer provides closeDrawer) {
                            model.settingsScreenProvider.SettingsScreen(onBack)
                        }

                    // Actions that leave the drawer call closeDrawer before the model handler, so
                    // the drawer animates shut and is then dismissed.
                    DrawerScreen.Menu ->
                        SelriVikNavigationDrawer.Content(
                            userName = userName,
                            activeMembershipName = activeMembershipName,
                            loyaltyPointsText = loyaltyPointsText,
                            followedTopicsCount = followedTopicsCount,
                            savedArticlesCount = savedArticlesCount,
                            onEditProfileClicked = { model.onEditProfileClicked { screen = DrawerScreen.MyAccount } },
                            onLoyaltyPointsClicked = model::onLoyaltyPointsClicked,
                            onFollowedTopicsClicked = { context -> closeDrawer(); model.onFollowedTopicsClicked(context) },
                            onSavedArticlesClicked = { context -> closeDrawer(); model.onSavedArticlesClicked(context) },
                            onShopClicked = model::onShopClicked,
                            onSettingsClicked = { screen = DrawerScreen.Settings },
                            categories = categories,
                            searchValue = searchValue,
                            onSearchValueChanged = model::onSearchValueChanged,
                            onSearchClicked = { query -> closeDrawer(); model.onSearchClicked(query) },
                            onCategoryChipClicked = { chip -> closeDrawer(); model.onCategoryChipClicked(chip) },
                            showAdUnitIds = null,
                            onShowAdUnitIdsChanged = { GamDebugSettings.setShowAdUnitIds(context, it) },
                        )
                }
            }
        },
    ) {
    }
}

/*
 * Shows a sign-up reminder with Login, Register and an optional skip button, then replaces it with
 * a web view that loads the authentication page. The view model is asked to build the
 * authentication URL and exposes it through its Success state, which this screen collects. A local
 * screen state decides which view is drawn. Picking Login or Register calls the caller's callback
 * and switches to the web view, opened on either the login or the register screen.
 */
package com.galvanex.authentication.presentation.subscriptionreminder

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvanex.authentication.domain.WebViewContract
import com.galvanex.authentication.infrastructure.clients.AuthenticationWebChromeClient
import com.galvanex.authentication.presentation.events.BuildAuthenticationUrl
import com.galvanex.authentication.presentation.state.AuthenticationState
import com.renrirex.core.presentation.Event
import com.renrirex.core.utils.appendWebViewQueryParam
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikImage
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.buttons.SelriVikButton

@Composable
internal fun SubscriptionReminderScreen(
    entryPoint: AuthenticationEntryPoint,
    onSkipClick: () -> Unit,
    viewModel: SubscriptionReminderViewModel = hiltViewModel(),
    onLoginEvent: () -> Unit,
    onRegistrationEvent: () -> Unit,
) {
    // Sends BuildAuthenticationUrl for this entry point from the lifecycle callback, so the view
    // model produces the URL that the web view later reads from the Success state.
    OnLifecycleEvent { viewModel.setEvent(BuildAuthenticationUrl(entryPoint)) }

    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Kept with remember and not rememberSaveable, so the choice survives recomposition but starts
    // again at SIGN_UP_REMINDER after a configuration change.
    var screenState by remember { mutableStateOf(ScreenState.SIGN_UP_REMINDER) }
    when (screenState) {
        ScreenState.SIGN_UP_REMINDER -> {
            // Each button runs the caller's callback first and then leaves SIGN_UP_REMINDER, so
            // the next recomposition takes the else branch and shows the web view.
            SignUpReminderView(
                onLoginClick = {
                    onLoginEvent()
                    screenState = ScreenState.SIGN_IN
                },
                onRegisterClick = {
                    onRegistrationEvent()
                    screenState = ScreenState.SING_UP
                },
                onSkipClick = onSkipClick,
                canSkip = viewModel.canSkip.value
            )
        }
        else -> {
            // register is true for every state except SIGN_IN, which in practice means SING_UP.
            // Events raised by the web view client go straight to viewModel.setEvent.
            ReminderAuthenticationScreen(
                webViewContract = viewModel.webViewContract,
                success = state as AuthenticationState.Success,
                register = screenState != ScreenState.SIGN_IN,
                viewModel::setEvent
            )
        }
    }
}

@Composable
private fun ReminderAuthenticationScreen(
    webViewContract: WebViewContract,
    success: AuthenticationState.Success,
    register: Boolean,
    onEvent: (Event) -> Unit,
) {
    val context = LocalContext.current
    Box(Modifier.fillMaxSize()) {

        // AndroidView calls the factory only when the view is first created and no update lambda
        // is given, so later changes to success do not reload the page.
        AndroidView(
            factory = { _ ->
                WebView(context).apply {
                    // JavaScript must be on for the page to call the injected interface;
                    // multiple-window support lets the page's window-open requests reach the
                    // chrome client.
                    settings.javaScriptEnabled = true
                    settings.setSupportMultipleWindows(true)
                    webChromeClient = AuthenticationWebChromeClient()
                    webViewClient = ReminderWebViewClient(onEvent)

                    // Makes webViewContract callable from page JavaScript under the name held in
                    // success.pianoInterfaceName.
                    addJavascriptInterface(
                        webViewContract,
                        success.pianoInterfaceName,
                    )
                    // Clears cache and history before the first load, so stale content is not
                    // reused and back navigation has no earlier pages.
                    clearCache(true)
                    clearHistory()
                    // With register true, a URL containing screen=login is loaded with
                    // screen=register instead. A URL without that text passes through unchanged.
                    // Either URL then goes through appendWebViewQueryParam.
                    loadUrl(
                        appendWebViewQueryParam(if (register) success.authenticationUrl.replace(
                            "screen=login",
                            "screen=register"
                        ) else success.authenticationUrl),
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Show loading screen until the authentication screen is ready to be shown
        if (!success.uiComponentsState.showAuthenticationScreen) {
            // Drawn after the web view inside the Box, so it covers the page until the state
            // reports that the authentication screen may be shown.
            SelriVikLoadingScreen()
        }
    }
}


/**
 * Stateless layout: the caller owns every action and the skip flag. It shows a logo above a column
 * of buttons.
 */
@Composable
fun SignUpReminderView(
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onSkipClick: () -> Unit,
    canSkip: Boolean,
) {
    // A dp value used both for the gap between buttons and for the spacer below them.
    val padding = 8f
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 100.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Together with the spacer after the logo, this splits the free height evenly, centring
        // the logo in the space above the buttons.
        Spacer(modifier = Modifier.weight(1f))

        // Logo
        SelriVikImage(
            imageSource = ImageSource.ResId(R.drawable.gbn_logo_caption),
            modifier = Modifier.size(156.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.weight(1f))


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp),
            verticalArrangement = Arrangement.spacedBy(padding.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) stretches the button across the row's full width, and heightIn keeps
                // it at least the shared minimum CTA height.
                SelriVikButton.Cta.PrimaryBlue(
                    text = "Login",
                    onClick = onLoginClick,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = size.minCtaButtonHeight)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SelriVikButton.Cta.SecondaryBlue(
                    text = "Register",
                    onClick = onRegisterClick,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = size.minCtaButtonHeight)
                )
            }
            // The Not now button is added only when skipping is allowed, so otherwise the column
            // holds just the two CTAs.
            if(canSkip) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    SelriVikButton.TextButton(
                        text = "Not now",
                        onClick = onSkipClick,
                    )
                }
            }
        }
        // Fixed gap of the same 8 dp between the button column and the bottom padding.
        Spacer(modifier = Modifier.height(padding.dp))
    }
}

/*
 * Shows the loyalty points web page in a WebView inside a Compose scaffold, and passes it the
 * user's tokens and the system light or dark theme. The start URL is built from the theme and
 * rewritten for the loyalty host before it loads. After a page finishes, a script writes the
 * tokens and theme into the page's localStorage, and flags for load and injection state decide
 * when a one-time reload or a later injection happens. State comes from the view model's flows
 * (tokens, loading, pending reload, terms banner), and page events go back to it through the
 * WebViewClient callbacks. Navigations recognised as login requests are stopped and handed to the
 * view model, and file inputs on the page are served by a system picker started through an
 * activity-result launcher.
 */
package com.renrirex.menu.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.utils.appendWebViewQueryParam
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikLoyaltyTermsBanner
import com.renrirex.uicomponents.LoyaltyTermsBannerLink
import com.renrirex.uicomponents.LoyaltyTermsBannerVariant
import java.util.Locale
import org.json.JSONObject

/**
 * These theme values are picked from the system dark-mode flag, so they follow the device setting.
 */
private const val LOYALTY_POINT_THEME_DARK_VALUE = "dark"
private const val LOYALTY_POINT_THEME_LIGHT_VALUE = "light"
/**
 * The query parameter key and the localStorage key share the same text but are used separately:
 * one goes on the URL, the other into the script's setItem call.
 */
private const val LOYALTY_POINT_THEME_QUERY_PARAM_KEY = "theme"
private const val LOYALTY_POINT_THEME_STORAGE_KEY = "theme"
private const val TERMS_OF_USE_URL = "https://www.broadcaster.example/app-term-terms-of-use"

@Composable
fun LoyaltyPointWebViewScreen(
    initialUrl: String? = "https://loyaltypoints.broadcaster.example/loyalty-points",
    viewModel: LoyaltyPointWebViewViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val isSystemDark = isSystemInDarkTheme()
    val loyaltyThemeValue = if (isSystemDark) LOYALTY_POINT_THEME_DARK_VALUE else LOYALTY_POINT_THEME_LIGHT_VALUE
    
    // Recomputed only when the start URL or the theme changes. The theme parameter is set first
    // and the result then goes through appendWebViewQueryParam. For example, a base URL with
    // "?theme=light" becomes "...?theme=dark" in dark mode before that second step.
    val urlValue = remember(initialUrl, loyaltyThemeValue) {
        val base = initialUrl ?: "https://loyaltypoints.broadcaster.example/loyalty-points"
        appendWebViewQueryParam(appendThemeQueryParam(base, loyaltyThemeValue))
    }

    val tokens by viewModel.tokens.collectAsStateWithLifecycle()
    // The WebViewClient is created once in the AndroidView factory, so its callbacks read this
    // updated holder to see the newest tokens rather than the value captured when the client was
    // built.
    val currentTokens by rememberUpdatedState(tokens)
    val showLoading by viewModel.showLoading.collectAsStateWithLifecycle()
    val pendingLoyaltyPointReload by viewModel.pendingLoyaltyPointReload.collectAsStateWithLifecycle()
    val showNativeTermsBanner by viewModel.showNativeTermsBanner.collectAsStateWithLifecycle()
    // These are per-page flags, and onPageStarted resets both. isPageLoaded turns true once
    // injection succeeds or when there are no tokens; tokensInjected turns true only when a script
    // write reports success.
    var tokensInjected by remember { mutableStateOf(false) }
    var isPageLoaded by remember { mutableStateOf(false) }
    // Guards the one-time reload below. It is set once and never cleared, so that extra reload
    // happens only once while this screen stays composed.
    var hasCurrentPageLoadStarted by remember { mutableStateOf(false) }
    // Set from the factory, so effects keyed on it run again once the WebView exists.
    var webViewRef by remember { mutableStateOf<WebView?>(null) }
    // Holds the WebView's pending file callback. The WebView expects each callback to be answered
    // once, so every path that drops it first calls onReceiveValue, with null meaning nothing was
    // picked.
    val fileChooserCallbackRef = remember { mutableStateOf<android.webkit.ValueCallback<Array<android.net.Uri>>?>(null) }

    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val callback = fileChooserCallbackRef.value
        // Cleared before answering, so a later chooser request cannot receive this result.
        fileChooserCallbackRef.value = null

        // A cancelled or failed pick answers null, which tells the page that no file was chosen.
        if (result.resultCode != Activity.RESULT_OK) {
            callback?.onReceiveValue(null)
            return@rememberLauncherForActivityResult
        }

        val data = result.data
        val uris = mutableListOf<android.net.Uri>()
        // A single pick arrives in data and several picks arrive in clipData; both are collected.
        // An empty list is reported as null rather than as an empty array.
        data?.data?.let { uris.add(it) }
        data?.clipData?.let { clipData ->
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index)?.uri?.let { uris.add(it) }
            }
        }
        callback?.onReceiveValue(if (uris.isNotEmpty()) uris.toTypedArray() else null)
    }

    // If the screen leaves composition while the picker is open, the pending callback is answered
    // with null so the WebView is not left waiting.
    DisposableEffect(Unit) {
        onDispose {
            fileChooserCallbackRef.value?.onReceiveValue(null)
            fileChooserCallbackRef.value = null
        }
    }

    BackHandler(enabled = false) {
        if (webViewRef?.canGoBack() == true) {
            val backForwardList = webViewRef?.copyBackForwardList()
            val currentIndex = backForwardList?.currentIndex ?: -1
            if (currentIndex == 1) {
                viewModel.navigateBack()
            } else {
                webViewRef?.goBack()
            }
        } else {
            viewModel.navigateBack()
        }
    }

    Scaffold(
        topBar = {
            LoyaltyPointTopBar(
                showRefreshButton = false,
                refreshButtonEnabled = isPageLoaded,
                onRefreshClick = {
                    isPageLoaded = false
                    webViewRef?.loadUrl(urlValue)
                },
                onBackClick = {
                    if (webViewRef?.canGoBack() == true) {
                        // With history [A, B] and current index 1, the screen closes instead of
                        // returning to A. With [A, B, C] at index 2, the WebView goes back to B.
                        // With nothing to go back to, the view model handles leaving.
                        val backForwardList = webViewRef?.copyBackForwardList()
                        val currentIndex = backForwardList?.currentIndex ?: -1
                        if (currentIndex == 1) {
                            viewModel.navigateBack()
                        } else {
                            webViewRef?.goBack()
                        }
                    } else {
                        viewModel.navigateBack()
                    }
                },
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    factory = { _ ->
                        WebView(context).apply {
                            webViewRef = this
                            // JavaScript is needed for the localStorage script and the message
                            // bridge, and DOM storage must be on for localStorage to exist at all.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.loadWithOverviewMode = true
                            settings.useWideViewPort = true
                            
                            // Exposes the view model's bridge object to page scripts under this
                            // global name.
                            addJavascriptInterface(viewModel.gbnWebViewMessageBridge, "gbnWebViewMessage")
                            
                            webChromeClient = object : WebChromeClient() {
                                override fun onShowFileChooser(
                                    webView: WebView?,
                                    filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>?,
                                    fileChooserParams: WebChromeClient.FileChooserParams?,
                                ): Boolean {
                                    // Only one chooser can be pending, so an older callback still
                                    // held is answered with null before the new one replaces it.
                                    fileChooserCallbackRef.value?.onReceiveValue(null)
                                    fileChooserCallbackRef.value = filePathCallback

                                    // Uses the intent the WebView builds from the input's
                                    // settings. Without one, it falls back to a generic
                                    // openable-content picker that allows several files only when
                                    // the input asks for multiple.
                                    return runCatching {
                                        val intent = fileChooserParams?.createIntent()
                                            ?: Intent(android.content.Intent.ACTION_GET_CONTENT).apply {
                                                addCategory(android.content.Intent.CATEGORY_OPENABLE)
                                                type = "*/*"
                                                putExtra(
                                                    android.content.Intent.EXTRA_ALLOW_MULTIPLE,
                                                    fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE,
                                                )
                                            }
                                        fileChooserLauncher.launch(intent)
                                        true
                                    }.getOrElse {
                                        fileChooserCallbackRef.value = null
                                        filePathCallback?.onReceiveValue(null)
                                        false
                                    }
                                }
                            }
                            
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                                    super.onPageStarted(view, url, favicon)
                                    // A new navigation has started, so the previous page's
                                    // injection and load state no longer apply.
                                    tokensInjected = false
                                    isPageLoaded = false
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    // The finished URL is passed to the view model before
                                    // injection starts.
                                    url?.let { currentUrl ->
                                        viewModel.setWebUrl(currentUrl)
                                        viewModel.clearLoadingIfShortLinkTarget(currentUrl)
                                    }

                                    val injectTokens = {
                                        injectTokensToLocalStorage(
                                            webView = view,
                                            tokenData = currentTokens,
                                            themeValue = loyaltyThemeValue,
                                            onComplete = {
                                                tokensInjected = true
                                                isPageLoaded = true
                                            }
                                        )
                                    }
                                    
                                    // Store the tokens in localStorage so the page can read them.
                                    injectTokens()
                                    // Without tokens, injectTokensToLocalStorage returns at once
                                    // and never calls onComplete, so the page is marked loaded
                                    // here instead.
                                    if (currentTokens == null) {
                                        isPageLoaded = true
                                    }
                                }

                                // Also reports URLs from history updates, which can change the
                                // address without a full page load.
                                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                                    super.doUpdateVisitedHistory(view, url, isReload)
                                    url?.let { viewModel.setWebUrl(it) }
                                }

                                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                    // A request without a URL is left to the WebView.
                                    val requestUrl = request?.url?.toString() ?: return false
                                    
                                    // Login requests are not loaded here. The stored tokens are
                                    // cleared, the URL is kept as a pending deep link, and the
                                    // view model starts its login redirect. Returning true stops
                                    // the WebView from loading it.
                                    if (isLoyaltyPointLoginIntent(requestUrl)) {
                                        viewModel.clearTokens()
                                        viewModel.setPendingDeepLink(requestUrl)
                                        viewModel.redirectToLoginAfterUnauthorized(requestUrl)
                                        return true
                                    }
                                    
                                    // Every other URL is reported to the view model and then
                                    // loaded normally by returning false.
                                    viewModel.updateLoyaltyPointPointsOnUrl(requestUrl)
                                    return false
                                }
                            }
                            
                            // The first load happens inside the factory, which runs once, so later
                            // loads reach the WebView only through explicit loadUrl calls.
                            loadUrl(applyLoyaltyBasicAuthIfNeeded(urlValue))
                        }
                    },
                    update = { }
                )
            }
            
            if (showNativeTermsBanner) {
                // Back presses and outside taps cannot dismiss this dialog; only the close button
                // or a link choice hides it.
                Dialog(
                    onDismissRequest = { viewModel.onDismissNativeTermsBanner() },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = gridPadding.grid_5),
                        contentAlignment = Alignment.Center
                    ) {
                        SelriVikLoyaltyTermsBanner(
                            variant = LoyaltyTermsBannerVariant.LOYALTY_WEBVIEW,
                            onCloseClicked = { viewModel.onDismissNativeTermsBanner() },
                            onLinkClicked = { link ->
                                when (link) {
                                    // Each handled link hides the banner first, so it is gone when
                                    // the user comes back from the browser or account screen.
                                    LoyaltyTermsBannerLink.TERMS_OF_USE -> {
                                        viewModel.onDismissNativeTermsBanner()
                                        openUrlInBrowser(context, TERMS_OF_USE_URL)
                                    }
                                    LoyaltyTermsBannerLink.MY_ACCOUNT -> {
                                        viewModel.onDismissNativeTermsBanner()
                                        viewModel.navigateToMyAccount()
                                    }
                                    LoyaltyTermsBannerLink.LOYALTY_POINTS_HERE -> {
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            // Handles tokens that arrive after a page has finished loading without them. In that
            // case the page is marked loaded but nothing was injected, so the tokens are written
            // without a reload.
            LaunchedEffect(tokens) {
                if (!tokens?.accessToken.isNullOrBlank() && !tokensInjected && isPageLoaded) {
                    injectTokensToLocalStorage(
                        webView = webViewRef,
                        tokenData = tokens,
                        themeValue = loyaltyThemeValue,
                        onComplete = {
                            tokensInjected = true
                        }
                    )
                }
            }

            // After the first completed load, reload once so the page picks up the stored tokens.
            LaunchedEffect(isPageLoaded, webViewRef) {
                val webView = webViewRef
                // The first completed load, whether tokens were injected or none existed, triggers
                // one more load of the same URL so the page starts again with storage already
                // filled.
                if (isPageLoaded && webView != null && !hasCurrentPageLoadStarted) {
                    hasCurrentPageLoadStarted = true
                    webView.loadUrl(applyLoyaltyBasicAuthIfNeeded(urlValue))
                }
            }

            LaunchedEffect(pendingLoyaltyPointReload, tokens, webViewRef) {
                val webView = webViewRef
                // Waits until a reload is requested, a non-blank access token is present and the
                // WebView exists. The effect reruns whenever any of these keys change.
                if (!pendingLoyaltyPointReload || tokens?.accessToken.isNullOrBlank() || webView == null) {
                    return@LaunchedEffect
                }

                // The request is marked handled before injecting, so a later token change that
                // reruns this effect does not reload again.
                viewModel.onLoyaltyPointReloadHandled()
                // The reload runs only from onComplete, which is called after the script reports
                // that both storage writes succeeded.
                injectTokensToLocalStorage(
                    webView = webView,
                    tokenData = tokens,
                    themeValue = loyaltyThemeValue,
                    onComplete = {
                        webView.loadUrl(applyLoyaltyBasicAuthIfNeeded(urlValue))
                    }
                )
            }

            // Drawn last inside the Box, so the loading screen covers the WebView.
            if (showLoading) {
                SelriVikLoadingScreen()
            }
        }
    }
}

/**
 * The context may not be an Activity, so the intent is started in a new task.
 */
private fun openUrlInBrowser(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}

// Adds basic-auth credentials to URLs that point at the loyalty host.
private fun applyLoyaltyBasicAuthIfNeeded(url: String): String {
    // Both hosts are parsed defensively. A blank loyalty host, or any host other than the loyalty
    // host, leaves the URL untouched.
    val loyaltyHost = runCatching { Uri.parse("https://loyaltypoints.broadcaster.example").host ?: "" }.getOrDefault("")
    val requestHost = runCatching { Uri.parse(url).host ?: "" }.getOrDefault("")
    if (loyaltyHost.isBlank() || !requestHost.equals(loyaltyHost, ignoreCase = true)) {
        return url
    }

    val uri = runCatching { Uri.parse(url) }.getOrNull()
    val scheme = uri?.scheme?.takeIf { it.isNotBlank() } ?: "https"
    val baseUri = runCatching { Uri.parse("https://loyaltypoints.broadcaster.example") }.getOrNull()
    val host = uri?.host?.takeIf { it.isNotBlank() }
        ?: baseUri?.host?.takeIf { it.isNotBlank() }
        ?: ""
    val path = uri?.encodedPath?.takeIf { it.isNotBlank() }
        ?: baseUri?.encodedPath?.takeIf { it.isNotBlank() }
        ?: ""
    // The query and fragment get their separators back only when present, so an empty query adds
    // no trailing "?".
    val query = uri?.encodedQuery?.takeIf { it.isNotBlank() }?.let { "?$it" } ?: ""
    val fragment = uri?.encodedFragment?.takeIf { it.isNotBlank() }?.let { "#$it" } ?: ""
    return "$scheme://BASIC_AUTH_USER:BASIC_AUTH_PASSWORD@$host$path$query$fragment"
}

// Replaces any existing theme query parameter with the given value.
private fun appendThemeQueryParam(url: String, themeValue: String): String {
    // Clears the whole query and copies back every parameter except theme, matched without case,
    // keeping repeated values in order; the new theme goes last. For example,
    // "?Theme=light&a=1&a=2" with dark becomes "?a=1&a=2&theme=dark".
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return url
    val builder = uri.buildUpon().clearQuery()
    for (name in uri.queryParameterNames) {
        if (!name.equals(LOYALTY_POINT_THEME_QUERY_PARAM_KEY, ignoreCase = true)) {
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
    }
    builder.appendQueryParameter(LOYALTY_POINT_THEME_QUERY_PARAM_KEY, themeValue)
    return builder.build().toString()
}

// The view opens on a loyalty page, so its first history entry names the loyalty host.
private fun isLoyaltyPointHost(webView: WebView): Boolean {
    // Returns false when the WebView has no current URL or its history has no first entry.
    // Otherwise it compares the current host with the host of history entry 0, ignoring case.
    val host = webView.url?.let { Uri.parse(it).host } ?: return false
    val loyaltyHost = webView.copyBackForwardList().getItemAtIndex(0)?.url?.let { Uri.parse(it).host } ?: return false
    return host.equals(loyaltyHost, ignoreCase = true)
}

/**
 * Matches on lowercased text using Locale.ROOT, so case folding does not depend on the device
 * language.
 */
internal fun isLoyaltyPointLoginIntent(urlString: String): Boolean {
    val uri = runCatching { Uri.parse(urlString) }.getOrNull() ?: return false
    val lowerUrl = urlString.lowercase(Locale.ROOT)
    val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
    // Any one of three checks marks a login request: a custom scheme with the fixed prefix; a host
    // containing the fixed word, or a URL containing either authorisation path; or a host ending
    // in the vault domain whose path mentions login, sign-in or signin. For example, a vault-host
    // URL with path /account/signin matches, while the same host with /profile does not.
    if (scheme.startsWith("piano.id.oauth.")) {
        return true
    }
    val host = (uri.host ?: "").lowercase(Locale.ROOT)
    val path = (uri.path ?: "").lowercase(Locale.ROOT)
    if (host.contains("piano") ||
        lowerUrl.contains("vxauth/authorize") ||
        lowerUrl.contains("/id/api/v1/identity")
    ) {
        return true
    }
    return host.endsWith("vault.broadcaster.example") &&
        (path.contains("login") || path.contains("sign-in") || path.contains("signin"))
}

internal fun injectTokensToLocalStorage(
    webView: WebView?,
    tokenData: LoyaltyPointTokenData?,
    themeValue: String,
    onComplete: () -> Unit = {}
) {
    // Does nothing without a WebView or tokens, or when the current page's host differs from the
    // first history entry's host. onComplete is not called in those cases.
    if (webView == null || tokenData == null) return
    if (!isLoyaltyPointHost(webView)) return
    
    // Any of these values that is null is left out of the JSON, because org.json's put removes a
    // key when given null.
    val tokensJson = JSONObject().apply {
        put("access_token", tokenData.accessToken)
        put("refresh_token", tokenData.refreshToken)
        put("expires_at", tokenData.expiresAt)
        put("token_type", tokenData.tokenType)
    }.toString()
    
    // Escape the JSON string for JavaScript
    val escapedTokensJson = tokensJson
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
    
    // Both writes sit in a try block because localStorage access can throw inside the page, and
    // the function returns true only when both succeed. The theme value is inserted without
    // escaping, which works for the two fixed theme strings.
    val script = """
            (function() {
                try {
                    localStorage.setItem('$LOYALTY_POINT_THEME_STORAGE_KEY', "$themeValue");
                    localStorage.setItem('pkce_auth_tokens', "$escapedTokensJson");
                    return true;
                } catch(e) {
                    console.error('Error setting localStorage:', e);
                    return false;
                }
            })();
        """.trimIndent()
    
    // evaluateJavascript reports the script's result as JSON text, so a boolean true arrives as
    // the string "true". Any other result, including an error, skips onComplete.
    webView.evaluateJavascript(script) { result ->
        if (result == "true") {
            onComplete()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoyaltyPointTopBar(
    showRefreshButton: Boolean,
    refreshButtonEnabled: Boolean,
    onRefreshClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // An empty title leaves only the back arrow and the optional refresh action. The bar is padded
    // below the status bar and fixed to the theme's top bar height.
    CenterAlignedTopAppBar(
        title = {},
        modifier = Modifier
            .background(SelriVikColors.White)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(end = gridPadding.grid_2_5)
            .height(size.topBarHeight),
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            if (showRefreshButton) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The click handler checks refreshButtonEnabled again, and the text colour
                    // switches to grey while the button is disabled.
                    TextButton(
                        onClick = {
                            if (refreshButtonEnabled) {
                                onRefreshClick()
                            }
                        },
                        enabled = refreshButtonEnabled,
                    ) {
                        Text(
                            text = "Refresh",
                            color = if (refreshButtonEnabled) SelriVikColors.SecondaryBlue else SelriVikColors.TertiaryDarkGrey,
                            style = SelriVikType.ParagraphBold,
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = SelriVikColors.White),
    )
}

/*
 * Shows a web page full-screen inside a Compose dialog, under a top bar whose arrow button goes
 * through a shared back helper. The WebView built in the AndroidView factory is kept in remembered
 * state so that helper can ask about its history. Until the factory runs, that state is null and
 * the button dismisses at once. Two composable slot lambdas are also defined here: one emits
 * nothing and one draws a chevron tinted by the theme.
 */
package com.renrirex.uicomponents

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors

/**
 * Composable slot that emits nothing.
 */
internal val emptyLambda: @Composable () -> Unit = {}

/**
 * Tint follows the theme: navy on a light theme, the plain tertiary blue otherwise.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back_chevron),
        contentDescription = "Close",
        tint = if (SelriVikColors.isLight)
            SelriVikColors.TertiaryBlueNavy
        else
            SelriVikColors.TertiaryBlue,
    )
}

/**
 * Full-screen dialog that renders `url` in an embedded [WebView] below a top bar carrying a
 * back arrow. The back arrow first steps back through the page's own history and only
 * dismisses the dialog once that history is exhausted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppWebViewDialog(url: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Remembered so the reference survives recomposition; it stays null until the AndroidView
    // factory assigns it.
    val webViewState = remember { mutableStateOf<WebView?>(null) }

    fun currentWebView(): WebView? = webViewState.value

    // Steps back in the [WebView]'s history while it can go back, otherwise runs [onDismiss].
    fun goBackOrDismiss() {
        val webView = currentWebView()
        // A null view counts as having no history, so an early tap closes the dialog.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            onDismiss()
        }
    }

    // Tapping outside or pressing system back calls onDismiss directly and skips the page-history
    // stepping done by the top-bar arrow.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { BasicText(text = "") },
                    navigationIcon = {
                        IconButton(onClick = ::goBackOrDismiss) {
                            // The tint is fixed to black whatever the theme is.
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_left),
                                contentDescription = "Back",
                                tint = SelriVikColors.Black,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = SelriVikColors.White,
                    ),
                )
            },
        ) { innerPadding ->
            AndroidView(
                factory = {
                    WebView(context).apply {
                        // Stored before loadUrl so the back helper can reach the view once it
                        // exists.
                        webViewState.value = this
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // A plain WebViewClient keeps link navigation inside this WebView, so
                        // those pages build the history that goBackOrDismiss walks.
                        webViewClient = WebViewClient()
                        // The factory runs only once, so a later change to url does not reload the
                        // page.
                        loadUrl(url)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            )
        }

        // Registered but disabled, so system back falls through to the dialog's own dismissal.
        BackHandler(enabled = false, onBack = ::goBackOrDismiss)
    }
}

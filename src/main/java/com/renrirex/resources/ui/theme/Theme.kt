package com.renrirex.resources.ui.theme

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Extra sp added to the base text sizes by SelriVikType.sized; 0 outside a provider. */
val LocalTextSizeOffset = compositionLocalOf<TextUnit> { 0.sp }

/** The app's Material theme: SelriVik typography and the brand colours of the current mode. */
@Composable
fun SelriVikTheme(content: @Composable () -> Unit) {
    val colors = if (SelriVikColors.isLight) {
        lightColorScheme(primary = SelriVikColors.PrimaryBlue, background = SelriVikColors.Background)
    } else {
        darkColorScheme(primary = SelriVikColors.SecondaryBlue, background = SelriVikColors.Background)
    }
    MaterialTheme(colorScheme = colors, typography = SelriVikType.Typography, content = content)
}

/** A fragment's view: a ComposeView showing [content] in the app theme, disposed with the view. */
fun Fragment.setThemedContent(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { SelriVikTheme(content) }
    }

/** An activity's content: [content] in the app theme. */
fun ComponentActivity.setThemedContent(content: @Composable () -> Unit) = setContent { SelriVikTheme(content) }

/** Runs [onResume] and [onEvent] each time the screen's lifecycle reaches ON_RESUME. */
@Composable
fun OnLifecycleEvent(onResume: () -> Unit = {}, onEvent: () -> Unit = {}) {
    val owner = LocalLifecycleOwner.current
    val resume by rememberUpdatedState(onResume)
    val event by rememberUpdatedState(onEvent)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) {
                resume()
                event()
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** Runs [action] each time the screen's lifecycle reaches [lifecycleEvent]. */
@Composable
fun OnLifecycleEvent(lifecycleEvent: Lifecycle.Event, action: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    val run by rememberUpdatedState(action)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, e -> if (e == lifecycleEvent) run() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

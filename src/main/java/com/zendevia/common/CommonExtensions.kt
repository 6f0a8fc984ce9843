/*
 * Extension and helper functions used across the SDK: converting dp and sp to pixels, walking a
 * View's context chain to its Activity, reading badge and call-to-action data from feed elements,
 * choosing a poster image, collecting flows tied to a lifecycle, and small Activity actions such
 * as opening a URL or keeping the screen on. Each function stands alone, and the private helpers
 * are used by the public functions here.
 */
package com.zendevia.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.video.VideoPoster
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Takes the first entry of the configuration's locale list, which is the primary locale.
 */
private fun Resources.getCurrentLocale(): Locale? =
    configuration.locales[0]

/**
 * Returns null when the View's context chain holds no Activity.
 */
fun View.getCurrentLocale(): Locale? =
    this.getActivity()?.resources?.getCurrentLocale()

fun Float.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics
    // applyDimension multiplies by the display density, and toInt truncates, so 10f at density
    // 2.625 gives 26.25 and returns 26.
    val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        density
    )
    return size.toInt()
}

/**
 * Create a lambda providing a different implementation after its first invocation
 * [firstCall]: is called on the first invocation of the returned lambda
 * [subsequentCalls]: is called on all other invocations of the returned lambda
 */
fun <T> executeOnce(firstCall: () -> T, subsequentCalls: () -> T): () -> T =
    object : () -> T {
        // This is a plain var. It is cleared before firstCall runs, so if firstCall throws, later
        // calls still go to subsequentCalls.
        private var isFirstCall = true

        override fun invoke(): T {
            return if (isFirstCall) {
                isFirstCall = false
                firstCall()
            } else {
                subsequentCalls()
            }
        }
    }

fun <T, R> executeOnceWithParam(firstCall: (T) -> R, subsequentCalls: (T) -> R): (T) -> R {
    val isFirstCall = AtomicBoolean(true)
    return { param ->
        val calculation = if (isFirstCall.compareAndSet(true, false)) firstCall else subsequentCalls
        calculation(param)
    }
}

fun View.getActivity(): Activity? {
    var context: Context? = context
    // Follows baseContext links until an Activity appears. A context that is not a ContextWrapper
    // ends the walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun FeedElement.getBadge(): String? =
    when (this) {
        is Video -> badge.toString()
        is Livestream -> null
    }

/**
 * Unwraps a single layer only: an Activity comes back as is, and any other wrapper yields its
 * direct baseContext.
 */
fun Context?.getUnwrappedContext(): Context? {
    return when (this) {
        null -> null
        is Activity -> this
        is ContextWrapper -> this.baseContext
        else -> this
    }
}

/**
 * A Livestream gives null, so callers must handle null separately from false.
 */
fun FeedElement.hasCta(): Boolean? =
    when (this) {
        is Video -> callToAction != null
        is Livestream -> null
    }

private val VideoPoster.isSupportedFormat: Boolean
    get() = format.equals("jpg", ignoreCase = true)

/**
 * TalkBack counts as on only when accessibility is enabled and touch exploration is on. A null
 * context reports false.
 */
fun Context?.isTalkbackEnabled(): Boolean {
    if (this == null) {
        return false
    }
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled && am.isTouchExplorationEnabled
}

fun <T> Flow<T>.launchCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend (T) -> Unit
): Job = owner.lifecycleScope.launch(context, start) {
    // Collects only while the lifecycle is at least in [state]; collection is cancelled below it.
    owner.lifecycle.repeatOnLifecycle(state) {
        // repeatOnLifecycle restarts this collection each time the lifecycle climbs back to state,
        // so a cold flow re-emits from its start.
        this@launchCollect.collect { block(it) }
    }
}

fun JSONArray.toList(): List<JSONObject> {
    val result = mutableListOf<JSONObject>()
    // Entries that are not JSON objects are skipped, so the result can be shorter than length().
    for (i in 0 until length()) {
        optJSONObject(i)?.let { result.add(it) }
    }
    return result
}

fun Activity.openUrl(url: String) {
    // Any exception from startActivity is swallowed, so a bad or unhandled URL leaves the screen
    // unchanged.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    } catch (e: Exception) {
        // No activity can handle the URL; ignored
    }
}

fun pickPoster(
    videoPosters: List<VideoPoster>,
    thumbnailUrl: String
): VideoPoster {
    // Takes the first poster in list order whose format is jpg in any letter case. If none
    // matches, it builds a poster from thumbnailUrl.
    return videoPosters.firstOrNull { it.isSupportedFormat }
        ?: VideoPoster(null, null, thumbnailUrl)
}

/**
 * A null value counts as 0, and toLong truncates, so 1.5 gives 1500 and 0.0004 gives 0.
 */
fun Double?.secondsToMillis() = ((this ?: 0.0) * ONE_SECOND_IN_MILLIS).toLong()

fun Float.spToPx(context: Context): Int {
    val density = context.resources.displayMetrics
    val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        density
    )
    return size.toInt()
}

/**
 * Cold flow: each collector receives every element again, in list order.
 */
fun <T> List<T>.toFlow() = flow {
    for (element in this@toFlow) {
        emit(element)
    }
}

fun Activity.toggleKeepScreenOn(shouldKeepScreenOn: Boolean) {
    val window = window
    // The flag is added to or cleared from this Activity's window only.
    if (shouldKeepScreenOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

private const val ONE_SECOND_IN_MILLIS = 1000L

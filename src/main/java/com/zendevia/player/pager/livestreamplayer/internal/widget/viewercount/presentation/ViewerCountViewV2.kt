/*
 * Shows a livestream's viewer count as a label that hides when the state flags it hidden or the
 * count is zero. Construction inflates the layout into this FrameLayout. init must run once the
 * view has a tree lifecycle owner: it binds DI, and the first read of viewModel then builds it
 * through ViewerCountViewV2LazyViewModel, with this view as the component. Each uiState value sets
 * visibility and passes the locale and count to setCount, which picks whole, thousands or millions
 * text.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewViewerCountV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.viewerCountFeatureScope

import java.util.Locale

import kotlin.math.floor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ViewerCountViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = viewerCountFeatureScope

    /**
     * Deferred so the view model is built on its first read inside init's coroutine, after DI is
     * bound and when the view can reach a ViewModelStoreOwner.
     */
    private val viewModelDelegate: Lazy<ViewModel> =
        SynchronizedLazyImpl(ViewerCountViewV2LazyViewModel(this, "", ParametersHolder()), null)

    private val viewModel: ViewerCountViewModel
        get() = viewModelDelegate.value as ViewerCountViewModel

    internal val binding = FwLivestreamPlayerViewViewerCountV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Formats the value without decimals when it rounds to a whole number, otherwise with one decimal.
     */
    private fun formatWithoutZero(value: Float, locale: Locale): String {
        // Rounds half up to one decimal via tenths: 12.34 gives 123, then 12.3; 1.96 gives 20,
        // then 2.0, which equals its floor and so prints "2".
        return when (val rounded = Math.round(value * 10) / 10f) {
            floor(rounded) -> String.format(locale, "%.0f", rounded)
            else -> String.format(locale, "%.1f", rounded)
        }
    }

    /**
     * Sets the count view to the given value.
     * @param count the count to set
     */
    internal fun setCount(locale: Locale, count: Int) {
        val tempCount = count.toFloat()
        // M - K / 20 is 999,950, the point where tenths of a thousand would round to "1000". Such
        // counts go to the millions branch instead, where 999,950 shows as "1".
        when {
            // Below 1,000, including zero and negatives, the plural form is chosen by count and
            // the full number is formatted for the locale.
            tempCount < K -> binding.count.text = context.resources.getQuantityString(
                R.plurals.fw_livestream_player__viewers,
                count,
                String.format(locale, "%d", count)
            )

            // From 1,000 up to 999,949 the count is shown in thousands, for example 12,300 gives
            // "12.3".
            tempCount < M - K / 20 -> {
                binding.count.text =
                    context.getString(
                        R.string.fw_livestream_player__viewers_count_by_k,
                        formatWithoutZero(tempCount / K, locale)
                    )
            }

            else -> binding.count.text =
                context.getString(
                    R.string.fw_livestream_player__viewers_count_by_m,
                    formatWithoutZero(tempCount / M, locale)
                )
        }
    }

    /**
     * Binds DI to the view lifecycle and renders the viewer count as it comes down from the view model
     */
    fun init() {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
            "Cannot find LifecycleOwner"
        }
        bindDiToViewLifecycle()
        lifecycleOwner.lifecycleScope.launch {
            // The text is updated even while hidden, so it is already current when the label turns
            // visible again.
            viewModel.uiState.collectLatest { value ->
                binding.count.visibility = if (value.isViewerCountVisible && value.viewerCount > 0) VISIBLE else GONE
                setCount(value.locale, value.viewerCount)
            }
        }
    }

    companion object {
        private const val K = 1000f
        private const val M = 1000000f
    }
}

/*
 * Shows a livestream chat's pinned message as either a coupon (a code with a copy button) or a
 * text message with links. init() finds the view tree's LifecycleOwner, binds DI to the view's
 * lifecycle and collects the view model's UI state flow. Each state it collects is passed to
 * renderUiState. After a copy, the copy button shows a success icon for one second. The delayed
 * reset is kept in the runnable field so that the next setCopyAction can cancel it. init() throws
 * if the view tree has no LifecycleOwner.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewPinnedMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider

import kotlinx.coroutines.launch

internal class PinMessageViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    // Resolves the view model through the DI factory and the nearest ViewModelStoreOwner
    private val viewModel: PinMessageViewModel by SynchronizedLazyImpl({
        val key = createKey("", PinMessageViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        // Resolution is lazy and first happens when the collector launched by init() reads
        // uiStatesFlow. It throws if no ViewModelStoreOwner is found up the view tree.
        val owner = view.findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        ScopedViewModelProvider.obtainScopedViewModel(
            this, key, ViewModelProvider(owner, factory), PinMessageViewModel::class.java
        ) as PinMessageViewModel
    }, null)
    /**
     * Inflated with attachToParent true, so the child views are part of this FrameLayout from
     * construction onward.
     */
    internal val binding = FwLivestreamPlayerViewPinnedMessageV2Binding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Holds the reset posted by setCopySuccess while it is pending. It is set to null only when
     * setCopyAction removes it from the queue.
     */
    private var runnable: Runnable? = null

    /**
     * Swallows any exception and returns false, so the caller leaves the copy icon in place.
     */
    private fun copyToClipboard(text: String): Boolean {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("coupon code", text)
            clipboard.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses the system density and truncates the result. For example, 12 dp at density 2.75 gives
     * 33 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Apply the provided [UiState] to the widget and its [binding], updating visibility, layout
     * margins, and pinned-message content (coupon or standard message).
     *
     * @param viewBinding The view binding used to update the view hierarchy.
     * @param uiState The current UI state describing visibility, layout flags, and message content.
     */
    internal fun renderUiState(
        viewBinding: FwLivestreamPlayerViewPinnedMessageV2Binding, uiState: UiState
    ) {
        // The container is visible only when both flags are true.
        viewBinding.container.isVisible = uiState.isVisible && uiState.isMessageVisible
        // Margins change only when the params are FrameLayout.LayoutParams. The bottom margin is
        // 12 dp while the message is visible and 0 otherwise. The top margin is 0 in both
        // branches.
        binding.container.layoutParams?.let { params ->
            if (params is LayoutParams) {
                params.apply {
                    bottomMargin = if (uiState.isMessageVisible) {
                        dpToPx(12)
                    } else {
                        0
                    }
                    topMargin = if (uiState.isMessageVisible) {
                        dpToPx(0)
                    } else {
                        0
                    }
                }
            }
        }

        // Coupon states show the code, the discount text and the copy button. All other states
        // show the name and message text.
        if (uiState.isCouponMessage()) {
            setCouponMessage(uiState)
        } else {
            setMessage(uiState.username, uiState.message)
        }
    }

    /**
     * Cancels a pending success reset first, so a reset posted for an older state cannot fire
     * after this state's icon and listener are set.
     */
    private fun setCopyAction(state: UiState) {
        runnable?.let {
            if (binding.copy.removeCallbacks(it)) {
                runnable = null
            }
        }
        binding.copy.setImageResource(
            R.drawable.fw_livestream_player__ic_copy
        )
        // Does nothing when couponCode is null. The success icon appears only if the clipboard
        // write returned true.
        binding.copy.setOnClickListener {
            state.couponCode?.let {
                val result = copyToClipboard(it)
                if(result) {
                    setCopySuccess(state)
                }
            }
        }
    }

    private fun setCopySuccess(state: UiState) {
        binding.copy.setImageResource(
            R.drawable.fw_livestream_player__ic_status_success
        )
        // Removing the listener makes taps during the one-second success window do nothing.
        binding.copy.setOnClickListener(null)
        val runnable = Runnable {
            setCopyAction(state)
        }
        // postDelayed returns false when the runnable was not queued. In that case the field keeps
        // its old value and the success icon stays.
        if (binding.copy.postDelayed(runnable, 1000)) {
            this.runnable = runnable
        }
    }

    private fun setCouponMessage(state: UiState) {
        binding.copy.isVisible = true
        binding.useCode.isVisible = true
        val code = state.couponCode
        // A null code is formatted as an empty string.
        binding.useCode.text =
            context.getString(R.string.fw_livestream_player__use_code, code ?: "")
        binding.tvMessage.text = state.discountDescription

        setCopyAction(state)
    }

    private fun setMessage(username: String?, message: String?) {
        // Determine the display text for the widget
        val text = when {
            // Uses the formatted name-and-message resource only when both parts are non-empty. A
            // message alone is shown as is, and anything else gives empty text.
            username.isNullOrEmpty().not() && message.isNullOrEmpty().not() && username != null && message != null -> {
                // Both name and message are present and non-empty
                resources.getString(
                    R.string.fw_livestream_player__pinned_message, username, message
                )
            }

            message.isNullOrEmpty().not() && message != null -> {
                // Only message is present
                message
            }

            else -> {
                // Fallback in case both are null or empty
                ""
            }
        }

        val spannable = SpannableString(text)

        // Position of the message within the display text
        var messageStart = text.indexOf(message ?: "")

        // Apply bold span to the message part
        if (messageStart >= 0) {
            // Bolds the first occurrence of the message in the display text. The span length is
            // the message length.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                messageStart,
                messageStart + (message?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Detect links in the spannable
        LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS)

        // Find all URLSpan instances and change their color to white
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Gives each link found by Linkify a white foreground span over the same range.
        for (span in urlSpans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.setSpan(
                ForegroundColorSpan(Color.WHITE),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Hides the coupon-only controls, which setCouponMessage may have shown.
        binding.copy.isVisible = false
        binding.useCode.isVisible = false
        // Set text to TextView and enable link movement
        binding.tvMessage.text = spannable
        // Collapses to three lines with an end ellipsis. LinkMovementMethod makes the URL spans
        // tappable. The scroll reset clears any offset left from earlier text.
        binding.tvMessage.maxLines = MAX_LINE_IN_COLLAPSE
        binding.tvMessage.ellipsize = TextUtils.TruncateAt.END
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.scrollTo(0, 0)
    }

    /**
     * Must be called once the view is in a hierarchy that has a LifecycleOwner. Collection runs in
     * that owner's lifecycleScope.
     */
    fun init() {
        val lifecycleOwner =
            findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        this.bindDiToViewLifecycle()
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiStatesFlow.collect { uiState ->
                renderUiState(binding, uiState)
            }
        }
        // Hides the container directly, without waiting for a state to arrive.
        binding.container.isVisible = false
    }

    companion object {
        /**
         * Same line limit as TextViewState.collapsed().
         */
        private const val MAX_LINE_IN_COLLAPSE = 3
    }
}

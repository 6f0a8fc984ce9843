/*
 * A FrameLayout that turns taps into bursts of floating heart images and shows a shortened total
 * heart count. init sends clicks to the view model and collects two of its flows in the lifecycle
 * scope: one emits burst sizes that drive startHeartAnimation, the other sets the count's
 * visibility and text. Each heart is a new ImageView built from the template heart, moved along a
 * random cubic curve while a two-phase animation rotates and grows it, then fades, shrinks and
 * removes it. In debug mode the curves are drawn by DebugPathView and nothing flies. init needs a
 * view tree LifecycleOwner, so it must run after one is reachable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHeartV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.random.Random

internal class HeartViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    companion object {
        private const val ANIMATION_DURATION = 1000L
        /**
         * The first phase takes 30% of ANIMATION_DURATION (300 ms) and the second takes the
         * remaining 700 ms, so both phases end with the flight.
         */
        private const val ANIMATION_FIRST_PHASE_TIME_FACTOR = 0.3f
        private const val ROTATION_ANGEL_MIN = -20
        private const val ROTATION_ANGEL_MAX = 20
        /**
         * These multiply the random horizontal offsets. LTR uses -1, so hearts drift left. RTL
         * uses 1.2, so they drift right and up to 20% farther.
         */
        private const val RTL_FACTOR = 1.2f
        private const val LTR_FACTOR = -1f
        private const val EXPAND_PERCENTAGE = 1.2f
        private const val SHRINK_PERCENTAGE = 0.5f
        private const val CURVE_HEIGHT_START = .5f // start at 50% of height
        private const val CURVE_WIDTH_FACTOR = 1.0f
        private const val CURVE_END_FACTOR = .5f // make it shorter
        private const val THOUSAND = 1_000
        private const val MILLION = 1_000_000
        private const val HEARTS_PER_CLICK = 4
        private const val HEART_GENERATION_DELAY_MIN = 50L
        /**
         * Random.nextLong excludes the upper bound, so each gap between hearts falls in [50, 300)
         * ms.
         */
        private const val HEART_GENERATION_DELAY_MAX = HEART_GENERATION_DELAY_MIN + 250L
        private const val HEART_INIT_ALPHA_MIN = .5
        private const val HEART_INIT_ALPHA_MAX = 1.0
        /**
         * These ARGB colors are used only in debug mode.
         */
        private const val DEBUG_VIEW_PATH_COLOR = 0x33FF0000.toInt()
        private const val DEBUG_VIEW_PATH_WIDTH = 4f
        private const val DEBUG_VIEW_BACKGROUND = 0x3300FF00.toInt()
    }

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * The view model is built on first access, which happens on the first click or when init
     * starts collecting. It is obtained from the nearest ViewModelStoreOwner and throws if none
     * can be found.
     */
    private val viewModel: HeartViewModel by SynchronizedLazyImpl({
        val paramsHolder = ParametersHolder()
        val key = createKey("", HeartViewModel::class.java)
        val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModelProvider.obtainScopedViewModel(
            this, key, ViewModelProvider(owner, factory), HeartViewModel::class.java
        )
    }, null)
    /**
     * Inflating with this view as the parent makes heartImage and heartCount children of this
     * layout, next to the clones added later.
     */
    internal val binding: FwLivestreamPlayerViewHeartV2Binding =
        FwLivestreamPlayerViewHeartV2Binding.inflate(LayoutInflater.from(context), this)
    /**
     * This stays 0 until init runs. Random.nextInt(0, n) needs n > 0, so the scene must be wide
     * enough that half its width truncates to at least 1.
     */
    internal var sceneWidth: Float = 0f
    private var isRtl: Boolean = false
    private val heartImage = binding.heartImage
    private var debugMode = false
    /**
     * This view is only created when debug mode touches it, so normal runs never build it.
     */
    private val debugPathView: DebugPathView by lazy {
        createDebugPathView(context, this)
    }
    internal var sceneHeight: Float = 0f

    fun init(params: Params, onHeartSent: () -> Unit) {
        val lifecycleOwner =
            requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        // The layout direction read here picks rtlFactor for every path generated later.
        isRtl = context.resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
        sceneWidth = params.sceneWidth.toFloat()
        sceneHeight = params.sceneHeight.toFloat()
        debugMode = params.debugMode

        if (debugMode) {
            addView(debugPathView)
        }

        setOnClickListener {
            viewModel.onHeartClick(onHeartSent)
        }

        // collect handles one emission at a time, and startHeartAnimation suspends between hearts.
        // A second burst that arrives mid-animation therefore waits until the first burst has
        // finished.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.heartsFlow.collect { burstSize ->
                startHeartAnimation(burstSize)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new state arrives. The block does
            // not suspend, so each state is applied at once.
            viewModel.uiState.collectLatest { uiState ->
                binding.heartCount.isVisible = uiState.enabledHeartCount && uiState.totalHeartCount > 0
                setCount(uiState.totalHeartCount)
            }
        }
    }

    private val rtlFactor: Float
        get() {
            return if (isRtl) RTL_FACTOR else LTR_FACTOR
        }

    /**
     * Example: 999 shows as "999", 1500 becomes 1.5f and is formatted with the k string, and
     * 2,500,000 becomes 2.5 with the m string. THOUSAND * MILLION is 1e9, which still fits in an
     * Int.
     */
    internal fun setCount(count: Int) {
        binding.heartCount.text = when {
            count < THOUSAND -> formatCount(R.string.fw_livestream_player__viewer_count, count)
            count < MILLION -> formatCount(
                R.string.fw_livestream_player__viewer_count_k, count / THOUSAND.toFloat()
            )

            count < THOUSAND * MILLION -> formatCount(
                R.string.fw_livestream_player__viewer_count_m, count / MILLION.toFloat()
            )
            // Larger counts are shown as 999m
            else -> context.getString(R.string.fw_livestream_player__viewer_count_m, "999")
        }
    }

    private fun formatCount(@StringRes resId: Int, number: Number): String {
        // Only Floats get one decimal place. String.format uses the default locale, so the decimal
        // separator follows the device locale.
        val formattedNumber =
            if (number is Float) String.format("%.1f", number) else number.toString()
        return context.getString(resId, formattedNumber)
    }

    /**
     * A burst of 3 spawns 12 hearts spaced 50–300 ms apart, so the call lasts about 0.6–3.6 s.
     * Debug paths are cleared only after the last delay.
     */
    internal suspend fun startHeartAnimation(burstSize: Int) {
        disableAllParentsClip(heartImage)
        repeat(HEARTS_PER_CLICK * burstSize) {
            generateHeart()
            val delay = Random.nextLong(HEART_GENERATION_DELAY_MIN, HEART_GENERATION_DELAY_MAX)
            delay(delay)
        }
        if (debugMode) {
            debugPathView.clear()
        }
    }

    /**
     * This walks from the view up through every ViewGroup ancestor to the root and turns off child
     * and padding clipping on each. Hearts would be cut off at the first bounded ancestor if any
     * of them still clipped.
     */
    private fun disableAllParentsClip(view: View) {
        var current = view
        if (view.parent != null) {
            // Disable clipping on every ancestor so the hearts can fly outside this view
            while (current.parent is ViewGroup) {
                val parent = current.parent as ViewGroup
                current = parent
                parent.clipChildren = false
                parent.clipToPadding = false
            }
        }
    }

    private fun generateHeart() {
        val path = getRandomAnimationPath()
        if (debugMode) {
            debugPathView.addPath(path)
        } else {
            // The clone is added before animating so it is attached when the animators start. The
            // flight and the first scale/rotate phase run at the same time.
            val clone = cloneHeart()

            addView(clone)
            animateFlying(clone, path)
            animateFirstPhase(clone)
        }
    }

    /**
     * The clone takes the template's layout params so it is placed like the template heart. Its
     * starting alpha is random in [0.5, 1.0).
     */
    private fun cloneHeart(): ImageView {
        val rndAlpha = Random.nextDouble(HEART_INIT_ALPHA_MIN, HEART_INIT_ALPHA_MAX)
        val imageClone = ImageView(context)
        imageClone.layoutParams = heartImage.layoutParams
        imageClone.setImageResource(R.drawable.fw_livestream_player__ic_heart)
        imageClone.alpha = rndAlpha.toFloat()

        return imageClone
    }

    private fun animateFlying(clone: ImageView, path: Path) {
        // With two properties and a Path, the path's x values drive translationX and its y values
        // drive translationY over 1000 ms.
        val translate =
            ObjectAnimator.ofFloat(clone, View.TRANSLATION_X, View.TRANSLATION_Y, path).apply {
                duration = ANIMATION_DURATION
            }
        translate.start()
    }

    private fun animateFirstPhase(clone: ImageView) {
        // The angle is a whole degree in [-20, 20), because nextInt excludes the upper bound.
        val angel = Random.nextInt(ROTATION_ANGEL_MIN, ROTATION_ANGEL_MAX)
        clone.animate().apply {
            this.rotation(angel.toFloat())
            this.scaleX(EXPAND_PERCENTAGE)
            this.scaleY(EXPAND_PERCENTAGE)
            this.duration = (ANIMATION_DURATION * ANIMATION_FIRST_PHASE_TIME_FACTOR).toLong()
            // The end action chains the second phase, so it starts only after this 300 ms phase
            // ends.
            this.withEndAction { animateSecondPhase(clone) }
        }
    }

    private fun animateSecondPhase(clone: ImageView) {
        clone.animate().apply {
            alpha(0f)
            scaleX(SHRINK_PERCENTAGE)
            scaleY(SHRINK_PERCENTAGE)
            duration = (ANIMATION_DURATION * (1 - ANIMATION_FIRST_PHASE_TIME_FACTOR)).toLong()
            // Removing the clone when the fade ends keeps finished hearts from piling up as
            // children.
            withEndAction { removeView(clone) }
        }
    }

    /**
     * Example with LTR, sceneWidth 400, sceneHeight 800, start (0, 0) and a 50 px heart. Both
     * control points get x in [-399, 0] and y -400. The end gets x in [-199, 0] and y -800 + 50 =
     * -750, so the heart rises almost the full scene height.
     */
    private fun getRandomAnimationPath(): Path {
        val startX = heartImage.x - paddingStart
        val startY = heartImage.y - paddingTop

        val rtlFactor = rtlFactor
        val controlX1 = startX + Random.nextInt(
            0,
            (sceneWidth * CURVE_WIDTH_FACTOR).toInt()
        ) * rtlFactor
        // The offset is truncated to an Int before subtracting, so control heights move in whole
        // pixels.
        val controlY1 = startY - (sceneHeight * CURVE_HEIGHT_START).toInt()

        val controlX2 = startX + Random.nextInt(
            0,
            (sceneWidth * CURVE_WIDTH_FACTOR).toInt()
        ) * rtlFactor
        val controlY2 = startY - (sceneHeight * CURVE_HEIGHT_START).toInt()

        val endX = startX + Random.nextInt(
            0,
            (sceneWidth * CURVE_END_FACTOR).toInt()
        ) * rtlFactor
        // Adding the heart's height stops the path one heart-height short of the full scene
        // height.
        val endY = startY - sceneHeight + heartImage.height

        return Path().apply {
            moveTo(startX, startY)
            cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY)
        }
    }

    private fun createDebugPathView(context: Context, parent: ViewGroup): DebugPathView {
        return DebugPathView(context).apply {
            setBackgroundColor(DEBUG_VIEW_BACKGROUND)
            // The WRAP_CONTENT values are replaced by MATCH_PARENT. The margins copy the parent's
            // padding, so the drawn paths line up with the padding-adjusted start points.
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
                leftMargin = parent.paddingStart
                rightMargin = parent.paddingEnd
                topMargin = parent.paddingTop
                bottomMargin = parent.paddingBottom
            }
        }
    }

    data class Params(
        val sceneWidth: Int, val sceneHeight: Int, val debugMode: Boolean = false
    )

    /**
     * Collects paths and strokes them all over its translucent background. Each change triggers a
     * redraw through invalidate.
     */
    class DebugPathView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
    ) : View(context, attrs) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val paths = mutableListOf<Path>()

        init {
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = DEBUG_VIEW_PATH_WIDTH
                color = DEBUG_VIEW_PATH_COLOR
            }
        }

        fun addPath(path: Path) {
            paths.add(path)
            invalidate()
        }

        fun clear() {
            paths.clear()
            invalidate()
        }

        override fun draw(canvas: Canvas) {
            // Paths are drawn after super.draw so they appear on top of the background.
            super.draw(canvas)
            paths.forEach { path ->
                canvas.drawPath(path, paint)
            }
        }
    }
}

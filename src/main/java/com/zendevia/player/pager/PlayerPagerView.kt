/*
 * A FrameLayout widget that shows a swipeable ViewPager2 of player pages from a ViewPagerAdapter
 * and connects it to a PlayerPagerViewModel and a PlayerSharedViewModel. Calling initialize binds
 * the DI scope, builds the adapter and starts coroutine collectors in the owner's lifecycleScope;
 * these collectors feed view state, actions, shared actions and PiP changes back into the pager.
 * The page callback sends each selected position out to both view models and sets the host
 * activity's orientation. Shared actions come in to lock swiping, navigate, re-center or close.
 * The destroy method undoes this setup, and ON_DESTROY of the owner also unbinds DI.
 */
package com.zendevia.player.pager

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zendevia.common.getActivity
import com.zendevia.common.feed.Video
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.widget.OrientationAwareViewPager2Helper
import com.zendevia.player.pager.databinding.FwPlayerPagerWidgetVideoPagerBinding
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import com.zendevia.player.pager.internal.adapter.ViewPagerAdapter
import com.zendevia.player.pager.internal.log.PlayerPagerLogger
import com.zendevia.uikit.toPlayable
import com.zendevia.di.android.lazyViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child during
     * construction and binding.pager is usable from then on.
     */
    internal val binding = FwPlayerPagerWidgetVideoPagerBinding.inflate(LayoutInflater.from(context), this, true)
    internal val viewModel by lazyViewModel<PlayerPagerViewModel>()

    // Dependencies below are resolved lazily from this widget's DI scope
    internal val playerSharedViewModel: PlayerSharedViewModel by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", PlayerSharedViewModel::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${PlayerSharedViewModel::class.java}")) as PlayerSharedViewModel
    }, null)
    private val logger: PlayerPagerLogger by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", PlayerPagerLogger::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${PlayerPagerLogger::class.java}")) as PlayerPagerLogger
    }, null)
    private val pipObservable: PipObservable by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", PipObservable::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${PipObservable::class.java}")) as PipObservable
    }, null)
    private val isInitialized = AtomicBoolean(false)

    private val localeProvider: LocaleProvider by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", LocaleProvider::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${LocaleProvider::class.java}")) as LocaleProvider
    }, null)

    /**
     * Each injected value is resolved from scope on first read under its qualifier key. A missing
     * binding throws IllegalStateException at that read, not at construction. This flag is read on
     * every page selection.
     */
    private val enableOrientation: Boolean by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("PLAYER_ENABLE_ORIENTATION_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
    }, null)

    /**
     * The provider is invoked once in initialize, and its result is compared with V2 to get the
     * boolean passed to the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val livestreamPlayerVersionProvider: () -> LivestreamPlayerVersion by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("LIVESTREAM_PLAYER_VERSION_QUALIFIER", Function0::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${Function0::class.java}")) as () -> LivestreamPlayerVersion
    }, null)

    @Suppress("UNCHECKED_CAST")
    private val videoPlayerVersionProvider: () -> VideoPlayerVersion by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("VIDEO_PLAYER_VERSION_QUALIFIER", Function0::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${Function0::class.java}")) as () -> VideoPlayerVersion
    }, null)

    /**
     * Null before initialize and after destroy. In that state onPageSelected gets no element and
     * reports an empty id with a null playable.
     */
    internal var adapter: ViewPagerAdapter? = null
    private var lifecycleOwner: LifecycleOwner? = null
    internal var onCloseClickListener: (() -> Unit)? = null
    internal var pendingScroll: PlayerPagerViewModel.Action.ScrollTo? = null

    private val orientationHelper = OrientationAwareViewPager2Helper()

    /**
     * Tells user swipes apart from programmatic scrolls by watching drag state, because only user
     * swipes clear the analytics reporter.
     */
    private val viewPagerCB = object : ViewPager2.OnPageChangeCallback() {
        // initiates the lastPosition to be the current position in the list
        private var lastPosition: Int = binding.pager.currentItem
        // Set on DRAGGING. Cleared either by the next onPageSelected or on IDLE when the page did
        // not change.
        private var isUserTriggered = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Example: the user drags page 2 but releases back onto page 2, so no
                    // selection happens. IDLE then finds currentItem == lastPosition == 2 and
                    // clears the flag, which stops a later programmatic scroll from counting as a
                    // user swipe.
                    if (binding.pager.currentItem == lastPosition) isUserTriggered = false
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isUserTriggered = true
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Clear the analytics reporter only if the swipe was user triggered,
            // otherwise it is a programmatic scroll and on idle we reset it
            if (isUserTriggered) {
                viewModel.clearVideoAnalystsReporter()
                isUserTriggered = false // reset for the next swipe
            }
            // Kept current so the IDLE check above compares against the page actually shown.
            lastPosition = position
            viewModel.onPlayingNewPlayable(position)
            val visibleFeedElement = adapter?.getItem(position)?.feedElement
            playerSharedViewModel.setVisibleElement(
                visibleFeedElement?.id.orEmpty(),
                visibleFeedElement?.toPlayable()
            )
            // Only videos may rotate, and only when orientation is enabled
            (this@PlayerPagerView.getActivity() as? PlayerActivity)?.requestedOrientation =
                if (visibleFeedElement is Video && enableOrientation) {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    // SCREEN_ORIENTATION_USER lets sensor and user settings rotate the screen.
                    // Every other case is locked to portrait. If the host is not a PlayerActivity,
                    // the as? cast gives null and nothing is assigned.
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
        }
    }

    // When the lifecycle owner is destroyed we want to clean up the DI scope
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Owner destruction releases the DI binding even if destroy was never called.
            Lifecycle.Event.ON_DESTROY -> unbindDi()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * DI is bound before the observer is added. With a null owner only the binding happens, and no
     * automatic unbind is registered.
     */
    private fun customBindDiToLifecycle(parentScopeId: String, lifecycleOwner: LifecycleOwner?) {
        bindDi(parentScopeId)
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    private fun destroyOrientationAwareness() {
        orientationHelper.detach()
    }

    /**
     * Only acts when the current locale lays out right-to-left. It then scrolls ViewPager2's inner
     * RecyclerView straight to the view model's current index. It is called after entering
     * fullscreen and on layout changes while in PiP.
     */
    internal fun fixPagerPosition() {
        // the RTL hack
        if (TextUtils.getLayoutDirectionFromLocale(localeProvider.locale) == LAYOUT_DIRECTION_RTL) {
            logger.i("The RTL Pager in PiP mode hack triggered!")
            binding.pager.children.forEach { child ->
                if (child is RecyclerView) {
                    child.scrollToPosition(viewModel.getCurrentElementIndex())
                }
            }
        }
    }

    /**
     * Waits ENABLE_SWIPING_DELAY (300 ms) before applying the change. Example: ShoppingOpen
     * disables swiping 300 ms later, and ShoppingClose re-enables it 300 ms later. No coroutine is
     * started without a lifecycle owner.
     */
    internal fun shoppingDelayedPagerFreeze(isShoppingOpened: Boolean) {
        lifecycleOwner?.lifecycleScope?.launch {
            delay(ENABLE_SWIPING_DELAY)
            binding.pager.isUserInputEnabled = !isShoppingOpened
        }
    }

    /**
     * Like the other observe functions, this does nothing unless lifecycleOwner is already set.
     * Collection stops when the owner's lifecycleScope is cancelled.
     */
    private fun observeState() {
        lifecycleOwner?.lifecycleScope?.launch {
            viewModel.viewStateFlow.collect(viewStateCollector(this@PlayerPagerView))
        }
    }

    private fun observeActions() {
        lifecycleOwner?.lifecycleScope?.launch {
            viewModel.actionsFlow.collect(actionsCollector(this@PlayerPagerView))
        }
    }

    /**
     * Turns shared actions from other player components into pager changes or view-model calls.
     * Unlisted actions are ignored.
     */
    private fun observePlayerSharedViewModelActions() {
        lifecycleOwner?.lifecycleScope?.launch {
            playerSharedViewModel.actionFlow.collect { action ->
                when (action) {
                    // Swipe locking here takes effect at once, unlike the delayed shopping freeze.
                    PlayerSharedViewModel.Action.LockSwipe ->
                        binding.pager.isUserInputEnabled = false
                    PlayerSharedViewModel.Action.UnlockSwipe ->
                        binding.pager.isUserInputEnabled = true
                    PlayerSharedViewModel.Action.ShoppingOpen ->
                        shoppingDelayedPagerFreeze(true)
                    PlayerSharedViewModel.Action.ShoppingClose ->
                        shoppingDelayedPagerFreeze(false)
                    PlayerSharedViewModel.Action.GotoPrevious ->
                        viewModel.onPrevClicked()
                    PlayerSharedViewModel.Action.GotoNext ->
                        viewModel.onNextClicked()
                    is PlayerSharedViewModel.Action.VideoFailedToLoad ->
                        viewModel.onVideoFailedToLoad(action.feedElementId)
                    PlayerSharedViewModel.Action.VideoEnded ->
                        viewModel.onVideoEnded()
                    is PlayerSharedViewModel.Action.NotifyStoryBlockFullscreenChanged -> {
                        // Only entering fullscreen re-centers the pager. Leaving it does nothing.
                        if (action.isFullscreen) {
                            fixPagerPosition()
                        }
                    }
                    PlayerSharedViewModel.Action.Close ->
                        onCloseClickListener?.invoke()
                    // Hides the loading indicator when the feed fails to load.
                    PlayerSharedViewModel.Action.VideoFeedLoadingFailed ->
                        binding.progress.visibility = View.GONE
                    else -> Unit
                }
            }
        }
    }

    private fun observePipChanges() {
        lifecycleOwner?.lifecycleScope?.launch {
            pipObservable.isInPipModeStateFlow.collect(pipChangesCollector(this@PlayerPagerView))
        }
    }

    /**
     * Dimensions are sent in a posted runnable, so they go out after the pager has been laid out.
     */
    private fun setupOrientationAwareness() {
        orientationHelper.attachTo(binding.pager)
        binding.pager.post {
            orientationHelper.notifyFragmentsOfCurrentDimensions()
        }
    }

    /**
     * Destroys the [PlayerPagerView] by removing all the items residing in the [androidx.viewpager2.widget.ViewPager2]'s [RecyclerView]
     * and detaching the [onCloseClickListener]
     */
    public fun destroy() {
        // The guard makes teardown run once and skips it if initialize never finished. Observer
        // removal and DI unbinding below still run.
        if (isInitialized.get()) {
            onCloseClickListener = null
            destroyOrientationAwareness()
            binding.pager.unregisterOnPageChangeCallback(viewPagerCB)
            // The adapter is detached before the views are removed and the reference dropped, so
            // the pager does not keep pages alive.
            binding.pager.adapter = null
            binding.pager.removeAllViews()
            adapter = null
            viewModel.onDestroy()
            isInitialized.set(false)
        }
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        // Unbinds only when an owner was recorded, meaning initialize ran and this widget has not
        // already been destroyed. Clearing the owner afterwards makes a second call skip this
        // step.
        lifecycleOwner?.let { unbindDi() }
        lifecycleOwner = null
    }

    /**
     * Expected once per view before use; destroy undoes it. The lifecycle owner must be stored
     * first, because the DI binding and every observe function use it.
     */
    public fun initialize(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, parentScopeId: String, selectedIndex: Int, onCloseClicked: () -> Unit) {
        // Kept to launch the observers and to remove the lifecycle observer on destroy
        this.lifecycleOwner = lifecycleOwner
        this.customBindDiToLifecycle(parentScopeId, lifecycleOwner)
        // Keeps three pages built on each side of the current one, so nearby players are ready
        // before they are swiped to.
        binding.pager.offscreenPageLimit = 3
        onCloseClickListener = onCloseClicked
        // The adapter gets this widget's scope id and two flags saying whether the livestream and
        // video player versions are V2.
        adapter = ViewPagerAdapter(
            fragmentManager,
            lifecycleOwner.lifecycle,
            scope.scopeId,
            livestreamPlayerVersionProvider() == LivestreamPlayerVersion.V2,
            videoPlayerVersionProvider() == VideoPlayerVersion.V2
        )
        binding.pager.adapter = adapter
        // ViewPager2 does not save or restore its own position; the starting page comes from
        // selectedIndex through viewModel.onCreate.
        binding.pager.isSaveEnabled = false
        binding.pager.registerOnPageChangeCallback(viewPagerCB)
        setupOrientationAwareness()
        observeState()
        observeActions()
        observePlayerSharedViewModelActions()
        observePipChanges()
        // Runs after the callback is registered and all collectors are launched, then
        // isInitialized is set.
        viewModel.onCreate(selectedIndex)

        // at the end, we set initialized flag to true
        isInitialized.set(true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-centers only when the layout bounds changed while in PiP mode. Plain relayouts, and
        // layouts outside PiP, are skipped.
        if (changed && pipObservable.isInPipModeStateFlow.value) {
            fixPagerPosition()
        }
    }

    companion object {
        /**
         * Milliseconds between a shopping open or close action and the swipe change.
         */
        const private val ENABLE_SWIPING_DELAY = 300L
        const private val FULLSCREEN_RTL_RECENTER_DELAY = 200L
    }
}

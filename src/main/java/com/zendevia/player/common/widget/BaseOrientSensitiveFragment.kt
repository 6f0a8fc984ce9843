package com.zendevia.player.common.widget

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.viewoptions.ImmersiveParam
import kotlin.math.abs

/**
 * Base fragment class that automatically manages aspect ratio injection and orientation detection.
 * 
 * This base class handles:
 * - Aspect ratio injection from parent ViewPager2
 * - Current aspect ratio state synchronization on fragment view creation
 * - Cached aspect ratio management for consistent access across the fragment lifecycle
 * 
 * Child fragments should extend this class to receive aspect ratio updates and
 * state synchronization from the parent ViewPager2.
 * 
 * ## Aspect Ratio State Synchronization
 * - When a fragment's view is created, it requests the current aspect ratio state
 *   from the parent ViewPager2 if the parent supports orientation-aware functionality
 * - This ensures fragments don't miss aspect ratio updates that occurred before they were created
 * - Includes retry logic for cases where the ViewPager2 adapter might not be immediately available
 */
abstract class BaseOrientSensitiveFragment : ScopeAwareFragment() {
    
    // Track cached aspect ratio to avoid repeated calculations
    private var cachedAspectRatio: Float? = null
    // Track last known configuration orientation to detect config changes
    private var lastConfigurationOrientation: Int = -1

    /**
     * Resolved from the DI scope on first access only; if the scope provides no ImmersiveParam,
     * that first access throws IllegalStateException rather than returning null.
     */
    val immersiveParam: ImmersiveParam by lazy {
        val key = createKey("STORY_BLOCK_IMMERSIVE_PARAM", ImmersiveParam::class.java)
        val value: ImmersiveParam? = scope.provideOrNull(key, ParametersHolder())
        value ?: error("No value found for type ${ImmersiveParam::class.java}")
    }

    /**
     * Resolved lazily on first use, so a scope lacking this provider only fails when
     * isInCompactStoryBlockView is first called.
     */
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by lazy {
        val key = createKey("", StoryBlockCompactStateProvider::class.java)
        val value: StoryBlockCompactStateProvider? = scope.provideOrNull(key, ParametersHolder())
        value ?: error("No value found for type ${StoryBlockCompactStateProvider::class.java}")
    }
    
    /**
     * Get aspect ratio from parent ViewPager2, waiting for layout if it is not measured yet
     */
    private fun getAspectRatioFromViewPager(callback: (Float?) -> Unit) {
        // Without a view there is nothing to measure, so the callback runs synchronously with
        // null.
        val currentView = view
        if (currentView == null) {
            callback(null)
            return
        }
        
        var parent: ViewParent? = currentView.parent
        while (parent != null) {
            if (parent is ViewPager2) {
                // Only the nearest ViewPager2 ancestor is considered; the loop breaks there
                // whether or not it is measured yet. For example, 1080x1920 gives 0.5625.
                val viewPagerView = parent as View
                if (viewPagerView.width > 0 && viewPagerView.height > 0) {
                    val aspectRatio = viewPagerView.width.toFloat() / viewPagerView.height
                    callback(aspectRatio)
                    return
                }
                // The pager is found but not measured yet, so the code falls through to waiting
                // for layout.
                break
            }
            parent = parent.parent
        }
        
        // A view already laid out may see no further layout pass, so it is measured now.
        if (ViewCompat.isLaidOut(currentView) && !currentView.isLayoutRequested) {
            callback(getViewAspectRatio()?.takeIf { it > 0 } ?: fallbackAspectRatio)
            return
        }
        
        // If immediate access failed, try waiting for layout
        currentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so this runs once per request, not on every later layout pass.
                currentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                
                // The fragment may have been detached between the request and the layout pass.
                if (!isAdded || context == null) {
                    callback(null)
                    return
                }
                
                // Try view aspect ratio first
                val viewAspect = getViewAspectRatio()
                if (viewAspect != null && viewAspect > 0) {
                    callback(viewAspect)
                    return
                }
                
                // Fallback to resource configuration
                val fallbackRatio = fallbackAspectRatio
                callback(fallbackRatio)
            }
        })
    }
    
    /**
     * Calculate fallback aspect ratio from resource configuration
     */
    internal val fallbackAspectRatio: Float get() {
        // Without a context the configuration is unreadable, so the cached ratio is reused, else a
        // square ratio of 1.
        val ctx = context ?: return cachedAspectRatio ?: 1f // Context is null, use cached or fixed fallback
        val config = ctx.resources.configuration
        
        // Calculate based on orientation
        return when (config.orientation) {
            // Fixed 9:16 and 16:9 ratios stand in for real dimensions whenever the orientation is
            // known.
            android.content.res.Configuration.ORIENTATION_PORTRAIT -> 0.56f // 9:16 portrait ratio
            android.content.res.Configuration.ORIENTATION_LANDSCAPE -> 1.78f // 16:9 landscape ratio
            else -> {
                val displayMetrics = ctx.resources.displayMetrics
                val width = displayMetrics.widthPixels.toFloat()
                val height = displayMetrics.heightPixels.toFloat()
                // Reached only for an undefined orientation, where the raw display size is used
                // instead.
                width / height
            }
        }
    }
    
    /**
     * Request the current aspect ratio state from the parent ViewPager2 if available.
     * This method attempts to synchronize the fragment's initial state with the current parent state.
     */
    private fun requestCurrentOrientationState() {
        // Try to get current state immediately, fallback to next frame if needed
        if (!tryRequestCurrentState()) {
            // If immediate attempt failed, try again in the next frame
            view?.post {
                if (!tryRequestCurrentState()) {
                    // If still not ready, use a small delay as last resort
                    view?.postDelayed({ tryRequestCurrentState() }, 100)
                }
            }
        }
    }
    
    /**
     * Try to request the current aspect ratio state from the parent ViewPager2 adapter.
     * @return true if the method is able to communicate with the adapter
     */
    private fun tryRequestCurrentState(): Boolean {
        // Any exception while walking parents or notifying the adapter counts as a failed attempt.
        try {
            val currentView = view ?: return false
            
            var parent: ViewParent? = currentView.parent
            while (parent != null) {
                if (parent is ViewPager2) {
                    val adapter = parent.adapter
                    if (adapter is OrientationAwareFragmentStateAdapter) {
                        // Ask the adapter for current state
                        adapter.notifyFragmentOfCurrentState(this)
                        return true // Successfully communicated with the adapter
                    }
                    // Only the nearest ViewPager2 is checked; an ancestor pager further up is
                    // never consulted.
                    return false // Parent is ViewPager2 but adapter not ready/available
                }
                parent = parent.parent
            }
            return false // No ViewPager2 parent found
        } catch (e: Exception) {
            // If anything fails, return false
        }
        return false
    }

    fun adjustInsetOnImmersiveMode(head: View) {
        val currentView = view ?: return

        // Read once before any insets apply, so repeated inset dispatches add to the original
        // padding instead of piling up.
        val otherPadding = head.paddingTop
        currentView.viewTreeObserver?.let { observer ->
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    currentView.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Installed after the first layout; the top inset is then recomputed on every
                    // dispatch.
                    ViewCompat.setOnApplyWindowInsetsListener(currentView) { v, insets ->
                        val top = if (isInCompactStoryBlockView()) {
                            // In compact story block mode the inset comes from ImmersiveParam
                            // instead of the system bars.
                            immersiveParam.topControlsInset
                        } else {
                            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                        }

                        head.setPadding(0, top + otherPadding, 0, 0)
                        // Consuming the insets stops them reaching this view's children.
                        WindowInsetsCompat.CONSUMED
                    }
                }
            })
        }
    }

    /**
     * Get the aspect ratio of this fragment's view. Returns null if no ratio can be determined.
     * Useful for fragments that need to handle their own aspect ratio logic.
     */
    fun getViewAspectRatio(): Float? {
        val height = this.view?.height ?: return null
        return if (height > 0) {
            // Width is read again from the current view, so a view detached meanwhile yields null.
            val width = this.view?.width ?: return null
            width.toFloat() / height
        } else {
            null
        }
    }
    
    /**
     * Get the aspect ratio of this fragment's view when it's ready. 
     * This will wait for the view to be laid out before returning the aspect ratio.
     * Returns the aspect ratio through the callback once it's available, or null if it cannot be determined.
     */
    fun getViewAspectRatioWhenReady(callback: (Float?) -> Unit) {
        view ?: run {
            callback(null)
            return
        }
        
        val ctx = context
        if (!isAdded || ctx == null) {
            callback(null)
            return
        }
        
        // Check if orientation has changed, if so, the cache is stale
        val currentOrientation = ctx.resources.configuration.orientation
        // lastConfigurationOrientation starts at -1, so the first call always records the
        // orientation and clears the cache.
        if (currentOrientation != lastConfigurationOrientation) {
            cachedAspectRatio = null
            lastConfigurationOrientation = currentOrientation
        }
        
        // Use cached value if available
        if (cachedAspectRatio != null) {
            // A cached ratio is returned at once, without waiting for layout.
            callback(cachedAspectRatio)
            return
        }

        // A ratio found here is not stored; only onViewPagerAspectRatioChanged writes the cache.
        getAspectRatioFromViewPager(callback)
    }
    
    /**
     * Check if this fragment is within a compact story block view context.
     * This provides a generic way to determine if the fragment is part of a story block
     * without relying on specific implementation types.
     */
    fun isInCompactStoryBlockView(): Boolean {
        return storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }
    
    /**
     * Provides a shared method to check if the screen is in portrait orientation.
     * This can be used by child classes to handle orientation-specific behavior.
     */
    fun isScreenPortrait(): Boolean {
        // requireContext throws if the fragment is not attached. With an undefined orientation, a
        // square display counts as landscape.
        return when (requireContext().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> requireContext().resources.displayMetrics.run {
                // Default to using the dimensions if orientation is undefined
                heightPixels > widthPixels;
            }
        }
    }
    
    /**
     * Forwards configuration changes to [onOrientationChanged].
     */
    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        
        // Same rule as isScreenPortrait. This runs on every configuration change, even if
        // orientation stays the same.
        val isPortrait = when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> requireContext().resources.displayMetrics.run {
                // Use the dimensions if orientation is undefined
                heightPixels > widthPixels
            }
        }
        
        // Let the child class handle orientation changes
        onOrientationChanged(
            isPortrait = isPortrait
        )
    }
    
    /**
     * Called automatically when the fragment's lifecycle resumes.
     * This ensures that we get the initial aspect ratio state once the fragment is fully created.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        
        // If we don't have cached aspect ratio yet, try to get current state from parent
        if (cachedAspectRatio == null) {
            // Skipped once a ratio has been pushed, so resuming does not ask the adapter again.
            requestCurrentOrientationState()
        }
    }
    
    /**
     * Called when the view is created, ensuring we get the initial aspect ratio state.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, since a recreated view may have missed earlier ratio
        // updates.
        super.onViewCreated(view, savedInstanceState)
        
        // Request current aspect ratio state from parent
        requestCurrentOrientationState()
    }

    /**
     * Called by the parent ViewPager2 side to pass the container's aspect ratio to this fragment.
     * Caches the ratio and notifies [onOrientationChanged] when the orientation flips.
     * 
     * @param newAspectRatio Current aspect ratio of the ViewPager2 container
     */
    fun onViewPagerAspectRatioChanged(newAspectRatio: Float, width: Int = 0, height: Int = 0) {
        val previousAspectRatio = cachedAspectRatio
        // Only update if the aspect ratio has changed significantly
        if (previousAspectRatio == null || abs(newAspectRatio - previousAspectRatio) > 0.01f) {
            // Store the aspect ratio
            cachedAspectRatio = newAspectRatio
            
            // Check if orientation has changed based on aspect ratio
            val isLandscape = newAspectRatio > 1f
            // With no previous ratio, wasLandscape is set to the opposite of isLandscape, so the
            // first ratio always fires onOrientationChanged.
            val wasLandscape = previousAspectRatio?.let { it > 1f } ?: !isLandscape
            
            if (isLandscape != wasLandscape) {
                // width and height stay 0 when the caller does not supply them.
                onOrientationChanged(!isLandscape, width, height)
            }
        }
    }
    
    /**
     * Called when the orientation or the parent ViewPager2's aspect ratio changes. 
     * This allows child fragments to respond to orientation changes in their parent container.
     * 
     * @param isPortrait Whether the new aspect ratio is portrait
     */
    abstract fun onOrientationChanged(
        isPortrait: Boolean,
        parentWidth: Int = 0,
        parentHeight: Int = 0
    )
}

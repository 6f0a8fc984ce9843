package com.zendevia.player.common.widget

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

/**
 * Helper to detect and notify dimension and orientation changes for a ViewPager2.
 * 
 * - Uses ViewTreeObserver for change detection
 * - Debounces updates to avoid excessive notifications
 * - Notifies through OrientationAwareFragmentStateAdapter when available,
 *   otherwise notifies BaseOrientSensitiveFragment instances directly
 * 
 * @see BaseOrientSensitiveFragment
 * @see OrientationAwareFragmentStateAdapter
 */
class OrientationAwareViewPager2Helper {
    
    private var viewPager: ViewPager2? = null
    /**
     * Bound to the main looper so notifications reach fragments on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingNotificationRunnable: Runnable? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Layout passes closer together than this collapse into one notification.
     */
    private val debounceDelayMs = 100L // Debounce delay for layout changes
    
    /**
     * Notify child fragments directly without relying on adapter
     */
    private fun notifyFragmentsDirectly(aspectRatio: Float) {
        val currentViewPager = viewPager ?: return
        
        // Find fragments via FragmentManager (requires activity context)
        val context = currentViewPager.context
        // Only an activity context gives a FragmentManager. Otherwise nothing is notified, and
        // only fragments added directly to the activity's manager are reached.
        val fragmentManager = if (context is FragmentActivity) {
            context.supportFragmentManager
        } else {
            null
        }
        
        fragmentManager?.fragments?.forEach { fragment ->
            if (fragment is BaseOrientSensitiveFragment) {
                // Dimensions are not passed on this path, so fragments receive width and height of
                // 0.
                fragment.onViewPagerAspectRatioChanged(aspectRatio)
            }
        }
    }
    
    /**
     * Notify fragments of the given dimensions
     */
    private fun notifyFragmentsOfDimensionChange(width: Int, height: Int) {
        val currentViewPager = viewPager ?: return
        // Guards the division below and skips unmeasured pagers.
        if (width <= 0 || height <= 0) return
        
        val aspectRatio = width.toFloat() / height
        
        // Notification failures are swallowed, so one bad fragment does not break the layout
        // listener.
        try {
            // Get the adapter and notify if it's our OrientationAwareFragmentStateAdapter
            val adapter = currentViewPager.adapter
            if (adapter is OrientationAwareFragmentStateAdapter) {
                adapter.notifyFragmentsOfDimensionChange(width, height)
            } else {
                // Direct fragment communication as fallback
                notifyFragmentsDirectly(aspectRatio)
            }
        } catch (e: Exception) {
            // Ignore notification failures
        }
    }
    
    /**
     * Attach this helper to a ViewPager2 instance.
     * This will start listening for layout changes and notify about dimension changes.
     */
    fun attachTo(viewPager: ViewPager2) {
        this.viewPager = viewPager
        
        // Listen for layout changes
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val currentWidth = viewPager.width
            val currentHeight = viewPager.height
            
            // Only process if dimensions actually changed
            if (currentWidth > 0 && currentHeight > 0 && (currentWidth != lastWidth || currentHeight != lastHeight)) {
                // Each qualifying layout cancels the pending notification and restarts the delay.
                pendingNotificationRunnable?.let { handler.removeCallbacks(it) }
                
                pendingNotificationRunnable = Runnable {
                    // Read again when the runnable fires, because the size may have settled
                    // differently during the delay.
                    val finalWidth = viewPager.width
                    val finalHeight = viewPager.height
                    
                    // Double-check dimensions are still valid and different
                    if (finalWidth > 0 && finalHeight > 0 && (finalWidth != lastWidth || finalHeight != lastHeight)) {
                        // Updated only when a notification is actually sent.
                        lastWidth = finalWidth
                        lastHeight = finalHeight
                        
                        // Notify if dimensions changed (including rotation)
                        notifyFragmentsOfDimensionChange(finalWidth, finalHeight)
                    }
                }
                
                handler.postDelayed(pendingNotificationRunnable!!, debounceDelayMs)
            }
        }
        layoutListener = listener
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
    
    /**
     * Detach this helper from the ViewPager2.
     * Cancels any pending notification and releases the ViewPager2 reference.
     */
    fun detach() {
        // Pending work is cancelled so no notification fires after detaching.
        pendingNotificationRunnable?.let { handler.removeCallbacks(it) }
        pendingNotificationRunnable = null
        layoutListener?.let { viewPager?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        viewPager = null
    }
    
    /**
     * Force immediate notification with current dimensions.
     * Useful when you know the container size has changed and want immediate feedback.
     */
    fun notifyFragmentsOfCurrentDimensions() {
        val currentViewPager = viewPager ?: return
        // Skips the debounce and the last-size comparison, but still requires a measured pager.
        if (currentViewPager.width > 0 && currentViewPager.height > 0) {
            notifyFragmentsOfDimensionChange(currentViewPager.width, currentViewPager.height)
        }
    }
}

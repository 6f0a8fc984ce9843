/*
 * Decides when one Explore More widget is built, attached to an activity and removed, keeping a
 * show-count limit and a minimum gap between shows. configure stores settings, config and delegate
 * and builds the first widget. show attaches the widget on the main thread. dismiss or a widget
 * click removes it, records the hide time and, while shows remain, schedules a delayed rebuild.
 * Moving the app to the background resets the counters. State lives in plain fields changed both
 * by callers and by main-thread coroutines.
 */
package com.fentario.OBSDK.SFWebView.ExploreMore

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import core.ExploreMoreConfig
import core.ExploreMoreDelegate
import widget.ExploreMoreSettings
import widget.ExploreMoreWidget
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the context weakly so the container never keeps it alive; createWidget does nothing once
 * the context is cleared.
 */
class ExploreMoreContainer(private val contextRef: WeakReference<Context>) :
    DefaultLifecycleObserver {
    private val tag = "ExploreMoreContainer"

    private var settings: ExploreMoreSettings? = null
    private var config: ExploreMoreConfig? = null
    private var delegate: WeakReference<ExploreMoreDelegate>? = null
    private var widgetCreatedTime: Date? = null
    private var onDismissed: Runnable? = null

    private var visible = false

    private var widget: ExploreMoreWidget? = null
    private var hideJob: Job? = null
    private var lastHiddenTime: Date? = null
    private var shownCount = 0


    init {
        // Observes the whole app process rather than one activity, so onStop fires only when the
        // app goes to the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // the app process went to the background, reset the display limits
        reset()
    }

    fun show(activity: Activity, onExploreMoreDismissed: Runnable?) {
        Log.d(tag, "Trying to show Explore More")
        onDismissed = onExploreMoreDismissed

        // With no previous hide, lastHiddenTime counts as 0; the limit check below is skipped in
        // that case.
        val elapsedSinceHidden = Date().time - (lastHiddenTime?.time?: 0)


        // Limits apply only after a first hide. Example: intervalSeconds 30, maxShowCount 3,
        // hidden 45 s ago after 2 shows gives 45 > 30 and 2 < 3, so the show goes ahead. With
        // settings unset, maxShowCount falls back to 0 and every later show is refused.
        if (lastHiddenTime != null) {
            val hideElapsedTimeLargeEnough =
                (elapsedSinceHidden / 1000) > (settings?.intervalSeconds() ?: 0)
            val showsWithLimit = shownCount < (settings?.maxShowCount() ?: 0)
            val showNext = hideElapsedTimeLargeEnough && showsWithLimit
            if (!showNext) {
                Log.d(tag, "Explore More not shown - limits reached")
                onExploreMoreDismissed?.run()
                return
            }
        }

        // A repeat call while visible returns without running the dismissal callback, unlike the
        // refusal cases.
        if (visible) {
            Log.d(tag, "Explore More already shown")
            return
        }

        val exploreMoreToShow = widget
        if (exploreMoreToShow == null) {
            Log.d(tag, "Explore More not shown - widget not created")
            onExploreMoreDismissed?.run()
            return
        }

        // The counter and flag change at once, before the view is attached on the main thread, so
        // a second call in between is already refused.
        shownCount++
        visible = true
        CoroutineScope(Dispatchers.Main).launch {
            addWidgetView(activity, exploreMoreToShow)
            Log.d(tag, "Explore More shown")
        }
    }

    fun dismiss() {
        // Returns unless a widget is showing; otherwise it hides the widget and then runs the
        // callback stored by the last show.
        if (!visible)return
        hideWidget()
        onDismissed?.run()
        Log.d(tag, "Explore More dismissed")
    }

    fun isShowing(): Boolean = visible

    fun reset(){
        shownCount=0
        lastHiddenTime=null
        // A widget still on screen is kept so dismiss can remove it.
        if(!visible) widget = null
        hideJob?.cancel()
        hideJob = null
    }


    /**
     * Set Explore More settings and config. Also creates the widget if it isn't there yet and the limits are not reached.
     * @param settings - Explore More's settings to maintain display limits/delays.
     * @param config - Explore More's widget configuration.
     * @param delegate - Delegate for on-click handling.
     */
    fun configure(
        settings: ExploreMoreSettings,
        config: ExploreMoreConfig,
        delegate: ExploreMoreDelegate?
    ) {
        this.settings = settings
        this.config = config
        this.delegate = WeakReference(delegate)
        Log.d(tag, "Explore More settings set")

        // create only once and only if limits not reached
        if(!visible && widget==null && hideJob==null && (shownCount < settings.maxShowCount())) createWidget()
    }


    private fun hideWidget(){
        // View removal is posted to the main thread, while the reference, hide time and visibility
        // change immediately.
        val exploreMoreToHide = widget?:return
        CoroutineScope(Dispatchers.Main).launch {
            val parentLayout = exploreMoreToHide.parent
            if (parentLayout is ViewGroup) {
                parentLayout.removeView(exploreMoreToHide)
            }
        }
        widget = null
        lastHiddenTime = Date()
        // if the show limit isn't reached, create the next widget after the interval
        scheduleAutoHide()

        visible = false

        Log.d(tag, "Explore More removed from screen")

    }

    private fun scheduleAutoHide(){

        val exploreMoreSettings = settings?:return

        // Schedules a rebuild only while shows remain; the new widget waits in the field until the
        // next show call.
        if (shownCount < exploreMoreSettings.maxShowCount()) {
            hideJob = CoroutineScope(Dispatchers.Main).launch {
                // Converts seconds to milliseconds, e.g. 30 gives 30000.
                delay(settings!!.intervalSeconds() * 1000L)
                createWidget()
                // Clears its own handle so configure and reset see no pending rebuild.
                hideJob?.cancel()
                hideJob=null
            }
        }
    }

    /**
     * Returns the gap between the visible frame top and the content view top. Example: content top
     * 80 and frame top 24 gives 56.
     */
    private fun computeTopOffset(activity: Activity): Int {
        val rect = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight =
            rect.top  // Status bar height
        val contentViewTop = window.findViewById<View>(android.R.id.content).top
        val titleBarHeight = contentViewTop - statusBarHeight
        return titleBarHeight
    }

    /**
     * Adds the widget to the activity's content view, padded below the title bar.
     */
    private fun addWidgetView(activity: Activity, widget: View) {
        // abs keeps the padding non-negative when the content view starts above the visible frame
        // top.
        widget.setPadding(0, abs(computeTopOffset(activity)), 0, 0)
        activity.window.addContentView(
            widget,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun createWidget() {
        val notificationConfig = config
        val notificationDelegate = delegate?.get()
        val context = contextRef.get()

        // If any piece is missing, including a delegate or context that has been collected,
        // creation is skipped.
        if (notificationConfig == null || notificationDelegate == null || context == null) {
            Log.d(tag, "Explore More widget not created - config not set")
            return
        }

        // A click forwards to the delegate and then hides the widget; this does not run
        // onDismissed.
        widget = ExploreMoreWidget(context, config = notificationConfig) {
            notificationDelegate.onOrganicClick(it)
            hideWidget()
        }
        widgetCreatedTime = Date()

        Log.d(tag, "Explore More widget created")
    }


}

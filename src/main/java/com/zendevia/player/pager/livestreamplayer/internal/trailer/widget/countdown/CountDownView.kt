/*
 * Builds its three children in code and drives the countdown from a Runnable posted on the view
 * itself. init sets the goal time, colours, title and click handler, then starts ticking.
 * Attaching to a window restarts ticking once a goal is set, and detaching stops it. Each tick
 * renders the time left and reposts itself only while the start is still ahead.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.CalendarContract
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.R

/**
 * The trailer's countdown to the livestream's start: the event's title, the time left (updated every
 * second until the start, then "live") and a remind-me button that adds the event to the calendar.
 * Hidden until [init].
 */
internal class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val timeView = TextView(context)
    private val remindMeButton = Button(context)
    /**
     * Start time in epoch milliseconds; 0 means init has not run, which onAttachedToWindow checks.
     */
    private var goalDateTime = 0L

    private val ticker = object : Runnable {
        override fun run() {
            // Reposts after one second only while time is left, so the chain ends by itself at the
            // start.
            if (showTimeLeft()) postDelayed(this, ONE_SECOND_IN_MILLIS)
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isVisible = false
        addView(titleView)
        addView(timeView)
        addView(remindMeButton)
    }

    fun init(
        goalDateTime: Long,
        isDarkMode: Boolean,
        eventTitle: String,
        eventDescription: String,
        onAddToCalendarClicked: () -> Unit,
    ) {
        this.goalDateTime = goalDateTime
        val textColor = if (isDarkMode) Color.WHITE else Color.BLACK
        setBackgroundColor(if (isDarkMode) Color.BLACK else Color.WHITE)
        titleView.setTextColor(textColor)
        timeView.setTextColor(textColor)
        titleView.text = eventTitle
        remindMeButton.setText(R.string.fw_livestream_player__count_down_remind_me)
        remindMeButton.setOnClickListener {
            onAddToCalendarClicked()
            context.startActivity(
                Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, eventTitle)
                    .putExtra(CalendarContract.Events.DESCRIPTION, eventDescription)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, goalDateTime)
            )
        }
        isVisible = true
        // Removes any pending tick before running one at once, so calling init again does not
        // start a second chain.
        removeCallbacks(ticker)
        ticker.run()
    }

    /** Shows the hours, minutes and seconds left; false once the start has come. */
    private fun showTimeLeft(): Boolean {
        // Integer division truncates: 1999 ms left gives 1 second, and anything under 1000 ms
        // shows live.
        val secondsLeft = (goalDateTime - System.currentTimeMillis()) / ONE_SECOND_IN_MILLIS
        if (secondsLeft <= 0) {
            timeView.setText(R.string.fw_livestream_player__count_down_live)
            return false
        }
        // Example: 3725 seconds shows 1 hour, 2 minutes and 5 seconds; hours are not capped at 24.
        timeView.text = context.getString(
            R.string.fw_livestream_player__count_down_remained_time,
            secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60,
        )
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (goalDateTime != 0L) {
            removeCallbacks(ticker)
            ticker.run()
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the pending tick so nothing is reposted while the view is off the window.
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ONE_SECOND_IN_MILLIS = 1000L
    }
}

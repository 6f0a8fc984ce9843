/*
 * Draws a day's guide from the data given to setEPGData and turns touches into listener calls.
 * Every position comes from xOf, which maps a time to minutes since dayStart, minus the shared
 * scrollOffset that horizontal drags change. onDraw draws with that mapping, and onTap reverses it
 * to find the row and the programme under the finger, or the reset button. setDateTime and reset
 * take effect on the next draw, which redraw or the repaint chain from startUpdates brings. That
 * chain repeats every minute until stopUpdates or release.
 */
package com.welmeren.presentation.main.tvguide.components.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The guide grid for one day: a column of channel names and, beside it, each channel's
 * programmes placed on a horizontal time line that scrolls sideways. A line marks now; a button
 * in the corner scrolls back to it. Past, current and future programmes have their own colours.
 */
public class EPGView extends View {
    /**
     * Repaint interval of one minute, so the now line and the past, live and future colours keep
     * up with the clock.
     */
    private static final long UPDATE_MILLIS = 60_000;

    /**
     * All sizes are density-independent units scaled by the screen density. For example, at
     * density 2 a row is 112 px high, the channel column is 192 px wide, and one hour spans 60 × 8
     * = 480 px.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float rowHeight = 56 * density;
    private final float channelWidth = 96 * density;
    /**
     * A whole day is 1440 minutes, so at density 1 the time line runs 5760 px past the channel
     * column.
     */
    private final float pixelsPerMinute = 4 * density;
    private final float padding = 8 * density;

    private final Paint channelPaint = fill(0xFF1B2A4A);
    private final Paint pastPaint = fill(0xFF3A3A3A);
    private final Paint livePaint = fill(0xFF2D6CDF);
    private final Paint futurePaint = fill(0xFF24324F);
    /**
     * Also fills the reset button's background in onDraw.
     */
    private final Paint nowPaint = fill(0xFFF5A623);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle that onDraw and onTap both use to measure the reset text, so the drawn
     * button and its tap area get the same width.
     */
    private final Rect bounds = new Rect();
    /**
     * Bound to the main looper, so the repeating invalidate runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel exactly what was posted.
     */
    private final Runnable update = this::onUpdate;
    private final GestureDetector gestures;

    private EPGData epgData;
    private EPGClickListener clickListener;
    /**
     * Today's midnight until setDateTime replaces it.
     */
    private DateTime dayStart = DateTime.now().withTimeAtStartOfDay();
    private String resetButtonText = "";
    /**
     * Pixels the time line is shifted left. onScroll and redraw clamp it at 0, so the grid never
     * shows time before midnight.
     */
    private float scrollOffset;

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // receiving the rest of the gesture. Without it, no scroll or tap would arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is positive when the finger moves left, so dragging left shows later times.
                // Vertical movement (dy) is ignored.
                scrollOffset = Math.max(0, scrollOffset + dx);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onTap(e.getX(), e.getY(), true);
            }
        });
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    /**
     * requestLayout makes onMeasure recompute the height from the new channel count.
     */
    public void setEPGData(EPGData epgData) {
        this.epgData = epgData;
        requestLayout();
    }

    public void setEPGClickListener(EPGClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The day shown: the time line starts at that day's midnight. */
    public void setDateTime(DateTime dateTime) {
        // Only the time line's origin changes here. The grid shows the new day on the next draw,
        // for example after redraw.
        dayStart = dateTime.withTimeAtStartOfDay();
    }

    public void setResetButtonText(String resetButtonText) {
        // Null is stored as empty text, which hides the button in onDraw and disables its tap area
        // in onTap.
        this.resetButtonText = resetButtonText != null ? resetButtonText : "";
        invalidate();
    }

    /** Drops the data; the grid is empty until the next setEPGData. */
    public void reset() {
        // The scroll offset and listener are kept. Because the height is not remeasured here, it
        // stays as measured for the old data until the next layout.
        epgData = null;
        invalidate();
    }

    /** Scrolls to now (or to the start of a day that is not today) and draws again. */
    public void redraw(boolean scrollToNow) {
        // Example at density 1 with a width of 1000: at 10:00, nowX = 96 + 600 × 4 = 2496, which
        // is beyond 1096, so the offset becomes 2496 − 96 − 333.3 = 2066.7. That puts the now line
        // at 429.3, one third of the way across. At 02:00, nowX is 576, which is already visible,
        // so the offset is 0.
        if (scrollToNow) {
            float nowX = xOf(DateTime.now());
            scrollOffset = Math.max(0, nowX > channelWidth + getWidth() ? nowX - channelWidth - getWidth() / 3f : 0);
            // For any other day, nowX is measured from that day's midnight and means nothing, so
            // the grid goes back to midnight.
            if (!isToday()) {
                scrollOffset = 0;
            }
        }
        invalidate();
    }

    public void startUpdates() {
        // Removing first means repeated calls keep a single chain. The first repaint comes after a
        // full minute, not at once.
        handler.removeCallbacks(update);
        handler.postDelayed(update, UPDATE_MILLIS);
    }

    public void stopUpdates() {
        handler.removeCallbacks(update);
    }

    /**
     * Afterwards onTap returns at once and onDraw draws nothing until new data and a new listener
     * are set.
     */
    public void release() {
        stopUpdates();
        clickListener = null;
        epgData = null;
    }

    public boolean isPastProgram(EPGEvent program) {
        // A missing end time counts as not past, and a missing start time as not future. onDraw
        // and onTap skip such events before these checks.
        return program.getEndTime() != null && program.getEndTime().isBeforeNow();
    }

    public boolean isFutureProgram(EPGEvent program) {
        return program.getStartTime() != null && program.getStartTime().isAfterNow();
    }

    private void onUpdate() {
        invalidate();
        // Reposting itself keeps the repaint repeating until removeCallbacks.
        handler.postDelayed(update, UPDATE_MILLIS);
    }

    private boolean isToday() {
        return dayStart.equals(DateTime.now().withTimeAtStartOfDay());
    }

    /** Grid x of a time, before scrolling: channel column plus minutes since midnight. */
    private float xOf(DateTime time) {
        // Example at density 1: 13:30 is 810 minutes, giving 96 + 3240 = 3336. Times before
        // dayStart land left of the channel column.
        return channelWidth + (time.getMillis() - dayStart.getMillis()) / 60_000f * pixelsPerMinute;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One row per channel, and at least one row even with no data. resolveSize respects an
        // exact or maximum height from the parent.
        int rows = epgData != null ? epgData.getChannelCount() : 0;
        int height = resolveSize((int) (rowHeight * Math.max(rows, 1)), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (epgData == null || !epgData.hasChannels()) {
            return;
        }
        for (int row = 0; row < epgData.getChannelCount(); row++) {
            float top = row * rowHeight;
            // One density unit short of the next row's top, leaving a 1 dp gap between rows.
            float bottom = top + rowHeight - density;
            List<EPGEvent> events = epgData.getEventsForChannel(row);
            for (EPGEvent event : events) {
                if (event.getStartTime() == null || event.getEndTime() == null) {
                    continue;
                }
                // Clamping the left edge keeps a programme that began off screen from reaching
                // into the channel column. The right edge is left to the canvas clip.
                float left = Math.max(channelWidth, xOf(event.getStartTime()) - scrollOffset);
                float right = xOf(event.getEndTime()) - scrollOffset - density;
                // Skips programmes lying wholly behind the channel column or past the view's right
                // edge.
                if (right <= channelWidth || left >= getWidth()) {
                    continue;
                }
                // Neither past nor future means the programme is on air now.
                Paint paint = isPastProgram(event) ? pastPaint : isFutureProgram(event) ? futurePaint : livePaint;
                canvas.drawRect(left, top, right, bottom, paint);
                drawText(canvas, event.getDescription(), left + padding, top, right - padding);
            }
            // The channel cell sits at a fixed x that ignores scrollOffset, so names stay put
            // while programmes scroll.
            canvas.drawRect(0, top, channelWidth - density, bottom, channelPaint);
            EPGChannel channel = epgData.getChannel(row);
            drawText(canvas, channel.getName(), padding, top, channelWidth - padding);
        }
        // The now line is 2 dp wide, shown only for today and only when it is right of the channel
        // column.
        if (isToday()) {
            float nowX = xOf(DateTime.now()) - scrollOffset;
            if (nowX > channelWidth) {
                canvas.drawRect(nowX - density, 0, nowX + density, getHeight(), nowPaint);
            }
        }
        // The button spans the text width plus three paddings at the top right, half a row high.
        // It is drawn last so it covers the grid. onTap tests the same rectangle.
        if (!resetButtonText.isEmpty()) {
            textPaint.getTextBounds(resetButtonText, 0, resetButtonText.length(), bounds);
            float left = getWidth() - bounds.width() - 3 * padding;
            canvas.drawRect(left, 0, getWidth(), rowHeight / 2, nowPaint);
            canvas.drawText(resetButtonText, left + padding, rowHeight / 4 + bounds.height() / 2f, textPaint);
        }
    }

    private void drawText(Canvas canvas, String text, float left, float top, float right) {
        if (text == null || right <= left) {
            return;
        }
        // Measuring forward, breakText counts the characters that fit the width, so a long title
        // is cut off with no ellipsis. The baseline sits a third of the text size below the row's
        // middle.
        int count = textPaint.breakText(text, true, right - left, null);
        canvas.drawText(text, 0, count, left, top + rowHeight / 2 + textPaint.getTextSize() / 3, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall through to the default View handling.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y, boolean longPress) {
        if (clickListener == null) {
            return;
        }
        // The reset button's area is checked before the grid, so a tap on it never selects a
        // programme.
        if (!resetButtonText.isEmpty() && y < rowHeight / 2) {
            textPaint.getTextBounds(resetButtonText, 0, resetButtonText.length(), bounds);
            if (x > getWidth() - bounds.width() - 3 * padding) {
                clickListener.onResetButtonClicked();
                return;
            }
        }
        // Taps on the channel column select nothing.
        if (epgData == null || x < channelWidth) {
            return;
        }
        int row = (int) (y / rowHeight);
        if (row < 0 || row >= epgData.getChannelCount()) {
            return;
        }
        // Reverses xOf. Example at density 1 with offset 2000: a tap at x = 496 gives (496 + 2000
        // − 96) / 4 = 600 minutes, which is 10:00.
        long millis = dayStart.getMillis() + (long) ((x + scrollOffset - channelWidth) / pixelsPerMinute * 60_000);
        List<EPGEvent> events = epgData.getEventsForChannel(row);
        EPGEvent hit = null;
        int live = -1;
        // If several events qualify, the last one wins. live is the last event on air now; hit is
        // the last event whose span holds the time, start inclusive and end exclusive. A tap in a
        // gap leaves hit null, and the listener still gets called with that null.
        for (int i = 0; i < events.size(); i++) {
            EPGEvent event = events.get(i);
            if (event.getStartTime() == null || event.getEndTime() == null) {
                continue;
            }
            if (!isPastProgram(event) && !isFutureProgram(event)) {
                live = i;
            }
            if (event.getStartTime().getMillis() <= millis && millis < event.getEndTime().getMillis()) {
                hit = event;
            }
        }
        // Long presses do not report the live index.
        if (longPress) {
            clickListener.onProgramLongClicked(row, epgData.getChannel(row), hit);
        } else {
            clickListener.onProgramClicked(row, epgData.getChannel(row), live, hit);
        }
    }
}

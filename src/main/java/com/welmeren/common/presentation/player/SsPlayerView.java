/*
 * Extends the styled player view with a RecyclerView drawer that slides in horizontally from
 * either edge under a ViewDragHelper. Touches pass through onInterceptTouchEvent and onTouchEvent.
 * Both record the down point and capture the drawer once a horizontal move passes the touch slop
 * in a direction the open mode allows, and onInterceptTouchEvent also restarts a five-second
 * auto-hide timer. DragCallback clamps each drag position, turns it into drawerOffset and
 * slideOffset, reports them to the listener and requests layout. onLayout then places the drawer
 * from drawerOffset and fades it by slideOffset, while computeScroll drives the settle animations
 * that slideDrawer starts.
 */
package com.welmeren.common.presentation.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import resources.ViewIds;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SsPlayerView extends StyledPlayerView {

    private final ViewDragHelper dragHelper;
    private float downX;
    private float downY;
    private RecyclerView drawerView;
    private int drawerWidth;
    private boolean drawerOnLeft = true;
    /**
     * Set by onViewPositionChanged so that onLayout can rebuild the drawer's left edge exactly
     * where the last drag left it.
     */
    private int drawerOffset;
    /**
     * Visible fraction of the drawer, from 0 when hidden to 1 when fully shown on either side;
     * onLayout also uses it as the drawer's alpha.
     */
    private float slideOffset;
    private OpenListener openListener;
    /**
     * Set only by hideDrawer, showDrawer and onViewReleased, so it holds the last requested end
     * state rather than the live position.
     */
    private boolean opened = false;
    private Handler handler = new Handler();
    private OpenMode openMode = OpenMode.NONE;
    /**
     * Copy of the last ACTION_DOWN that reached onTouchEvent, replayed to the base view if the
     * gesture ends as a tap.
     */
    private MotionEvent pendingDownEvent;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideDrawer();
        }
    };

    /**
     * Runs on each frame while a settle is in progress: continueSettling moves the drawer one
     * step, and the view keeps re-posting invalidation until settling ends.
     */
    public void computeScroll() {
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    public void hideDrawer() {
        this.slideDrawer(this.drawerOnLeft ? 0.0F : 1.0F);
        this.opened = false;
    }

    public void showDrawer() {
        this.slideDrawer(this.drawerOnLeft ? 1.0F : 0.0F);
        this.opened = true;
    }

    /**
     * The fraction is in the helper's position terms, not shown or hidden: a 300-wide drawer on
     * the left goes to -300 (off screen) at 0 and to 0 at 1, while on the right of a 1000-wide
     * view 0 gives 700 (shown) and 1 gives 1000 (off screen). Returns true when a settle starts,
     * which computeScroll then drives.
     */
    public boolean slideDrawer(float slideOffset) {
        int newLeft = 0;
        if (this.drawerOnLeft) {
            float offset = (float) (-this.drawerView.getWidth());
            newLeft = (int) (offset + slideOffset * (float) this.drawerWidth);
        } else {
            float offset = (float) (this.getWidth() - this.drawerView.getWidth());
            newLeft = (int) (offset + slideOffset * (float) this.drawerWidth);
        }

        ViewDragHelper helper = this.dragHelper;
        RecyclerView slidee = this.drawerView;
        if (helper.smoothSlideViewTo(slidee, newLeft, slidee.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        } else {
            return false;
        }
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a view with this id, or the next line throws a
        // NullPointerException.
        this.drawerView = this.findViewById(ViewIds.drawer_view);
        this.drawerView.setNestedScrollingEnabled(false);
    }

    /**
     * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Only a move whose horizontal travel from the
     * down point exceeds dragHelper.getTouchSlop(), in a direction the open mode allows, is
     * intercepted.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float eventX = ev.getX();
        float eventY = ev.getY();
        // Every event seen here restarts the hide timer, so the drawer closes 5000 ms after the
        // last touch that passes through.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.postDelayed(this.hideRunnable, 5000L);
        // With NONE the helper never sees events, so the drawer cannot be dragged, though taps
        // still reach the switch below.
        if (openMode != OpenMode.NONE) {
            this.dragHelper.processTouchEvent(ev);
            this.dragHelper.shouldInterceptTouchEvent(ev);
        }
        boolean interceptForDrag = false;
        switch (action) {
            case 0:
                this.downX = eventX;
                this.downY = eventY;
                break;
            case 2:
                float dx = Math.abs(eventX - this.downX);
                float dy = Math.abs(eventY - this.downY);
                ViewDragHelper slop = this.dragHelper;
                slop.getTouchSlop();
                // Example for LTR: a rightward move yields true, which differs from opened only
                // while closed, so it opens a closed drawer; a leftward move yields false and so
                // only closes an open one. Returning true routes the rest of the gesture to
                // onTouchEvent.
                if (dx > (float) this.dragHelper.getTouchSlop() && openMode != OpenMode.NONE
                        && (openMode == OpenMode.BOTH
                                || (eventX > this.downX ? openMode == OpenMode.LTR : openMode == OpenMode.RTL) != this.opened)) {
                    this.dragHelper.captureChildView(this.drawerView, ev.getPointerId(0));
                    interceptForDrag = true;
                }
        }

        return interceptForDrag;
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int drawerLeft;
        this.drawerView.setVisibility(View.VISIBLE);
        this.drawerWidth = this.drawerView.getWidth();
        if (this.drawerOnLeft) {
            this.drawerView.setAlpha(this.slideOffset);
            // drawerOffset holds measuredWidth + left for a left drawer and left - getWidth() for
            // a right one, so both branches recover the dragged left edge, e.g. offset 150 with
            // width 300 gives -150.
            drawerLeft = this.drawerOffset - this.drawerView.getMeasuredWidth();
        } else {
            this.drawerView.setAlpha(this.slideOffset);
            drawerLeft = this.drawerOffset + this.getMeasuredWidth();
        }

        int drawerRight = drawerLeft + this.drawerView.getMeasuredWidth();
        this.drawerView.layout(
                drawerLeft, this.drawerView.getTop(), drawerRight, this.drawerView.getMeasuredHeight());
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, and the view takes the full spec
        // sizes, filling whatever space its parent offers.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measureXSpec = MeasureSpec.getSize(widthMeasureSpec);
        int measureYSpec = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(
                resolveSizeAndState(measureXSpec, widthMeasureSpec, 0),
                resolveSizeAndState(measureYSpec, heightMeasureSpec, 0));
    }

    public SsPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SsPlayerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A sensitivity of 0.1 makes the helper's touch slop ten times the system default, so
        // small finger jitter does not start a drag.
        this.dragHelper = ViewDragHelper.create(this, 0.1F, new DragCallback());
        // Release speeds under 3500 px/s reach onViewReleased as zero, so slow releases fall
        // through to the half-shown rule.
        this.dragHelper.setMinVelocity(3500.0F);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (openMode != OpenMode.NONE) {
            this.dragHelper.processTouchEvent(ev);
        }
        int action = ev.getAction();
        float eventX = ev.getX();
        float eventY = ev.getY();
        this.dragHelper.isViewUnder(this.drawerView, (int) eventX, (int) eventY);
        int maskedAction = action & 255;
        boolean isUnder;
        switch (maskedAction) {
            case 0:
                this.downX = eventX;
                this.downY = eventY;
                // Copied because the system recycles the original after dispatch.
                pendingDownEvent = MotionEvent.obtain(ev);
                break;
            case 1:
                float deltaX = eventX - this.downX;
                int slop = this.dragHelper.getTouchSlop();
                isUnder = Math.abs(deltaX) > (float) slop;
                // Within slop the gesture counts as a tap. An open drawer closes; otherwise the
                // helper is aborted, and the saved down plus this up are replayed so the base
                // class sees a complete tap it never received.
                if (!isUnder) {
                    if (this.opened) {
                        this.hideDrawer();
                    } else {
                        this.dragHelper.abort();
                        if (pendingDownEvent != null) {
                            super.onTouchEvent(pendingDownEvent);
                            pendingDownEvent = null;
                        }
                        super.onTouchEvent(ev);
                    }
                }
                break;
            case 2:
                float dx = eventX - this.downX;
                int touchSlop = this.dragHelper.getTouchSlop();
                // A drag only counts in a direction the open mode allows for the current drawer state
                boolean dragToLeftYet = -dx > (float) touchSlop &&
                        (openMode == OpenMode.BOTH ||
                                (openMode == OpenMode.RTL && !opened) ||
                                (openMode == OpenMode.LTR && opened)
                        );
                boolean dragToRightYet = dx > (float) touchSlop &&
                        (openMode == OpenMode.BOTH ||
                                (openMode == OpenMode.LTR && !opened) ||
                                (openMode == OpenMode.RTL && opened)
                        );

                // Only the first qualifying move captures; after that the helper alone moves the
                // drawer.
                if (this.dragHelper.getCapturedView() == null && (dragToLeftYet || dragToRightYet)) {
                    if (!this.opened) {
                        // While closed, the drag direction picks the side: a rightward drag parks
                        // the drawer just off the left edge at minus its width, and a leftward
                        // drag parks it at this view's width. It stays invisible until the next
                        // onLayout shows it.
                        this.drawerView.setVisibility(View.INVISIBLE);
                        if (dx > 0.0F) {
                            this.drawerOnLeft = true;
                            this.drawerOffset = -this.drawerView.getWidth();
                            this.drawerView.setLeft(this.drawerOffset);
                        } else if (dx < 0.0F) {
                            this.drawerOffset = this.getWidth();
                            this.drawerView.setLeft(this.drawerOffset);
                            this.drawerOnLeft = false;
                        }
                    }

                    this.dragHelper.captureChildView(this.drawerView, ev.getPointerId(0));
                }
        }

        return true;
    }

    public void setDrawerOpenMode(OpenMode openMode) {
        this.openMode = openMode;
        // Only RTL forces the right side; other modes keep whatever side an earlier drag chose.
        if (openMode == OpenMode.RTL) {
            this.drawerOnLeft = false;
        }

    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    public interface OpenListener {
        void onDrawerSlid(float slideOffset, boolean drawerOnLeft);
    }

    public enum OpenMode {
        LTR,
        RTL,
        BOTH,
        NONE;

    }

    public class DragCallback extends ViewDragHelper.Callback {
        public DragCallback() {
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int newLeft;
            int rightSide;
            if (drawerOnLeft) {
                newLeft = -SsPlayerView.this.drawerView.getWidth();
                rightSide = 0;
            } else {
                newLeft = SsPlayerView.this.getWidth() - SsPlayerView.this.drawerView.getMeasuredWidth();
                rightSide = SsPlayerView.this.getWidth();
            }

            return Math.min(Math.max(left, newLeft), rightSide);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // ViewDragHelper uses this range for its horizontal slop checks and to time settle
            // animations.
            return SsPlayerView.this.drawerWidth;
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == SsPlayerView.this.drawerView;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Example: a 300-wide left drawer at left -150 gives drawerOffset 150 and slideOffset
            // 0.5; on the right of a 1000-wide view, left 850 gives drawerOffset -150 and
            // slideOffset 0.5.
            if (drawerOnLeft) {
                drawerOffset = SsPlayerView.this.drawerView.getMeasuredWidth() + left;
                slideOffset = (float) (left + drawerView.getWidth()) / drawerWidth;
            } else {
                drawerOffset = left - SsPlayerView.this.getWidth();
                slideOffset = (float) (getWidth() - left) / drawerWidth;
            }
            openListener.onDrawerSlid(slideOffset, drawerOnLeft);
            // Makes onLayout apply the new offset and alpha.
            SsPlayerView.this.requestLayout();
        }

        /**
         * A rightward fling over 25 goes to fraction 1 and a leftward one over 25 goes to 0.
         * opened is set to whichever end means shown for the current side. A slower release shows
         * the drawer when at least half of it is shown and hides it otherwise.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (xvel > 25.0F || xvel >= -25.0F && (drawerOnLeft ? slideOffset >= 0.5F : slideOffset < 0.5F)) {
                SsPlayerView.this.slideDrawer(1.0F);
                opened = drawerOnLeft;
            } else {
                SsPlayerView.this.slideDrawer(0.0F);
                opened = !drawerOnLeft;
            }
        }
    }
}

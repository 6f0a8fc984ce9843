/*
 * Draws a placeholder skeleton shape, either a rounded rectangle or an oval, filled with a moving
 * highlight band. Attaching to a window starts an endless three-second linear animation whose
 * value, from 0 to 1, is stored in shimmerFraction and triggers a redraw; detaching cancels and
 * discards it. onDraw turns that fraction into a horizontal gradient, and applySettings picks the
 * background and highlight colours from the theme.
 */
package com.dorvolia.src.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;

public class VFShimmerView extends View {
    // 0: rounded rectangle, 1: oval
    private int currentShape = 0;

    /**
     * Corner radius for shape 0, fixed at 8dp when the view is created, e.g. 16 px at density 2.
     */
    private float cornerRadiusPx;
    private int bgColor;
    private int highlightColor;

    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shimmerFraction = 0f;
    private ValueAnimator shimmerAnimator;

    private VFSettings currentSettings;

    public VFShimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public VFShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    private void initialize() {
        setWillNotDraw(false);
        cornerRadiusPx = 8f * getResources().getDisplayMetrics().density;
        updateColors();
    }

    public void applySettings(VFSettings settings) {
        this.currentSettings = settings;
        updateColors();
        invalidate();
    }

    public void setShape(int shape) {
        this.currentShape = shape;
        invalidate();
    }

    private void updateColors() {
        // Before applySettings runs, the colours are looked up with a null theme.
        VFTheme theme = (currentSettings != null) ? currentSettings.colors.theme : null;

        bgColor = VFDefaultColors.getInstance().colorSkeletonBackground(theme);
        highlightColor = VFDefaultColors.getInstance().colorSkeletonHighlight(theme);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShimmer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    private void startShimmer() {
        // Prevents a second animator while one is already running.
        if (shimmerAnimator != null && shimmerAnimator.isRunning()) return;

        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f);
        shimmerAnimator.setDuration(3000);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
        shimmerAnimator.setInterpolator(new LinearInterpolator());
        shimmerAnimator.addUpdateListener(animation -> {
            shimmerFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        shimmerAnimator.start();
    }

    private void stopShimmer() {
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
            // Cleared so the next attach builds a fresh animator.
            shimmerAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;

        // The highlight sits at the gradient's midpoint, travel, which moves from -w to w over one
        // cycle. At fraction 0 it is one width left of the view, at 0.5 it is on the left edge,
        // and at 1 it is on the right edge, so it crosses the view during the second half of each
        // cycle. CLAMP keeps the background colour outside startX..endX.
        float travel = (shimmerFraction * 2f - 1f) * w;
        float startX = travel - w;
        float endX = travel + w;

        LinearGradient gradient = new LinearGradient(
                startX, 0f, endX, 0f,
                new int[]{bgColor, highlightColor, bgColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        shimmerPaint.setShader(gradient);

        RectF rect = new RectF(0, 0, w, h);

        // Any shape value other than 1 draws the rounded rectangle.
        if (currentShape == 1) {
            canvas.drawOval(rect, shimmerPaint);
        } else {
            canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, shimmerPaint);
        }
    }
}

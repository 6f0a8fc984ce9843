/*
 * Clips the card's drawing to the outline of its Material shape appearance model. Each size change
 * rebuilds a path from the current model over the view's full bounds, and each draw clips the
 * canvas to that path before the card draws itself.
 */
package com.welmeren.common.presentation.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/**
 * Custom Card View that clips its' content to match the specified shape.
 */
public class ClippingCardView extends MaterialCardView {

    public ShapeAppearancePathProvider shapeClipper = new ShapeAppearancePathProvider();
    public Path clipPath = new Path();
    public RectF clipBounds = new RectF(0f, 0f, 0f, 0f);

    public ClippingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        clipBounds.right = width;
        clipBounds.bottom = height;
        // The interpolation of 1f applies the shape at full strength. Left and top stay 0, so a
        // 300x200 view gets a path over (0,0)-(300,200). The path is recomputed only on a resize.
        shapeClipper.calculatePath(getShapeAppearanceModel(), 1f, clipBounds,
                clipPath);
        super.onSizeChanged(width, height, oldw, oldh);
    }
}

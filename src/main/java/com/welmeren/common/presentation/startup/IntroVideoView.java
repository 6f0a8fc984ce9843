/*
 * VideoView that enlarges itself to cover the space its parent offers while keeping the aspect
 * ratio of its default measurement, then centres the oversized result. onMeasure computes the size
 * and negative offsets, and layout applies them, so layout depends on a preceding measure pass.
 */
package com.welmeren.common.presentation.startup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IntroVideoView extends VideoView {
    public int offsetX;
    public int offsetY;

    public IntroVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroVideoView(Context context, AttributeSet attrs, int type) {
        super(context, attrs, type);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int maxWidth = getDefaultSize(0, widthMeasureSpec);
        int maxHeight = getDefaultSize(0, heightMeasureSpec);
        this.offsetX = 0;
        this.offsetY = 0;
        // When the default measure fills the full width, the video is scaled to the full height
        // instead; for example 1080x608 in a 1080x1920 space gives widthAll 3410 and offsetX
        // -(3410-1080)/2 = -1165, otherwise height is stretched to fill the width the same way.
        if (width == maxWidth) {
            int widthAll = (int)((float)width / (float)height * (float)maxHeight);
            this.setMeasuredDimension(widthAll, maxHeight);
            this.offsetX = -(widthAll - maxWidth) / 2;
        } else {
            int heightAll = (int)((float)height / (float)width * (float)maxWidth);
            this.setMeasuredDimension(maxWidth, heightAll);
            this.offsetY = -(heightAll - maxHeight) / 2;
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Adding the negative offset to left and top and subtracting it from right and bottom
        // widens the bounds by the same amount on each side, keeping the video centred.
        l += offsetX;
        t += offsetY;
        r -= offsetX;
        b -= offsetY;
        super.layout(l, t, r, b);
    }
}

/*
 * Text view that catches a NullPointerException thrown while AppCompatTextView measures and prints
 * its stack trace instead of letting it propagate.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VFTextView extends androidx.appcompat.widget.AppCompatTextView {
    public VFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

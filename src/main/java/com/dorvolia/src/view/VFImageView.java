package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An icon of the SDK's pages. */
public class VFImageView extends AppCompatImageView {
    private Integer baseSize;

    public VFImageView(Context context) {
        super(context);
    }

    public VFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sizes the icon to [dp] scaled by the reader's font scale, so it keeps pace with the texts beside it. */
    public void adjustSizeForFontScale(float dp) {
        float size = dp * getResources().getDisplayMetrics().density * getResources().getConfiguration().fontScale;
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = (int) size;
            params.height = (int) size;
            setLayoutParams(params);
        }
    }
}

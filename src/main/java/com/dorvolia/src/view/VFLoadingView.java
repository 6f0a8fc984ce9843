/*
 * An indeterminate spinner that keeps the platform tint until applySettings tints it with the
 * host's primary colour.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.dorvolia.src.model.local.VFSettings;

/** A spinner in the host's primary colour. */
public class VFLoadingView extends ProgressBar {
    public VFLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void applySettings(VFSettings settings) {
        setIndeterminateTintList(ColorStateList.valueOf(settings.colors.colorPrimary));
    }
}

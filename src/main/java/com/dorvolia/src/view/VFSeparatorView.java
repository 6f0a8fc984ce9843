/*
 * A separator view with no colour of its own until applySettings runs; that call fills the whole
 * background with the theme's border colour from the shared defaults.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/** A thin line between sections, in the theme's border colour. */
public class VFSeparatorView extends View {
    public VFSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applySettings(VFSettings settings) {
        setBackgroundColor(VFDefaultColors.getInstance().colorBorder1Default(settings.colors.theme));
    }
}

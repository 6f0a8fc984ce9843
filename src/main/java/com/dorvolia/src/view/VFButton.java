/*
 * Builds a centred label and a hidden indeterminate spinner in code, stacked in one frame.
 * setLoading swaps the two, turning the label INVISIBLE rather than GONE, so the button keeps its
 * label-sized footprint while the spinner shows. applySettings paints a rounded primary background
 * and gives the label and the spinner the same contrasting colour. Disabling dims the whole button
 * to half opacity instead of using a separate disabled colour.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/** A button of the SDK's pages, filled in the primary colour; it shows a spinner while its action runs. */
public class VFButton extends FrameLayout {
    private final VFTextView text;
    private final ProgressBar loading;
    private VFSettings settings;

    public VFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new VFTextView(context, null);
        text.setGravity(Gravity.CENTER);
        // 10dp truncated to pixels; horizontal padding is twice that and the spinner is a square
        // of twice that. At density 3 that means 30px vertical padding, 60px horizontal padding
        // and a 60px spinner.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(View.GONE);
        addView(loading, new LayoutParams(padding * 2, padding * 2, Gravity.CENTER));
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // An INVISIBLE label still takes part in layout, so the button's width and height stay
        // those of its text.
        text.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /** The label fills the button's width. */
    public void setFullSize() {
        // Replaces the label's layout params wholesale. The WRAP_CONTENT width set in the
        // constructor is gone, and the text stays centred within the full width.
        text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setSingleLineEllipsize() {
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha applies to background, label and spinner together.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void applySettings(VFSettings settings) {
        this.settings = settings;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(settings.colors.colorPrimary);
        setBackground(background);
        text.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme));
        text.setTypeface(settings.fonts.fontSemiBold);
        // The spinner gets the label's colour so it stays visible against the primary fill.
        loading.setIndeterminateTintList(ColorStateList.valueOf(VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme)));
    }
}

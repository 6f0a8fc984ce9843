/*
 * A frame holding a label and a hidden spinner. setFollowButtonActive sets the translated label
 * and the active flag, then restyles through updateColors, which waits for applySettings to supply
 * settings. Unlike the other buttons, the spinner's tint comes from the caller through
 * setLoadingColor, not from applySettings.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

/** The follow-the-conversation button: "Follow", or "Following" filled in the primary colour; a spinner while it changes. */
public class VFFollowView extends FrameLayout {
    private final VFTextView text;
    private final ProgressBar loading;
    private VFSettings settings;
    private boolean active;

    public VFFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new VFTextView(context, null);
        // 6dp truncated to pixels; horizontal padding is twice that and the spinner square is four
        // times that. At density 3 that gives 18px vertical padding and a 72px spinner.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(View.GONE);
        addView(loading, new LayoutParams(padding * 4, padding * 4, Gravity.CENTER));
        // Runs before any settings exist, so only the "Follow" text is set here; updateColors
        // returns early.
        setFollowButtonActive(false);
    }

    public void setFollowButtonActive(boolean active) {
        this.active = active;
        text.setText(DorvoLia.translationsService.getLocalizedString(active ? StringKey.following : StringKey.follow));
        updateColors();
    }

    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The label goes INVISIBLE rather than GONE, so the frame keeps its size while the spinner
        // shows.
        text.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLoadingColor(int color) {
        loading.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void applySettings(VFSettings settings) {
        this.settings = settings;
        text.setTypeface(settings.fonts.fontSemiBold);
        updateColors();
    }

    private void updateColors() {
        if (settings == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setStroke((int) getResources().getDisplayMetrics().density, settings.colors.colorPrimary);
        // An inactive fill of 0 is fully transparent, leaving only the one-dp primary outline with
        // primary-coloured text. An active fill is primary, and the text switches to the
        // new-comment text colour.
        background.setColor(active ? settings.colors.colorPrimary : 0);
        setBackground(background);
        text.setTextColor(active ? VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme) : settings.colors.colorPrimary);
    }
}

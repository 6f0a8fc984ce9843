/*
 * Inflates the pill layout and restyles it whenever the active flag or the settings change; both
 * paths end in updateColors. updateColors does nothing until applySettings has supplied settings.
 * setContainerType picks the label: all comments for conversations, all reviews for every other
 * container type.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

/**
 * The "all comments" filter pill: filled in the primary colour while it is the selected filter.
 * A tap anywhere on its holder is a tap on the pill.
 */
public class VFAllCommentsView extends LinearLayout {
    private final LinearLayout holder;
    private final VFTextView text;
    private VFSettings settings;
    private boolean active;

    public VFAllCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cview_all_comments, this, true);
        holder = findViewById(R.id.all_comments_holder);
        text = findViewById(R.id.all_comments_text);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setContainerType(VFCommentsContainerType type) {
        setText(DorvoLia.translationsService.getLocalizedString(type == VFCommentsContainerType.conversations ? StringKey.allComments : StringKey.allReviews));
    }

    /**
     * Replaces the inherited method, so this outer layout never gets the listener itself; only the
     * inner holder does.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        holder.setOnClickListener(listener);
    }

    /**
     * May be called before applySettings. The flag is kept and takes effect once settings arrive.
     */
    public void setActive(boolean active) {
        this.active = active;
        updateColors();
    }

    public void applySettings(VFSettings settings) {
        this.settings = settings;
        text.setTypeface(settings.fonts.fontSemiBold);
        updateColors();
    }

    private void updateColors() {
        // With no settings there are no colours to use, so the pill keeps whatever background it
        // had.
        if (settings == null) {
            return;
        }
        GradientDrawable pill = new GradientDrawable();
        // Radius is 16dp, and the stroke is one dp truncated to whole pixels: at density 2.75 that
        // gives a 44px radius and a 2px stroke.
        pill.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        pill.setStroke((int) getResources().getDisplayMetrics().density, active ? settings.colors.colorPrimary
                : VFDefaultColors.getInstance().colorBorder1Default(settings.colors.theme));
        // When active, stroke and fill are both the primary colour and the text uses the
        // new-comment text colour. When inactive, the stroke is the border colour, the fill is the
        // input-box colour and the text is secondary.
        pill.setColor(active ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorInputBoxDefault(settings.colors.theme));
        setBackground(pill);
        text.setTextColor(active ? VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme)
                : VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }
}

package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.translations.StringKey;

/** Shown by the moderation queue when nothing waits for a moderator. */
public class VFEmptyModerationView extends VFEmptyCommentsView {
    public VFEmptyModerationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderationEmpty));
    }
}

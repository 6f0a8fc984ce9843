/*
 * A centred placeholder whose translated text is set once at construction. It has no applySettings
 * of its own, so its colour and font are whatever it inherits.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.translations.StringKey;

/** Shown where the live questions' moderation queue has nothing to moderate. */
public class VFEmptyModerationView extends VFTextView {
    public VFEmptyModerationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(DorvoLia.translationsService.getLocalizedString(StringKey.liveQuestionsModerationEmptyTitle));
    }
}

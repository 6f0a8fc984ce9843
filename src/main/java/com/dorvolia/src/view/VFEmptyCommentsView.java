/*
 * A centred placeholder whose default text, the translated "be the first" string, is set at
 * construction. applySettings gives it the theme's secondary text colour and the regular font.
 * Pages can replace the text through the inherited setText.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.Gravity;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

/** Shown where a list has nothing yet: "be the first" unless a page sets another text. */
public class VFEmptyCommentsView extends VFTextView {
    public VFEmptyCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(DorvoLia.translationsService.getLocalizedString(StringKey.beTheFirst));
    }

    public void applySettings(VFSettings settings) {
        setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        setTypeface(settings.fonts.fontRegular);
    }
}

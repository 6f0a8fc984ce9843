/*
 * A text view whose translated credit text is set once when it is built. applySettings later gives
 * it the theme's secondary text colour and the regular font.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

/** The SDK's credit line at the foot of its pages. */
public class PoweredByViafouraView extends VFTextView {
    public PoweredByViafouraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the translations service through a static field at inflation time, so that service
        // must exist before this view is built.
        setText(DorvoLia.translationsService.getLocalizedString(StringKey.poweredBy));
    }

    public void applySettings(VFSettings settings) {
        setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        setTypeface(settings.fonts.fontRegular);
    }
}

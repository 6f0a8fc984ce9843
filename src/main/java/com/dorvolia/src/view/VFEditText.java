/*
 * A themed text field. applySettings colours typed text in the theme's primary text colour and
 * hints in the secondary one, and sets the regular font. Until it is called, the field keeps the
 * platform styling.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/** A text field of the SDK's pages. */
public class VFEditText extends AppCompatEditText {
    public VFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applySettings(VFSettings settings) {
        setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        setHintTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        setTypeface(settings.fonts.fontRegular);
    }
}

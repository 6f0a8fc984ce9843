package com.dorvolia.src.utils;

import androidx.fragment.app.DialogFragment;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.view.VFTextView;

public class DialogUtils {

    /** Dismisses the dialog unless its fragment manager has already saved its state. */
    public static void safeDismiss(DialogFragment dialog) {
        if (dialog.isAdded() && !dialog.isStateSaved()) {
            dialog.dismiss();
        } else if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** A sheet's title: its text in the site's language, in the theme's first text colour and the bold font. */
    public static void setTitle(VFTextView title, StringKey text, VFSettings settings) {
        title.setText(DorvoLia.translationsService.getLocalizedString(text));
        title.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        title.setTypeface(settings.fonts.fontBold);
    }
}

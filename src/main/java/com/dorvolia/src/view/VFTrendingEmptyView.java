package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.translations.StringKey;

/** Shown by the trending list when it has no conversations. */
public class VFTrendingEmptyView extends VFEmptyCommentsView {
    public VFTrendingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(DorvoLia.translationsService.getLocalizedString(StringKey.nothingTrending));
    }
}

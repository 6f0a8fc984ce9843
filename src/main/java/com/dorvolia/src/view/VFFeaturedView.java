package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.services.translations.StringKey;

/** The featured (editors' picks) or top comments filter tab. */
public class VFFeaturedView extends VFAllCommentsView {
    public VFFeaturedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setContainerType(VFCommentsContainerType type) {
        setFilterType(VFFilterType.featured);
    }

    /** Names the tab after the filter it stands beside: top comments beside all comments, else featured. */
    public void setFilterType(VFFilterType type) {
        if (type == VFFilterType.allComments) {
            setText(DorvoLia.translationsService.getLocalizedString(StringKey.topComments));
        } else {
            setText(DorvoLia.translationsService.getLocalizedString(StringKey.featured));
        }
    }
}

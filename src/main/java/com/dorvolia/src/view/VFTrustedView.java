/*
 * Small icon badge for trusted users. The two-argument constructor inflates the layout, tints the
 * icon with the author-badge colour and gives it a translated content description, and
 * applySettings retints it for the chosen theme.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;

public class VFTrustedView extends RelativeLayout {

    private RelativeLayout holderLayout;
    private VFImageView featuredImage;
    private VFTheme selectedTheme;

    /**
     * Only the two-argument constructor inflates the layout; this one and the three-argument one
     * leave featuredImage null, which is why applySettings checks it.
     */
    public VFTrustedView(Context context) {
        super(context);
    }

    public VFTrustedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_trusted, this, true);
        featuredImage = holderLayout.findViewById(R.id.trusted_icon);
        // selectedTheme is still null here, so the colour is looked up with a null theme.
        // applySettings records the theme and recolours the icon.
        featuredImage.setColorFilter(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme), PorterDuff.Mode.SRC_IN);
        featuredImage.setContentDescription(DorvoLia.translationsService.getLocalizedString(StringKey.trustedUser));
    }

    public VFTrustedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads settings.colors.theme, so settings must be non-null; the recolour is skipped when no
     * icon was inflated.
     */
    public void applySettings(VFSettings settings) {
        this.selectedTheme = settings.colors.theme;
        if (featuredImage != null) {
            featuredImage.setColorFilter(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme), PorterDuff.Mode.SRC_IN);
        }
    }


}

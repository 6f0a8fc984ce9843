package com.dorvolia.src.model.local;

import android.graphics.Typeface;

/**
 * The platform's faces, the weight VFFonts falls back to for each one the host does not give.
 */
public final class VFDefaultFonts {
    private static final VFDefaultFonts INSTANCE = new VFDefaultFonts();

    public final Typeface fontRegularDefault = Typeface.DEFAULT;
    public final Typeface fontMediumDefault = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    public final Typeface fontBoldDefault = Typeface.DEFAULT_BOLD;
    public final Typeface fontLightDefault = Typeface.create("sans-serif-light", Typeface.NORMAL);
    public final Typeface fontSemiBoldDefault = Typeface.create("sans-serif-medium", Typeface.BOLD);

    private VFDefaultFonts() {}

    public static VFDefaultFonts getInstance() {
        return INSTANCE;
    }
}

/*
 * Holds the five typefaces the UI draws with, and takes any one that is not supplied from the
 * defaults of the VFDefaultFonts singleton.
 */
package com.dorvolia.src.model.local;

import android.graphics.Typeface;

import java.io.Serializable;

public class VFFonts implements Serializable {

    public Typeface fontRegular;
    public Typeface fontMedium;
    public Typeface fontBold;
    public Typeface fontLight;
    public Typeface fontSemiBold;

    /**
     * Copies each default reference from the singleton at construction time, so a later
     * reassignment of a field in VFDefaultFonts does not reach this object.
     */
    public VFFonts() {
        this.fontRegular = VFDefaultFonts.getInstance().fontRegularDefault;
        this.fontMedium = VFDefaultFonts.getInstance().fontMediumDefault;
        this.fontBold = VFDefaultFonts.getInstance().fontBoldDefault;
        this.fontLight = VFDefaultFonts.getInstance().fontLightDefault;
        this.fontSemiBold = VFDefaultFonts.getInstance().fontSemiBoldDefault;
    }

    /**
     * Each null argument falls back to its own default on its own, so a caller can override only
     * some fonts, for example passing a bold typeface and nulls for the rest.
     */
    public VFFonts(Typeface fontRegular, Typeface fontMedium, Typeface fontBold, Typeface fontLight, Typeface fontSemiBold) {
        if (fontRegular == null) {
            this.fontRegular = VFDefaultFonts.getInstance().fontRegularDefault;
        } else {
            this.fontRegular = fontRegular;
        }
        if (fontMedium == null) {
            this.fontMedium = VFDefaultFonts.getInstance().fontMediumDefault;
        } else {
            this.fontMedium = fontMedium;
        }
        if (fontBold == null) {
            this.fontBold = VFDefaultFonts.getInstance().fontBoldDefault;
        } else {
            this.fontBold = fontBold;
        }
        if (fontLight == null) {
            this.fontLight = VFDefaultFonts.getInstance().fontLightDefault;
        } else {
            this.fontLight = fontLight;
        }
        if (fontSemiBold == null) {
            this.fontSemiBold = VFDefaultFonts.getInstance().fontSemiBoldDefault;
        } else {
            this.fontSemiBold = fontSemiBold;
        }
    }

}

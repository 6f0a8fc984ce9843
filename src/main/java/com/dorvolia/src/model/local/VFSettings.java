/*
 * Bundles colors, fonts and feature flags into one Serializable settings object. Constructors
 * without fonts build a default VFFonts, but constructors without features leave features null
 * rather than creating a VFFeatures, so readers must handle a null features.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;

public class VFSettings implements Serializable {

    public VFColors colors;
    public VFFonts fonts;
    public VFFeatures features;

    public VFSettings(VFColors colors, VFFonts fonts) {
        this.fonts = fonts;
        this.colors = colors;
        this.features = null;
    }

    public VFSettings(VFColors colors) {
        this.colors = colors;
        this.fonts = new VFFonts();
        this.features = null;
    }

    public VFSettings(VFColors colors, VFFonts fonts, VFFeatures features) {
        this.fonts = fonts;
        this.colors = colors;
        this.features = features;
    }

    public VFSettings(VFColors colors, VFFeatures features) {
        this.colors = colors;
        this.fonts = new VFFonts();
        this.features = features;
    }

}

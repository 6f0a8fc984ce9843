package com.dorvolia.src.model.local;

import java.io.Serializable;

/**
 * The host's colours for the SDK's views: its primary colour (buttons, selected tabs, links) and a
 * lighter variant, and the theme they are shown in; the background and avatar colours follow the
 * theme unless the host sets them.
 */
public class VFColors implements Serializable {
    public int colorPrimary;
    public int colorPrimaryLight;
    public int colorBackground;
    public int[] colorAvatars = com.dorvolia.src.Constants.AVATAR_COLORS;
    public VFTheme theme = VFTheme.light;

    public VFColors(int colorPrimary, int colorPrimaryLight) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryLight = colorPrimaryLight;
        this.colorBackground = colorBackgroundDefault(theme);
    }

    public VFColors(int colorPrimary, int colorPrimaryLight, int colorBackground) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryLight = colorPrimaryLight;
        this.colorBackground = colorBackground;
    }

    /** Switches the theme; a background that was the old theme's default follows to the new one. */
    public void setTheme(VFTheme theme) {
        if (colorBackground == colorBackgroundDefault(this.theme)) {
            colorBackground = colorBackgroundDefault(theme);
        }
        this.theme = theme;
    }

    public int colorBackgroundDefault(VFTheme theme) {
        return theme == VFTheme.dark ? 0xFF121212 : 0xFFFFFFFF;
    }
}

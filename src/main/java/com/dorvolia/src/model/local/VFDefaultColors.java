/*
 * Supplies a fallback colour for each themed part of the SDK's views from one shared instance.
 * Each getter runs its theme through dark() and returns one of two fixed colour ints, so callers
 * need nothing beyond getInstance().
 */
package com.dorvolia.src.model.local;

/** The SDK's own colours for each theme: texts, icons, borders, boxes and badges. */
public class VFDefaultColors {
    /**
     * Built on the first getInstance() call and then kept for the life of the process.
     */
    private static VFDefaultColors instance;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build separate
     * instances.
     */
    public static synchronized VFDefaultColors getInstance() {
        if (instance == null) {
            instance = new VFDefaultColors();
        }
        return instance;
    }

    /**
     * Only VFTheme.dark counts as dark. Light and a null theme both get the light values, because
     * comparing null with == does not throw.
     */
    private static boolean dark(VFTheme theme) {
        return theme == VFTheme.dark;
    }

    public int colorBackgroundDefault(VFTheme theme) {
        return dark(theme) ? 0xFF121212 : 0xFFFFFFFF;
    }

    public int colorText1Default(VFTheme theme) {
        return dark(theme) ? 0xFFF2F2F2 : 0xFF1A1A1A;
    }

    public int colorText2Default(VFTheme theme) {
        return dark(theme) ? 0xFFB3B3B3 : 0xFF5C5C5C;
    }

    public int colorIconsDefault(VFTheme theme) {
        return dark(theme) ? 0xFFCCCCCC : 0xFF707070;
    }

    public int colorBorder1Default(VFTheme theme) {
        return dark(theme) ? 0xFF3D3D3D : 0xFFDDDDDD;
    }

    public int colorBorder2Default(VFTheme theme) {
        return dark(theme) ? 0xFF555555 : 0xFFBBBBBB;
    }

    public int colorInputBoxDefault(VFTheme theme) {
        return dark(theme) ? 0xFF242424 : 0xFFF4F4F4;
    }

    public int colorChatBubbleDefault(VFTheme theme) {
        return dark(theme) ? 0xFF2C2C2C : 0xFFEDEDED;
    }

    public int colorErrorDefault(VFTheme theme) {
        return dark(theme) ? 0xFFFF6B6B : 0xFFC62828;
    }

    public int colorWarningDefault(VFTheme theme) {
        return dark(theme) ? 0xFFFFC857 : 0xFFB26A00;
    }

    public int colorAuthorBadge(VFTheme theme) {
        return dark(theme) ? 0xFF64B5F6 : 0xFF1565C0;
    }

    /**
     * Returns the same colour for either theme; the argument is never read.
     */
    public int colorNewCommentText(VFTheme theme) {
        return 0xFFFFFFFF;
    }

    public int colorSkeletonBackground(VFTheme theme) {
        return dark(theme) ? 0xFF2A2A2A : 0xFFE6E6E6;
    }

    public int colorSkeletonHighlight(VFTheme theme) {
        return dark(theme) ? 0xFF3A3A3A : 0xFFF5F5F5;
    }
}

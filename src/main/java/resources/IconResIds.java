/*
 * Gives the common layer fixed names for this app's drawable ids.
 */
package resources;

import uk.selrivik.app.R;

/**
 * Icon ids the common layer shows by name.
 */
public final class IconResIds {
    public static final int DOWNLOAD_ICON = R.drawable.ic_download;
    public static final int DOWNLOAD_DONE_ICON = R.drawable.ic_download_done;

    /**
     * Both orientations point at the same drawable, so changing the icon for one changes it for
     * the other unless one is given its own id.
     */
    public static final int showAllPortrait = R.drawable.ic_show_all;
    public static final int showAllLandscape = R.drawable.ic_show_all;

    public static final int placeholder = R.drawable.player_placeholder;
    public static final int titleBackground = R.drawable.play_next_button_background;
    private IconResIds() {
    }
}

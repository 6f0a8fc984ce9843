package resources;

import uk.selrivik.app.R;

/**
 * Icon ids the common layer shows by name.
 */
public final class IconResIds {
    public static final int DOWNLOAD_ICON = R.drawable.ic_download;
    public static final int DOWNLOAD_DONE_ICON = R.drawable.ic_download_done;

    private IconResIds() {
    }
}

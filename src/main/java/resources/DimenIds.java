package resources;

import uk.selrivik.app.R;

/**
 * Dimension ids the common layer reads by name.
 */
public final class DimenIds {
    public static final int slidingPanelHeight = R.dimen.play_next_panel_height;
    public static final int posterCornerRadius = R.dimen.play_next_poster_corner_radius;
    private DimenIds() {
    }
}

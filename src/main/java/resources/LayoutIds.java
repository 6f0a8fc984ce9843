package resources;

import uk.selrivik.app.R;

/**
 * Layout ids the common layer looks up by name.
 */
public final class LayoutIds {
    public static final int authDialog = R.layout.auth_dialog;

    public static final int amazonSsaiAdLayout = R.layout.amazon_ssai_ad_layout;

    public static final int episodeCountBadge = R.layout.episode_count_badge;

    public static final int errorDialogLayout = R.layout.player_error_dialog;

    private LayoutIds() {
    }
}

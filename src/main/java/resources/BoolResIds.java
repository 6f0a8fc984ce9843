/*
 * Gives the common layer fixed names for this app's boolean resource ids, which it resolves
 * itself. Values can differ by resource qualifier, as isTablet below suggests.
 */
package resources;

import uk.selrivik.app.R;

/**
 * Resource ids of the switches the common layer reads.
 */
public final class BoolResIds {
    public static final int useDeviceLocale = R.bool.use_device_locale;
    public static final int fetchAdvertisingId = R.bool.fetch_advertising_id;
    public static final int subscriptionsEnabled = R.bool.subscriptions_enabled;
    public static final int showTileTitles = R.bool.show_tile_titles;

    /**
     * Layout switches for tablets and carousels.
     */
    public static final int isTablet = R.bool.is_tablet;
    public static final int hideCarouselOverlays = R.bool.hide_carousel_overlays;
    public static final int showEpisodeCountOnCarousel = R.bool.show_episode_count_on_carousel;

    private BoolResIds() {
    }
}

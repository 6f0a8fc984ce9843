/*
 * Gives the common layer fixed names for view ids declared in this app's layouts, so it can find
 * views without knowing their resource names. Each field is only an id; findViewById returns null
 * for it unless the layout being searched declares that view.
 */
package resources;

import uk.selrivik.app.R;

/**
 * View ids the common layer looks up by name.
 */
public final class ViewIds {
    /**
     * Views of the ad overlay, then of the sign-in dialog, whose loading and toolbar fields map to
     * the auth_loading and auth_dialog_toolbar ids.
     */
    public static final int adOverlayContainer = R.id.ad_overlay_container;
    public static final int adLabel = R.id.ad_label;
    public static final int adProgressBar = R.id.ad_progress_bar;
    public static final int adInfo = R.id.ad_info;
    public static final int closeButton = R.id.close_button;
    public static final int loading = R.id.auth_loading;
    public static final int toolbar = R.id.auth_dialog_toolbar;
    public static final int authContainer = R.id.auth_container;

    /**
     * Views of the episode count badge.
     */
    public static final int badgeContainer = R.id.badge_container;
    public static final int episodeCount = R.id.episode_count;
    public static final int badgeIcon = R.id.badge_icon;

    /**
     * Views of the scrub bar and its labels; drawer_view maps to the channelChangerRecycler id,
     * which does not follow the others' naming.
     */
    public static final int time_bar = R.id.time_bar;
    public static final int thumb_view = R.id.thumb_view;
    public static final int scrub_label = R.id.scrub_label;
    public static final int elapsed_label = R.id.elapsed_label;
    public static final int extra_label = R.id.extra_label;
    public static final int total_label = R.id.total_label;
    public static final int drawer_view = R.id.channelChangerRecycler;

    /**
     * Player controls, the play-next overlay and panels, the ad progress view, and the error
     * dialog's title, message and button.
     */
    public static final int playerView = R.id.player_view;
    public static final int loadingSpinner = R.id.loading_spinner;
    public static final int playIcon = R.id.play_icon;
    public static final int pauseIcon = R.id.pause_icon;
    public static final int nextIcon = R.id.next_icon;
    public static final int previousIcon = R.id.previous_icon;
    public static final int castIcon = R.id.cast_icon;
    public static final int progressBar = R.id.play_next_progress;
    public static final int logoView = R.id.play_next_logo;
    public static final int overlayButton = R.id.play_next_button;
    public static final int titleView = R.id.play_next_title;
    public static final int subtitleView = R.id.play_next_subtitle;
    public static final int countdownLabel = R.id.play_next_countdown;
    public static final int overlayPanel = R.id.play_next_overlay;
    public static final int slidingPanel = R.id.play_next_panel;
    public static final int nextPanel = R.id.play_next_next;
    public static final int posterView = R.id.play_next_poster;
    public static final int progressView = R.id.ad_progress_view;
    public static final int dialogTitle = R.id.error_dialog_title;
    public static final int dialogMessage = R.id.error_dialog_message;
    public static final int dialogButton = R.id.error_dialog_button;
    private ViewIds() {
    }
}

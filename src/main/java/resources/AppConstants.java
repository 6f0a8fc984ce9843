/*
 * Gives the common layer fixed names for this app's string resource ids, so it can read settings
 * and texts without knowing the app's own resource names. Each field holds only an id from the
 * generated R class; the caller has to resolve it through Resources to get the text. Names and
 * resource names often differ, so check the right-hand side before reusing one.
 */
package resources;

import uk.selrivik.app.R;

/**
 * Resource ids of the settings and texts the common layer reads by name.
 */
public final class AppConstants {
    /**
     * Ids of app-level settings: API key and client credential strings, the UI language, the
     * download notification channel name, and the labels for the ad count and countdown and the
     * sign-in screens.
     */
    public static final int API_KEY = R.string.api_key;
    public static final int appLanguage = R.string.app_language;
    public static final int SERENDIPITY_CLIENT_ID = R.string.serendipity_app_id;
    public static final int SERENDIPITY_CLIENT_SECRET = R.string.serendipity_secret_key;
    public static final int SERENDIPITY_API_KEY = R.string.serendipity_api_key;
    public static final int DOWNLOAD_NOTIFICATION_CHANNEL_NAME = R.string.download_channel_name;
    public static final int adCountFormat = R.string.ad_count_format;
    public static final int adCountSeparator = R.string.ad_count_separator;
    public static final int adCountdownLabel = R.string.ad_countdown_label;
    /**
     * Both errorTitle here and ERROR_TITLE below are error titles, but this one is the sign-in
     * title and ERROR_TITLE is the player's.
     */
    public static final int errorTitle = R.string.auth_error_title;
    public static final int ok = R.string.auth_ok;
    public static final int signInTitle = R.string.auth_sign_in_title;
    public static final int accountTitle = R.string.account;
    public static final int termsTitle = R.string.auth_terms_title;
    public static final int cookiesTitle = R.string.auth_cookies_title;
    public static final int privacyPolicyTitle = R.string.auth_privacy_policy_title;

    /**
     * Format strings and labels used on content cards and listings.
     */
    public static final int seasonEpisodeFormat = R.string.season_episode_format;
    public static final int dateFormat = R.string.card_date_format;
    public static final int upcomingDateFormat = R.string.upcoming_date_format;
    public static final int episodeCountFormat = R.string.episode_count_format;
    public static final int showAllTitle = R.string.show_all_title;
    public static final int timeRemainingFormat = R.string.time_remaining_format;
    public static final int durationPrefix = R.string.duration_prefix;
    public static final int airedDateWithDuration = R.string.aired_date_with_duration;

    /**
     * Texts of the player's error dialog, its play-next overlay and its ad title.
     */
    public static final int ERROR_TITLE = R.string.player_error_title;
    public static final int RETRY_BUTTON = R.string.player_retry;
    public static final int COUNTDOWN_FORMAT = R.string.play_next_subtitle_format;
    public static final int PLAYER_LABEL = R.string.play_next_label;
    public static final int PLAYER_SUBTITLE = R.string.play_next_watch_credits;
    public static final int AD_TITLE_PREFIX = R.string.ad_title_prefix;
    private AppConstants() {
    }
}

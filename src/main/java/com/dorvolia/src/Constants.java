/*
 * Gathers build flags, preference names, per-service server paths, UI limits and the action names
 * of local broadcasts. Each service path joins a base URL from baseUrl with a versioned suffix.
 * All of these are static fields computed once when the class initialises, so setting a system
 * property after Constants is first used changes nothing.
 */
package com.dorvolia.src;

import com.dorvolia.src.services.translations.Language;

public final class Constants {

    public static final int VERSION_CODE = 164;
    public static final String VERSION_CODE_STRING = String.valueOf(VERSION_CODE);
    public static final boolean IS_DEV_VERSION = false;
    public static final boolean IS_MOCK_BUILD = false;

    public static final String PREFERENCES_NAME = "us.playwiththepros.swingshot.UserAuthInfo";
    public static final String NEW_PREFERENCES_NAME = "viafoura.sdk.UserAuthInfo";
    public static final String USER_AGENT = "viafoura/android";

    /**
     * The comments servers' base URLs, one setting each: the system property "dorvolia.url.NAME"
     * when it is set, else the comments server on this machine under /NAME/ (port 18790).
     */
    private static String baseUrl(String name) {
        // A property value is used verbatim, so it needs a trailing slash for the suffix joins
        // below to form proper paths. Without the property, baseUrl("polls") plus v1/polls/ gives
        // polls/v1/polls/ under local port 18790.
        return System.getProperty("dorvolia.url." + name, "http://localhost:18790/" + name + "/");
    }

    private static String liveCommentsBaseUrl = baseUrl("livecomments");
    /**
     * The path fields are public and not final, so other code can replace them; the private base
     * fields are not read again afterwards.
     */
    public static String liveCommentsBasePath = liveCommentsBaseUrl + "v4/livecomments/";

    private static String liveReviewsBaseUrl = baseUrl("livereviews");
    public static String liveReviewsBasePath = liveReviewsBaseUrl + "v1/livereviews/";

    private static String liveChatBaseUrl = baseUrl("chat");
    public static String liveChatBasePath = liveChatBaseUrl + "v4/chat/";

    private static String pollsBaseUrl = baseUrl("polls");
    public static String pollsBasePath = pollsBaseUrl + "v1/polls/";

    private static String liveQuestionsBaseUrl = baseUrl("livequestions");
    public static String liveQuestionsBasePath = liveQuestionsBaseUrl + "v1/livequestions/";

    private static String mainBaseUrl = baseUrl("api");
    public static String mainBasePath = mainBaseUrl + "v2/";

    /**
     * Only the trailing slash is stripped, so the default ends in /auth rather than /auth/.
     */
    public static String authBaseUrl = baseUrl("auth").replaceAll("/$", "");

    private static String interactionsBaseUrl = baseUrl("interaction");
    public static String interactionsBasePath = interactionsBaseUrl + "v4/interaction/";

    private static String notificationsBaseUrl = baseUrl("notifications");
    public static String notificationsBasePath = notificationsBaseUrl + "v5/";

    private static String ingestorBaseUrl = baseUrl("ingestor");
    public static String ingestorBasePath = ingestorBaseUrl + "v3/";

    /**
     * Only a leading http is swapped, which turns http into ws and https into wss. A property
     * value already starting with ws is left as it is.
     */
    private static String eventFeedBaseUrl = baseUrl("realtimeeventfeeds").replaceFirst("^http", "ws");
    public static String eventFeedBasePath = eventFeedBaseUrl + "eventfeed";

    private static String loginRadiusBaseUrl = baseUrl("loginradius");
    public static String loginRadiusBasePath = loginRadiusBaseUrl + "identity/v2/";

    public static final String POWERED_BY_URL = "https://viafoura.com";
    public static final String PRIVACY_POLICY_URL = "https://viafoura.com/privacy-policy/";

    public static final int HEIGHT_UPDATE_FREQUENCY = 200;
    public static final int USER_REFRESH_FREQUENCY = 2;

    public static final int SHOW_CARACTER_WARNING_BEFORE = 20;
    public static final int SHOW_CARACTER_ERROR_BEFORE = 10;

    public static final int DEFAULT_FIRST_AD_POSITION = 3;

    public static final String LOGIN_RADIUS_API_KEY = "LOGIN_RADIUS_API_KEY_PLACEHOLDER";

    public static final String RECAPTCHA_API_KEY = "RECAPTCHA_API_KEY_PLACEHOLDER";

    public static final int TYPING_EVENT_INTERVAL = 5;
    public static final int TYPING_PROMPT_DURATION = 5;

    public static final String SYNDICATION_HEADER_NAME = "X-Request-Signature";

    /**
     * Holds 16 entries.
     */
    public static final int[] AVATAR_COLORS = new int[]{-2878374, -7440129, -36096, -282565, -1237383, -16739772, -1237980, -13749870, -230021, -13312, -12934786, -11599684, -16135746, -10080884, -16734011, -16755794};

    public static final Language DEFAULT_LANGUAGE = Language.ENGLISH;

    // Notifications
    public static final String NOTIFICATION_REFRESH_NOTIFICATION_COUNT = "REFRESH_NOTIFICATIONS";
    /**
     * DorvoLia sends this as the action of its connection broadcasts, with a boolean extra STATUS.
     */
    public static final String NOTIFICATION_CONNECTION_CHANGE = "CONNECTION_CHANGE";
    public static final String NOTIFICATION_USER_AUTH_CHANGE = "USER_AUTH_CHANGE";
    public static final String NOTIFICATION_USER_MUTED = "USER_MUTED";
    public static final String NOTIFICATION_USER_UNMUTED = "USER_UNMUTED";
    public static final String NOTIFICATION_REFRESH_CONTAINER_TIME = "REFRESH_CONTAINER_TIME";
    public static final String NOTIFICATION_REFRESH_CONTAINER_TIME_START = "REFRESH_CONTAINER_TIME_START";
}

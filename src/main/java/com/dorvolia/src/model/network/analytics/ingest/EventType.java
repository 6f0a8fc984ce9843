/*
 * Gathers string identifiers for analytics event types, covering login and signup outcomes, load
 * more and pagination clicks, page and container views, ad tracking, conversation starter
 * activity, A/B tests and live questions. Every value begins with the analytics. prefix, but the
 * rest of the value mixes snake_case, camelCase and dotted forms.
 */
package com.dorvolia.src.model.network.analytics.ingest;

public class EventType {
    public static final String LOGIN_SUCCESS = "analytics.login_success";
    public static final String LOGIN_FAILURE = "analytics.login_failure";
    public static final String LOAD_MORE_INITIAL_HEIGHT_CLICK = "analytics.load_more_initial_height_click";
    public static final String LOAD_MORE_CLICK = "analytics.load_more_click";
    public static final String CHAT_PAGINATION = "analytics.chatPagination";
    public static final String LOGOUT = "analytics.logout";
    public static final String PASSWORD_RESET = "analytics.password_reset";
    /**
     * Shares its name with EventAttemptedAction.SIGNUP but holds a different value, so qualify it
     * by its class wherever both classes are in use.
     */
    public static final String SIGNUP = "analytics.signup";
    public static final String ENGAGE = "analytics.engage";
    public static final String INTERACTION = "analytics.interaction";
    public static final String SORT_COMMENTS = "analytics.sortComments";
    /**
     * The value ends in view rather than page_view, and the ad constants below use track names, so
     * neither names nor values can be derived from one another.
     */
    public static final String PAGE_VIEW = "analytics.view";
    public static final String CONTAINER_LOAD = "analytics.container.load";
    public static final String AD_CODE = "analytics.trackAdCode";
    public static final String AD_LOAD = "analytics.trackAd";
    public static final String AD_VIEW = "analytics.trackAdView";
    public static final String CONVERSATION_STARTER_CLICK = "analytics.conversation_starter_click";
    public static final String CONVERSATION_STARTER_VIEW = "analytics.conversation_starter_view";
    public static final String CONVERSATIONS_BELL_CLICK = "analytics.conversations_bell_click";
    public static final String TRAY_TRIGGER_CLICK = "analytics.tray_trigger_click";
    public static final String AB_TEST = "analytics.ab_test";
    public static final String ATTEMPTED_ACTION = "analytics.attempted_action";
    public static final String CONVERSATION_STARTER_LOAD = "analytics.conversation_starter_load";

    public static final String LIVEQUESTIONS_EVENT_VIEWED = "analytics.livequestions_event_viewed";
    public static final String LIVEQUESTIONS_CREATE_EVENT_CLICKED = "analytics.livequestions_create_event_clicked";
}

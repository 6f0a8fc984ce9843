/*
 * Gathers string identifiers for user actions such as following conversations or users, muting,
 * commenting, voting on or flagging live comments, chat messages and live questions, signing up
 * and logging in. The class holds only public static final constants, so callers use the values
 * directly without creating an instance.
 */
package com.dorvolia.src.model.network.analytics.ingest;

public class EventAttemptedAction {

    public static final String FOLLOW_CONVERSATION = "follow_conversation";

    public static final String PROFILE_MUTE_USER = "profile_mute_user";

    public static final String PROFILE_FOLLOW_USER = "profile_follow_user";

    public static final String COMMENT_BOX_CLICK = "comment_box_click";

    public static final String COMMENT_REPLY_CLICK = "comment_reply_click";

    public static final String COMMENT_POST = "comment_post";

    /**
     * The three live comment actions carry a livecomments_comment_ prefix in their values that the
     * constant names leave out, so code that matches raw strings must use the values, not the
     * names.
     */
    public static final String COMMENT_LIKED = "livecomments_comment_like";

    public static final String COMMENT_DISLIKED = "livecomments_comment_dislike";

    public static final String COMMENT_FLAG = "livecomments_comment_flag";

    public static final String LIVECHAT_LIKED = "livechat_message_like";

    public static final String LIVECHAT_DISLIKED = "livechat_message_dislike";

    public static final String LIVECHAT_FLAG = "livechat_message_flag";

    public static final String LOGIN = "login";
    public static final String SIGNUP = "signup";
    public static final String TRAY_PROFILE_CLICK = "tray_profile_click";
    public static final String TRAY_COMMUNITY_CLICK = "tray_community_click";

    public static final String TOPIC_FOLLOW = "topic_follow";
    public static final String LIVEQUESTIONS_POST = "livequestions_post";
    public static final String LIVEQUESTIONS_REPLY = "livequestions_reply";
    public static final String LIVEQUESTIONS_LIKE = "livequestions_like";
    public static final String LIVEQUESTIONS_DISLIKE = "livequestions_dislike";
    public static final String LIVEQUESTIONS_FLAG = "livequestions_flag";
}

/*
 * Gathers string identifiers for widget kinds, each value prefixed vf- and hyphenated; the class
 * holds only public static final constants.
 */
package com.dorvolia.src.model.network.analytics.ingest;

public class WidgetType {
    public static final String CONTENT_RECIRCULATION = "vf-content-recirculation";
    /**
     * The value drops the live word from the name, while LIVE_REVIEWS below keeps it but writes
     * livereviews without a hyphen.
     */
    public static final String LIVE_CONVERSATIONS = "vf-conversations";
    public static final String SHAREBAR = "vf-sharebar";
    public static final String LIVECHAT = "vf-livechat";
    public static final String TRENDING_ARTICLES = "vf-trending-articles";
    public static final String TRAY_TRIGGER = "vf-tray-trigger";
    public static final String CONVERSATION_STARTER = "vf-conversation-starter";
    public static final String LIVE_REVIEWS = "vf-livereviews";
    public static final String STANDALONE_AD = "vf-standalone-ad";
    public static final String LIVE_BLOG = "vf-live-blog";
    public static final String LIVEQUESTIONS = "vf-livequestions";

}

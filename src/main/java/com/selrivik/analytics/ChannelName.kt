/*
 * Channel and section names, each holding display text in value; most are lowercase, and some
 * contain spaces or hyphens.
 */
package com.selrivik.analytics

enum class ChannelName(val value: String) {
    HOME("home"),
    SHOP("shop"),
    SETTINGS("settings"),
    APPEARANCE("appearance"),
    TEXT_SIZE("text size"),
    AUTO_PLAY_MEDIA("auto-play media"),
    NOTIFICATIONS("notifications"),
    LIVE("live"),
    MENU("menu"),
    MEMBERSHIP("membership"),
    SUPPORT("support"),
    BUYING("buying"),
    /**
     * This is the only value with capitals, and it does not follow the constant name.
     */
    MY_GBN("Acme Membership"),
    SUCCESSFUL_PURCHASE("successful purchase"),
    SHOW("show"),
    SCHEDULE("schedule"),
}

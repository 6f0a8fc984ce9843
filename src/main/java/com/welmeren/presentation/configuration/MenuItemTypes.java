/*
 * Named kinds of menu entry; the enum holds only constants, no data or behaviour.
 */
package com.welmeren.presentation.configuration;

public enum MenuItemTypes {
    SECTION,
    EPG,
    LIVE,
    LIVE_RADIO,
    MY_VIDEOS,
    DOWNLOADS,
    WATCHLIST,
    LIVE_EVENTS,
    ART_PAD,
    BIRTHDAYS,
    ARTICLES,
    WEBVIEW,
    OVERFLOW
}

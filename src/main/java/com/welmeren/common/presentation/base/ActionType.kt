/*
 * Two action kinds, download and watchlist, as plain enum constants.
 */
package com.welmeren.common.presentation.base

enum class ActionType {
    DOWNLOAD,
    WATCHLIST
}

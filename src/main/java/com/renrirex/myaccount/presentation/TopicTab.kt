/*
 * Pairs each topics tab with its FavouriteKind; SECTIONS maps to Topics.
 */
package com.renrirex.myaccount.presentation

import com.renrirex.domain.models.FavouriteKind

enum class TopicTab(val kind: FavouriteKind) {
    SHOWS(FavouriteKind.Shows),
    SECTIONS(FavouriteKind.Topics),
    PRESENTERS(FavouriteKind.Presenters)
}

/*
 * Holds one live event for display. The constructor takes the event's fixed data. The mutable
 * labels, flags and access options in the body start as null or false and are set after
 * construction by whatever fills the model. It is a plain class rather than a data class, so two
 * instances are equal only when they are the same object.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.LiveEventStatus
import com.welmeren.common.data.models.api.models.rentals.Tvod
import org.joda.time.DateTime
import java.util.Date

/**
 * Of the constructor values, only status can be reassigned. The id, title, type and image default
 * to an empty string rather than null, so readers must handle both.
 */
class LiveEventItemUiModel(
    val id: String? = "",
    val title: String? = "",
    val subtitle: String? = null,
    val description: String? = null,
    val uvid: String? = null,
    val venue: String? = null,
    val type: String? = "",
    var status: LiveEventStatus? = null,
    val image: String? = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val entitlements: List<String>? = null,
    val tvod: List<Tvod>? = null,
    val liveEventTileType: LiveEventTileType = LiveEventTileType.EVENT,
    val externalId: String? = null,
    ) {

    var primaryLabel: String? = null
    var secondaryLabel: String? = null
    var tertiaryLabel: String? = null
    var quaternaryLabel: String? = null
    var startLabel: String? = null
    var endLabel: String? = null
    var featured: Boolean = false
    var hidden: Boolean = false
    var saved: Boolean = false
    var pinned: Boolean = false
    var notified: Boolean = false
    var replay: Boolean = false
    var recorded: Boolean = false
    var premium: Boolean = false
    var free: Boolean = false
    /**
     * It starts as LIVE_EVENT but is nullable and mutable, so a caller may change it or clear it.
     */
    var tileType: TileType? = TileType.LIVE_EVENT
    var tags: List<String>? = null
    var replayUrl: String? = null
    // What the event's page offers, worked out from the account and the event's access
    var canWatch: Boolean = false
    /**
     * Like canWatch, each show flag starts false, so the event offers no action until these are
     * set.
     */
    var showPurchase: Boolean = false
    var showRegister: Boolean = false
    var showSubscribe: Boolean = false
    var showSubscribeMessage: Boolean = false
    var showUnavailable: Boolean = false
    var seriesTitle: String? = null
    // The event's video id, which its stream is requested for
    val vodUrl: String? get() = uvid
    // Start date as a Joda DateTime, or null when there is no start date
    val startDateTime: DateTime? = if (startDate != null) DateTime(startDate) else null
}

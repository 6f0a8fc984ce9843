package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName
import com.welmeren.common.data.models.api.models.rentals.Tvod
import java.util.Date

/**
 * One item of a rail: a show, series, channel, programme, live event, link...
 */
class Tile(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("synopsis") var synopsis: String? = null,
    @SerializedName("uvid") var uvid: String? = null,
    @SerializedName("venue") var venue: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("asset_type") var assetType: String? = null,
    @SerializedName("status") var liveEventStatus: LiveEventStatus? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("start") val start: Date? = null,
    @SerializedName("end") val end: Date? = null,
    @SerializedName("aired") var aired: Date? = null,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("entitlements") var entitlements: List<String>? = null,
    @SerializedName("tvod") var tvod: List<Tvod>? = null,
    @SerializedName("external_id") var externalId: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("logo_position") var logoPosition: String? = null,
    @SerializedName("tag_url") var tagUrl: String? = null,
    @SerializedName("tag_position") var tagPosition: String? = null,
    @SerializedName("channel_name") var channelName: String? = null,
    @SerializedName("channel_title") var channelTitle: String? = null,
    @SerializedName("episode_title") var episodeTitle: String? = null,
    @SerializedName("episode") var episode: String? = null,
    @SerializedName("episodes") var episodes: String? = null,
    @SerializedName("season") var season: Int? = null,
    @SerializedName("series_id") var seriesId: String? = null,
    @SerializedName("series_title") var seriesTitle: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("replay_id") var replayId: String? = null,
    @SerializedName("blackout") var isBlackout: Boolean? = null,
    @SerializedName("guidance") var guidance: String? = null,
    @SerializedName("rating") var rating: String? = null,
    @SerializedName("stream") var stream: Stream? = null,
    @SerializedName("artist_name") var artistName: String? = null,
    @SerializedName("moov_digital_id") var moovDigitalId: String? = null,
    @SerializedName("downloadable") var downloadable: Int? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("show_all") var showAll: String? = null,
    @SerializedName("playback_warning_message") var playbackWarningMessage: String? = null,
    @SerializedName("expiry_reminder") var expiryReminder: String? = null,
    @SerializedName("published_url") var publishedUrl: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("genre") var genre: String? = null
)

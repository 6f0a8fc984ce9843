/*
 * Describes one item in a live questions thread as Gson reads it from a JSON response, with each
 * property bound to its snake_case key by @SerializedName. Ids tie the item to its section,
 * container, thread, parent and author, while counters, flags and states carry its voting and
 * moderation status. Content type, state, actions and metadata are parsed through their own types.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * Properties declared var, such as the counters, the pinned and picked flags and the state, can be
 * changed in place after parsing. Because this is a data class, equals, hashCode and copy cover
 * every property, so changing one alters the object's equality.
 */
data class LiveQuestionsContentResponse(
    @SerializedName("section_uuid") val sectionUUID: String?,
    @SerializedName("content_container_uuid") val contentContainerUUID: String,
    @SerializedName("thread_uuid") val threadUUID: String,
    @SerializedName("parent_uuid") val parentUUID: String,
    @SerializedName("parent_actor_uuid") val parentActorUUID: String?,
    @SerializedName("content_uuid") val contentUUID: String,
    @SerializedName("actor_uuid") val actorUUID: String,
    @SerializedName("content") var content: String,
    @SerializedName("time") val time: Long,
    @SerializedName("date_created") val dateCreated: Long,
    @SerializedName("date_last_answered") val dateLastAnswered: String?,
    @SerializedName("content_type") val contentType: LiveQuestionsContentType,
    @SerializedName("origin") val origin: String?,
    @SerializedName("actions") var actions: List<LiveQuestionsAction>,
    @SerializedName("state") var state: LiveQuestionsState,
    @SerializedName("simplified_state") var simplifiedState: LiveQuestionsState,
    @SerializedName("state_reasons") val stateReasons: List<String>,
    @SerializedName("total_likes") var totalLikes: Long,
    @SerializedName("total_dislikes") var totalDislikes: Long,
    @SerializedName("is_edited") var isEdited: Boolean,
    @SerializedName("is_pinned") var isPinned: Boolean,
    @SerializedName("is_picked") var isPicked: Boolean,
    @SerializedName("is_actor_ghostbanned") val isActorGhostbanned: Boolean,
    @SerializedName("total_replies") var totalReplies: Long,
    @SerializedName("total_direct_replies") var totalDirectReplies: Long,
    @SerializedName("total_inactive_active_flags") var totalInactiveActiveFlags: Long?,
    @SerializedName("total_flags") var totalFlags: Long,
    @SerializedName("total_banned_replies") val totalBannedReplies: Long,
    @SerializedName("metadata") val metadata: LiveQuestionsMetadataResponse?
)

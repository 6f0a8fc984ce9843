/*
 * Collects shared string constants, mostly keys and one value for the embed player context. As
 * const vals, they are inlined at compile time.
 */
package com.zendevia.common

object CommonConstants {
    const val KEY_GUEST_ID = "guest_id"
    const val KEY_VISITOR_ID = "visitor_id"
    /**
     * The leading underscore is part of the key string and must be kept wherever this key is
     * matched.
     */
    const val KEY_LIVESTREAM_ID = "_live_stream_id"
    const val KEY_VIDEO_ID = "_video_id"
    const val KEY_VIDEO_PLAY_ID = "video_play_id"
    const val KEY_OAUTH_APP_UID = "oauth_app_uid"
    const val KEY_PLAYLIST_ID = "_playlist_id"
    const val VALUE_CONTEXT_EMBED_PLAYER = "embed_player"
    const val KEY_CHANNEL_ID = "_channel_id"
    const val KEY_APP_CONTEXT_TYPE = "app_context_type"
    const val KEY_PRESENTATION = "presentation"
    const val KEY_LIVESTREAM_STATUS = "live_stream_status"
    const val KEY_INTERACTIVE_INTERACTION_ID = "_interactive_interaction_id"
    const val KEY_INTERACTIVE_INTERACTION_RESPONSE = "interactive_interaction_response"
    const val KEY_INTERACTION_GIVEAWAY_PROMPT = "prompt"
}

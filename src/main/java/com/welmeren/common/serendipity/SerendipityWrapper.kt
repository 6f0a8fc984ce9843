/*
 * Wraps the Serendipity SDK client behind one shared instance. It reports plays and card opens as
 * consumption events, forwards push messages and tokens, and grants consents. The constructor
 * configures the SDK with credentials read from string resources and then creates the client.
 * trackPlay and trackCardClick copy fields into a PlaybackItem and pass it to sendConsumption.
 * sendConsumption builds a JSON metadata object and a Consumption, then hands them to the client
 * with a listener that only logs the result.
 */
package com.welmeren.common.serendipity

import android.content.Context

import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem

import resources.AppConstants
import com.welmeren.common.SingletonHolder

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class SerendipityWrapper(private val context: Context) : BaseSerendipityWrapper() {
    /**
     * Every use goes through a safe call, so each method is a no-op, or returns null or false,
     * while this is null.
     */
    private var core: com.norrilor.serendipity.api.Serendipity? = null

    companion object {
        // One holder is shared by every call
        private val holder = SingletonHolder<SerendipityWrapper, Context>(::SerendipityWrapper)

        /**
         * Lets Java callers call SerendipityWrapper.getInstance(context) without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(context: Context): SerendipityWrapper =
            holder.getInstance(context)
    }

    /**
     * The SDK is configured with client ID, secret and API key before the client is created on the
     * same context.
     */
    init {
        com.norrilor.serendipity.api.Serendipity.with(
            context,
            com.norrilor.serendipity.api.initialise.ClientConfiguration(
                context.resources.getString(AppConstants.SERENDIPITY_CLIENT_ID),
                context.resources.getString(AppConstants.SERENDIPITY_CLIENT_SECRET),
                context.resources.getString(AppConstants.SERENDIPITY_API_KEY)
            )
        )
        core = com.norrilor.serendipity.api.Serendipity(context)
    }

    /**
     * A null tile still sends an event built from an empty PlaybackItem. The content ID becomes
     * the VOD URL, which sendConsumption reads as the identifier.
     */
    fun trackPlay(playbackItem: TileItemUiModel?) {
        val item = PlaybackItem.builder()
        playbackItem?.getContentId()?.let { item.setVodUrl(it) }
        playbackItem?.getTitle()?.let { item.setTitle(it) }
        playbackItem?.getTileType()?.let { item.setTileType(it) }
        // Plays reported here are always marked as streamed, never downloaded.
        sendConsumption(
            item.build(),
            com.norrilor.serendipity.api.consumption.Consumption.Action.PLAY,
            false
        )
    }

    /**
     * An opened card (an article) is reported as a play of its page.
     */
    fun trackCardClick(card: CardUiModel) {
        val item = PlaybackItem.builder()
        card.publishedUrl?.let { item.setVodUrl(it) }
        card.title?.let { item.setTitle(it) }
        card.tileType?.let { item.setTileType(it) }
        sendConsumption(item.build(), com.norrilor.serendipity.api.consumption.Consumption.Action.PLAY, false)
    }

    fun sendConsumption(
        playbackItem: PlaybackItem?,
        action: com.norrilor.serendipity.api.consumption.Consumption.Action,
        isDownloaded: Boolean
    ) {
        // The watch time is the current instant.
        val cal =
            Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        cal.timeInMillis = System.currentTimeMillis()
        var timeWatched = cal.time
        val sourceType = if (isDownloaded)
            com.norrilor.serendipity.api.consumption.Consumption.Delivery.DOWNLOADED
        else
            com.norrilor.serendipity.api.consumption.Consumption.Delivery.STREAMED
        val jsonData = JSONObject()
        try {
            // Uses the replay URL unless it is null or empty, otherwise the VOD URL. For example,
            // replay "" and VOD "abc" give "abc". org.json's put with a null value removes the
            // key, so no content_id is written when both are null.
            jsonData.put("content_id", playbackItem?.getReplayUrl()?.ifEmpty { null } ?: playbackItem?.getVodUrl())
            jsonData.put("content_title", playbackItem?.getSubtitle())
            // The channel field is written only when the thumbnail is non-empty.
            if (!playbackItem?.getThumbnail()
                    .isNullOrEmpty()
            ) jsonData.put("content_channel", playbackItem?.getThumbnail())
            // A null item or tile type gives the string "null" here and false for content_isLive.
            jsonData.put("content_type", playbackItem?.getTileType().toString())
            jsonData.put("content_isLive", playbackItem?.getTileType() == TileType.LIVE)
            // Duration, season and episode are added only when positive. A null value counts as 0
            // and is omitted.
            if ((playbackItem?.getDurationSeconds() ?: 0L) > 0) jsonData.put(
                "content_duration", playbackItem?.getDurationSeconds()
            )
            if ((playbackItem?.getSeason() ?: 0) > 0) jsonData.put("content_season", playbackItem?.getSeason())
            if ((playbackItem?.getEpisode() ?: 0) > 0) jsonData.put("content_episode", playbackItem?.getEpisode())
        } catch (e: JSONException) {
            // Keys put before the failure stay, and the consumption is still sent.
            e.printStackTrace()
        }
        // The identifier falls back from replay URL to VOD URL to an empty string (an item's
        // missing URL is an empty one).
        val consumption = com.norrilor.serendipity.api.consumption.Consumption(
            playbackItem?.getReplayUrl()?.ifEmpty { null } ?: playbackItem?.getVodUrl() ?: "",
            action,
            sourceType,
            timeWatched,
            (playbackItem?.getDurationMillis() ?: 0),
            playbackItem?.getDurationSeconds() ?: 0,
            jsonData
        )
        // A new listener is created per event. Nothing is sent when core is null.
        core?.notifyConsumption(consumption, ConsumptionListener())
    }

    class ConsumptionListener : com.norrilor.serendipity.api.SerendipityListener {
        override fun onError(
            serendipityError: com.norrilor.serendipity.api.SerendipityError,
            errorString: String
        ) {
            // Errors are only logged at verbose level, with no retry.
            Timber.v("Serendipity consumption error: ${serendipityError.name} ~ $errorString")
        }

        override fun onSuccess() {
            Timber.v("Serendipity consumption success")
        }
    }

     /**
      * Returns null when either core or its adMeta is null.
      */
     fun getAdMetaKeys(): MutableSet<String>? {
         Timber.i("adMeta: ${core?.adMeta?.keys}")
         return core?.adMeta?.keys
    }

    fun receiveMessage(data: Map<String, String?>,
                       token: String
    ): Boolean {
        // Returns false when core is null, otherwise the SDK's own result for the message.
        return core?.onMessageReceived(data,token) ?: false
    }

    fun updateToken(token: String) {
        core?.onNewToken(token)
    }

    fun grantConsents() {
        // Consent is always reported as granted.
        core?.consentsGranted(true)
    }
}

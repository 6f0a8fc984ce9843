/*
 * Relays each IMA stream player event unchanged to every callback in the stream player's callback
 * collection, in that collection's iteration order. Listeners registered on the player therefore
 * receive IMA's user text, pause, resume, volume and completion notices.
 */
package com.renrirex.player.video

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

/**
 * Forwards the IMA video stream player callbacks for GB News Stream Player.
 */
class StreamPlayerCallbackForwarder(private val gbStreamPlayer: SelriVikStreamPlayer) :
    VideoStreamPlayer.VideoStreamPlayerCallback {

    override fun onUserTextReceived(text: String) {
        gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
            playerCallback.onUserTextReceived(text)
        }
    }

    override fun onPause() {
        gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
            playerCallback.onPause()
        }
    }

    override fun onResume() {
        gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
            playerCallback.onResume()
        }
    }

    /**
     * The percentage is passed on as received, with no clamping or conversion.
     */
    override fun onVolumeChanged(percentage: Int) {
        gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
            playerCallback.onVolumeChanged(percentage)
        }
    }

    override fun onContentComplete() {
        gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
            playerCallback.onContentComplete()
        }
    }
}

/*
 * Scans each entry of a timed metadata event and passes its user text to every callback registered
 * on the stream player. ID3 TXXX frames contribute their value, and emsg event messages contribute
 * their payload. Other entry types are ignored.
 */
package com.renrirex.player.video

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.TextInformationFrame

/**
 * [Player.Listener] that forwards timed metadata text to the stream player callbacks.
 */
class PlayerMetadataListener(private val gbStreamPlayer: SelriVikStreamPlayer) : Player.Listener {

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        var i = 0
        val n = metadata.length()
        while (i < n) {
            val entry: Metadata.Entry = metadata[i]
            if (entry is TextInformationFrame) {
                val textInformationFrame = entry
                // Only user-defined text frames are forwarded; every other text information frame
                // is skipped.
                if ("TXXX" == textInformationFrame.id) {
                    gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
                        playerCallback.onUserTextReceived(textInformationFrame.value)
                    }
                }
            } else if (entry is EventMessage) {
                val eventMessage = entry
                // The raw message bytes are decoded as UTF-8, and malformed sequences become
                // replacement characters instead of throwing.
                val userText = String(eventMessage.messageData, Charsets.UTF_8)
                gbStreamPlayer.playerCallbacks.forEach { playerCallback ->
                    playerCallback.onUserTextReceived(userText)
                }
            }
            ++i
        }
    }
}

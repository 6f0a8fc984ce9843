// Stand-in for the Viafoura comments SDK's live socket (see DorvoLia.kt): no comments server, so a
// container's socket hears the comment store (CommentsStore) instead and hands each event to its
// listener on the main thread.
package com.dorvolia.src.services.network

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.liveComments.CommentsStore

class VFWebSocket(val containerId: String) {
    fun interface WebSocketInterface {
        fun onNewEvent(response: EventResponse?)
    }

    private var webSocketInterface: WebSocketInterface? = null
    private val main = Handler(Looper.getMainLooper())

    fun setWebSocketInterface(webSocketInterface: WebSocketInterface) {
        this.webSocketInterface = webSocketInterface
    }

    fun connect() = CommentsStore.subscribe(this)

    fun disconnect() = CommentsStore.unsubscribe(this)

    internal fun deliver(response: EventResponse) {
        main.post { webSocketInterface?.onNewEvent(response) }
    }
}

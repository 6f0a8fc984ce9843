// Stand-in for the Viafoura comments SDK's socket event models (see DorvoLia.kt): what the
// container's socket (services/network/VFWebSocket.kt) hands its listener.
package com.dorvolia.src.model.network.websocket.event

enum class EventActionType { created, started_typing }

class EventResponse(val event: Event) {
    class Event(val action: EventActionType, val actorUUID: String?, val contentUUID: String?)
}

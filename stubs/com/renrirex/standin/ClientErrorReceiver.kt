// Stand-in for the identity API's client-error endpoint (POST gbnid/api/v1/client-errors at the
// renrirex.url.identity setting), which can't be had here: on the content stand-in's server (the
// one local host the app's base URLs point at), it keeps every report the app sends, in order.
package com.renrirex.standin

import com.renrirex.standin.ContentServer.Reply
import org.json.JSONObject

class ClientErrorReceiver(server: ContentServer) {
    /** The reports received: the request body (app, release, stack, message) and its access token. */
    val reports = mutableListOf<JSONObject>()

    init {
        server.route("POST", "/identity/gbnid/api/v1/client-errors") { request ->
            synchronized(reports) { reports += JSONObject(request.body).put("access_token", request.query["access_token"].orEmpty()) }
            Reply(201, "{}")
        }
    }
}

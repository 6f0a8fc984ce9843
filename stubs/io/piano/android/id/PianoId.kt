// Stand-in for the Piano ID sign-in SDK (not served by the registries here): it keeps the
// endpoint and application id it was started with; no sign-in server is contacted.
package io.piano.android.id

object PianoId {
    const val ENDPOINT_PRODUCTION = "https://id.piano.example"

    var endpoint: String? = null
        private set
    var aid: String? = null
        private set

    @JvmStatic
    fun init(endpoint: String, aid: String) {
        this.endpoint = endpoint
        this.aid = aid
    }
}

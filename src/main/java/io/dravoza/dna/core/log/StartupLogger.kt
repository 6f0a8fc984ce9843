package io.dravoza.dna.core.log

internal object StartupLogger {
    const val ENABLED = false
    const val TOKEN = "##Startup##"
    val DEFAULT_SCOPES = arrayOf(LogScope.MISC)

    var initTime = 0L

    // Startup logging is disabled: start() and log() do nothing.
    fun start() {
    }

    /**
     * The block is never invoked, so its string is never built.
     */
    fun log(block: () -> String) {
    }
}

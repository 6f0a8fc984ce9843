/*
 * Turns watchdog decisions into script calls. Each of the four methods writes a DEBUG log line
 * under the WATCHDOG scope when that level is enabled. It then hands a fixed script string, which
 * calls a function on Panama, to callExecutor. In the shown code, the battery watcher uses
 * activeP2P and suspendP2P, the CPU watcher uses peerPoolHigh, and the memory watcher uses
 * p2pCacheHigh.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

@DnaBean
class AdaptiveResourceHandler(private val callExecutor: CallExecutor) {
    fun activeP2P() {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        // The shouldLog check comes first, so the message is built only when DEBUG output is
        // enabled. The script call below runs either way.
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Enable P2P", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
        callExecutor.execute("Panama.activeP2P();")
    }

    fun suspendP2P() {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Disable P2P", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
        callExecutor.execute("Panama.suspendP2P();")
    }

    fun peerPoolHigh() {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "PeerPoolHigh event", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
        callExecutor.execute("Panama.peerPoolHigh();")
    }

    fun p2pCacheHigh() {
        val scopes = arrayOf(LogScope.WATCHDOG)
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "P2PCacheHigh event", null, scopes)
            Logger.sink.write(logLevel, "[DNA]", log)
        }
        callExecutor.execute("Panama.p2pCacheHigh();")
    }
}

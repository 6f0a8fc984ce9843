package com.zendevia.sdk

import com.zendevia.logger.LogLevel

/** Why FireworkSdk.init failed. */
sealed class FireworkInitError {
    object AlreadyInitializedError : FireworkInitError()
}

sealed class PlayerLaunchResult {
    object Success : PlayerLaunchResult()

    data class Failure(val message: String) : PlayerLaunchResult()
}

/** How the full-screen player activity is started. */
enum class FwPlayerActivityLaunchMode { SINGLE_TASK, SINGLE_INSTANCE, SINGLE_TASK_WITH_OWN_AFFINITY }

enum class FwLivestreamPlayerVersion { V1, V2 }

enum class FwVideoPlayerVersion { V1, V2 }

/** Which tracking events are sent: all, only the essential ones, or none. */
enum class FwTrackingLevel { ALL, ESSENTIAL_ONLY, NONE }

/** Receives the SDK's log lines meant for the host app. */
fun interface FwLogAppender {
    fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?)
}

/** This installation's guest user id, kept across launches. */
fun interface InternalUserIdProvider {
    fun getUserId(): String
}

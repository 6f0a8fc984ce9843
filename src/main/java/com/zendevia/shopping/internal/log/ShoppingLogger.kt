package com.zendevia.shopping.internal.log

import com.zendevia.logger.LogTarget
import com.zendevia.logger.Logger

/** The shopping module's log: warnings (also to the host app when told) and errors go to the SDK's logger. */
internal class ShoppingLogger {

    fun w(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = Logger.w("Shopping: $message", logTarget)

    fun e(message: String, throwable: Throwable?) = Logger.e("Shopping: $message", throwable)
}

/*
 * Sends funnelled errors to Sentry as ERROR-level events that carry the exception. Events for a
 * DnaException also use its details as the message, while other throwables get no explicit
 * message.
 */
package io.dravoza.dna.core.error

import io.sentry.SentryClient
import io.sentry.event.Event
import io.sentry.event.EventBuilder
import io.sentry.event.interfaces.ExceptionInterface

/**
 * Uses the injected client as it is, and nothing here configures or closes it.
 */
class SentryErrorFunnel(private val sentryClient: SentryClient) : ErrorFunnel {

    override fun sendDnaException(throwable: DnaException) {
        sentryClient.sendEvent(
                EventBuilder()
                        .withLevel(Event.Level.ERROR)
                        .withMessage(throwable.details)
                        .withSentryInterface(ExceptionInterface(throwable))
        )
    }

    override fun sendException(throwable: Throwable) {
        sentryClient.sendEvent(
                EventBuilder()
                        .withLevel(Event.Level.ERROR)
                        .withSentryInterface(ExceptionInterface(throwable))
        )
    }
}

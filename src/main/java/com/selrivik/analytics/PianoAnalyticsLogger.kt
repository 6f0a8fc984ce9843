/*
 * Turns an AnalyticsEvent into a name plus a map of string attributes and sends it through the
 * PianoAnalytics singleton. log reads the current user state and the first configured locale.
 * Premium status and user id reach extractAttributes only when that state is Success. The private
 * send extension turns each entry into a typed Property, sends the built Event and logs the pair
 * with Timber.
 */
package com.selrivik.analytics

import android.content.Context
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import javax.inject.Inject
import timber.log.Timber

class PianoAnalyticsLogger @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
    private val isPremiumUser: IsPremiumUserUseCase
) : AnalyticsLogger {

    override fun log(analyticsEvent: AnalyticsEvent) {
        // Takes the first entry of the configuration's locale list, which is the user's top
        // preference.
        val locale = context.resources.configuration.locales[0]

        val event =
            when (val userValue = userRepository.user.value) {
                is Result.Success -> analyticsEvent.name to analyticsEvent.extractAttributes(
                    isPremiumUser(),
                    userValue.data.userId,
                    locale
                )

                is Result.Error,
                Result.Loading ->
                    analyticsEvent.name to analyticsEvent.extractAttributes(
                        locale = locale
                    )
            }

        event.send()
    }

    private fun Pair<String, Map<String, String>>.send() {
        val pianoAnalytics = PianoAnalytics.getInstance()

        val event = Event.Builder(first)
            .properties(
                second.map {
                    when {
                        // access_status keeps its original case while other plain values are
                        // lowercased, so "Premium" stays "Premium" here but becomes "premium" in
                        // the else branch; "b:" values become true only for "true" in any case.
                        it.key == "access_status" -> Property(PropertyName(it.key), it.value)
                        // "b:" marks a boolean property; the prefix is not part of the name
                        it.key.startsWith("b:") -> Property(
                            PropertyName(it.key.removePrefix("b:")),
                            it.value.toBoolean()
                        )

                        else -> Property(PropertyName(it.key), it.value.lowercase())
                    }
                }
            )
            .build()
        pianoAnalytics.sendEvents(event)

        Timber.i("Piano analytics: Events to send: $this")
    }
}

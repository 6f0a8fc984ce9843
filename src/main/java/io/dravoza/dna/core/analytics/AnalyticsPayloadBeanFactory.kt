/*
 * Builds a SessionInformationAnalyticsReporter from the bean store's state manager and session
 * information, plus infrastructure, customer, sender-flag and STUN server values from the
 * configuration, and registers it in that same store.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration

internal fun registerSessionInformationBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // The reporter gets the TimespanKeeper held by the store rather than a new one.
    val timespanKeeper = beanStore.getBean(TimespanKeeper::class.java)

    beanStore.registerBean(SessionInformationAnalyticsReporter(
            beanStore.stateManager,
            beanStore.sessionInformation,
            dnaConfiguration.infrastructure,
            dnaConfiguration.customerProperties,
            dnaConfiguration.isStatsSender,
            dnaConfiguration.isControlSender,
            dnaConfiguration.getArrayStringConfiguration(Configurations.STUN_SERVERS),
            timespanKeeper
    ))
}

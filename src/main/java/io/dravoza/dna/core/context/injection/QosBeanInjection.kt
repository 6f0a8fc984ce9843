package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.registerSessionInformationBean
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.media.QosAnalyticsReporter

/**
 * This section contains all beans that need to be started only when we have to run the sdk in Qos Tester mode.
 */

internal fun BeanStore.registerQosTesterBeans(dnaConfiguration: DnaConfiguration) {

    // Registering a timespan keeper
    registerTimespanKeeper(this)

    // Registering the js error funnel
    registerErrorFunnelBean(this, dnaConfiguration)

    // Registering the session information
    registerSessionInformationBean(this, dnaConfiguration)

    registerCpuObserver(this, dnaConfiguration)

    registerVpnBean(this, dnaConfiguration)

    registerNetworkBean(this)

    registerSystemBean(this)

    // registerMediaBeans needs the TimespanKeeper registered above, and it registers the QosModule
    // that registerQosReporterBean reads.
    registerMediaBeans(dnaConfiguration)

    registerAnalyticsBeans(dnaConfiguration)

    // Must run after registerMediaBeans, because getBean<QosModule> relies on the default module
    // registered there when none was supplied.
    registerQosReporterBean(dnaConfiguration)

}

fun BeanStore.registerQosReporterBean(dnaConfiguration: DnaConfiguration) {
    val qosModule = getBean<QosModule>()
    QosAnalyticsReporter(qosModule, dnaConfiguration.isQosTester).also { registerBean(it) }
}

/*
 * Drives service loading for a playback session on top of the bean store. Construction registers
 * the initial beans. Each playback start cancels running jobs and calls asyncLoad, which sets
 * DNA_ACCESS_REQUESTED, registers the post-playback beans and fetches the configuration in the
 * background. The configuration then chooses between QoS-tester beans, with DNA disabled, and the
 * full DNA beans guarded by a loading timeout. close releases the store, clears the cached
 * services and cancels all three jobs.
 */
package io.dravoza.dna.core.context

import android.content.Context

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.QosModulePlaybackListener
import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.AnalyticsService
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.injection.registerDnaBeans
import io.dravoza.dna.core.context.injection.registerInitialBeans
import io.dravoza.dna.core.context.injection.registerPostPlaybackBeans
import io.dravoza.dna.core.context.injection.registerQosTesterBeans
import io.dravoza.dna.core.context.injection.updateInitialBeans
import io.dravoza.dna.core.context.loader.dnaAsyncLoad
import io.dravoza.dna.core.transfer.DnaBehaviourService

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.HttpUrl

class DnaContext(
    sessionInformation: SessionInformation,
    context: Context,
    routerUrl: HttpUrl,
    listener: BandwidthListener?,
    private val playerInteractor: PlayerInteractor,
    private val qosModule: QosModule?
) : BeanStore(sessionInformation, context), QosModulePlaybackListener {

    var analyticsService: AnalyticsService? = null
    var dnaBehaviourService: DnaBehaviourService? = null

    private var dnaAsyncLoaderJob: Job? = null
    private var loadingTimeoutJob: Job? = null
    private var postPlaybackBeanLoadJob: Job? = null

    init {
        registerInitialBeans(routerUrl, listener)
    }

    /**
     * Cancelling first stops an earlier load, timeout or delayed reload from running alongside the
     * new load.
     */
    override fun onPlaybackStarted() {
        cancelInflightJobs()
        asyncLoad()
    }

    private fun cancelInflightJobs() {
        loadingTimeoutJob?.cancel()
        dnaAsyncLoaderJob?.cancel()
        postPlaybackBeanLoadJob?.cancel()
    }

    private fun initPostPlaybackBeans() {
        registerPostPlaybackBeans(qosModule, playerInteractor)
        // These services are cached after registration so they can be read as fields; close sets
        // them back to null.
        analyticsService = getBean<AnalyticsService>()
        dnaBehaviourService = getBean<DnaBehaviourService>()
    }

    private fun asyncLoad() {
        stateManager.updateState(State.DNA_ACCESS_REQUESTED)
        initPostPlaybackBeans()
        dnaAsyncLoaderJob = dnaAsyncLoad(
            weakContext,
            stateManager,
            getBean<Call.Factory>("backendOkHttpClient"),
            getBean(),
            sessionInformation,
            { dnaConfiguration ->
                if (!coroutineContext.isActive) return@dnaAsyncLoad

                stateManager.updateState(if (dnaConfiguration.isQosTester) State.QOS_TESTER else State.DNA_ACCESS_GRANTED)

                updateInitialBeans(dnaConfiguration)

                if (!dnaConfiguration.isQosTester) {
                    // The timeout starts before the DNA beans are registered, so its delay also
                    // runs during their setup.
                    triggerLoadingTimeout(dnaConfiguration)
                    registerDnaBeans(this, dnaConfiguration)
                } else {
                    disableDna()
                    registerQosTesterBeans(dnaConfiguration)
                }
            }
        )
    }

    internal fun triggerPostPlaybackBeanLoadJob() {
        // After waiting DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT, this job runs asyncLoad as a child on
        // Dispatchers.Default. Cancelling postPlaybackBeanLoadJob before the wait ends therefore
        // stops the reload. This path does not cancel earlier jobs first.
        postPlaybackBeanLoadJob = GlobalScope.launch(getBean()) {
            delay(DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT)
            launch(Dispatchers.Default) {
                asyncLoad()
            }
        }
    }

    override fun close() {
        super.close()
        dnaBehaviourService = null
        analyticsService = null
        cancelInflightJobs()
    }

    private fun triggerLoadingTimeout(dnaConfiguration: DnaConfiguration) {
        val timeOut = (dnaConfiguration.getNumericConfiguration(Configurations.DNA_LOADING_TIMEOUT)).toLong()
        // With a configured timeout of 5000, the check runs after 5000 ms. Only a state still at
        // LOADING or DNA_ACCESS_GRANTED becomes LOADING_FAILED; a state that has moved on is left
        // alone.
        loadingTimeoutJob = GlobalScope.launch(getBean()) {
            delay(timeOut)
            if (stateManager.currentState == State.LOADING || stateManager.currentState == State.DNA_ACCESS_GRANTED) {
                stateManager.updateState(State.LOADING_FAILED)
            }
        }
    }

    internal companion object {
        /**
         * This is 10000 ms, or ten seconds, before triggerPostPlaybackBeanLoadJob reruns the load.
         */
        const val DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT = 1 * 10000L
    }
}

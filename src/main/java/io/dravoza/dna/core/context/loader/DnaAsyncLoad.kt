/*
 * Runs the activation sequence for one session in a coroutine and either passes a finished
 * DnaConfiguration to the success callback or records a refusal state. Control moves through the
 * availability-zone call, the activator request and the injected configuration request on the
 * supplied Call.Factory. Each gating check throws ActivationException, and the catch at the end
 * passes its state to StateManager. Draws from rollDice decide activation and which reporting
 * features are turned on. The launched context must carry a DnaCoroutineContext, whose backendUrl
 * is used to build the Infrastructure.
 */
package io.dravoza.dna.core.context.loader

import android.content.Context
import io.dravoza.dna.core.State
import io.dravoza.dna.core.WebrtcSharedLibBinder
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.Infrastructure
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.getConfiguration
import io.dravoza.dna.core.utils.isLowRamDevice
import io.dravoza.dna.core.utils.isVpnConnected
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import kotlin.coroutines.CoroutineContext

/**
 * Returns the launched Job. Cancelling it ends the sequence with no state change, because
 * CancellationException is caught and ignored.
 */
fun dnaAsyncLoad(
        androidContextRef: WeakReference<Context>,
        stateManager: StateManager,
        callFactory: Call.Factory,
        context: CoroutineContext,
        sessionInformation: SessionInformation,
        success: suspend (DnaConfiguration) -> Unit
): Job =
        GlobalScope.launch(context) {
            try {

                // Runs before the activator request and its result is not read here. A failure
                // goes to the generic catch and ends in ACTIVATION_FAILED.
                callFactory.loadAvailabilityZone(sessionInformation)

                val activatorInfo = callFactory.activatorRequest(sessionInformation)

                // The peer id and token are stored before the gating checks, so they stay on the
                // session even when activation is refused.
                sessionInformation.setPeerInfos(activatorInfo.peerId, activatorInfo.token)

                // The checks run in this order and the first match decides the state. For example,
                // a bypassed session reports DISABLED_BY_BYPASS even if its quota is also reached.
                if (activatorInfo.bypassed) {
                    throw ActivationException(State.DISABLED_BY_BYPASS)
                } else if (!activatorInfo.backendCounts.contentActivated) {
                    throw ActivationException(State.DISABLED_BY_ACTIVATION_THRESHOLD)
                } else if (activatorInfo.backendCounts.usageQuotaReached) {
                    throw ActivationException(State.USAGE_QUOTA_REACHED)
                } else if (rollDice() > activatorInfo.customerProperties.activationRatio) {
                    throw ActivationException(State.DISABLED_BY_ACTIVATION_RATIO)
                } else {

                    val injectedConf = callFactory.injectedConfRequest(sessionInformation)

                    val forceLowConnectiondevices: Boolean =
                            injectedConf.nativeConf.booleanConfigurations.getConfiguration(Configurations.ENABLE_LOW_CAPACITY_DEVICES)

                    // ENABLE_LOW_CAPACITY_DEVICES overrides the low-RAM refusal. A collected
                    // Android context counts as not low-RAM.
                    if (!forceLowConnectiondevices && isLowRamDevice(androidContextRef)) {
                        throw ActivationException(State.DISABLED_FOR_INSUFFICIENT_CAPACITY)
                    }
                    val forceVpn: Boolean =
                            injectedConf.nativeConf.booleanConfigurations.getConfiguration(Configurations.FORCE_QOS_TESTER_ON_VPN)

                    val forceVpnDisable: Boolean =
                            injectedConf.nativeConf.getBooleanConfiguration(Configurations.KILL_ON_VPN_ACTIVATION)

                    val isVpnConnected = isVpnConnected(androidContextRef)

                    // Stops activation only when the VPN kill switch is set, the QoS tester is not
                    // forced on VPN, and a VPN is connected. Forcing the tester on VPN therefore
                    // wins over the kill switch.
                    if (!forceVpn && forceVpnDisable && isVpnConnected) {
                        throw ActivationException(State.DEFINITELY_DISABLED, message = "Interrupt SDK activation due to VPN")
                    }

                    sessionInformation.apply {
                        peerAgentConfLabel = injectedConf.peerAgentConfLabel
                        sdkConfLabel = injectedConf.sdkConfLabel
                    }

                    // Copies the SSAI variant into customerProperties so that it reaches the
                    // success callback inside DnaConfiguration.
                    activatorInfo.customerProperties.ssaiVariant = injectedConf.nativeConf.stringConfigurations.getConfiguration(Configurations.HLS_SSAI_VARIANT)

                    val dnaCoroutineContext: DnaCoroutineContext? = coroutineContext[DnaCoroutineContext.Key]
                    // The !! throws if the coroutine context has no DnaCoroutineContext. That
                    // exception goes to the generic catch and ends in ACTIVATION_FAILED.
                    val infrastructure: Infrastructure = Infrastructure(
                            dnaCoroutineContext!!.backendUrl,
                            activatorInfo.backendPaths.signalingPath,
                            activatorInfo.backendPaths.trackerPath,
                            activatorInfo.backendPaths.klaraPath)
                    val qosTesterRatio: Double =
                            injectedConf.nativeConf.numberConfigurations.getConfiguration(Configurations.QOS_TESTER_RATIO).toDouble()
                    val statsSenderRatio: Double =
                            injectedConf.nativeConf.numberConfigurations.getConfiguration(Configurations.ANALYTICS_STATS_SENDER_RATIO).toDouble()
                    val controlSenderRatio: Double =
                            injectedConf.nativeConf.numberConfigurations.getConfiguration(Configurations.ANALYTICS_CONTROL_SENDER_RATIO).toDouble()
                    val connectionSenderRatio: Double =
                            injectedConf.nativeConf.numberConfigurations.getConfiguration(Configurations.ANALYTICS_CONNECTION_SENDER_RATIO).toDouble()

                    val enableQosTester: Boolean =
                            //Always test if VPN present and QoS tester forced on VPN
                            (forceVpn && isVpnConnected) || rollDice() < qosTesterRatio
                    // loadNativeIfNeeded runs only after every gating check has passed and only
                    // while the Android context is still reachable.
                    val context = androidContextRef.get() ?: throw ActivationException(State.ANDROID_CONTEXT_DEALLOCATED)
                    WebrtcSharedLibBinder.loadNativeIfNeeded(context)

                    // Each flag draws its own roll. When the QoS tester is on, stats are forced on
                    // and control and connection are forced off. With no tester and
                    // controlSenderRatio 0.1, about one session in ten enables control.
                    val enableStats: Boolean = enableQosTester || (rollDice() < statsSenderRatio)
                    val enableControl = !enableQosTester && (rollDice() < controlSenderRatio)
                    val enableConnection = !enableQosTester && (rollDice() < connectionSenderRatio)

                    success(DnaConfiguration(
                            enableQosTester,
                            enableStats,
                            enableControl,
                            enableConnection,
                            sessionInformation,
                            activatorInfo.customerProperties,
                            infrastructure,
                            injectedConf.nativeConf))

                }
            } catch (th: CancellationException) {
            } catch (th: ActivationException) {
                stateManager.updateState(th.state)
            } catch (e: Exception) {
                // If the context has no CoroutineExceptionHandler, the wrapped error is dropped
                // and only the state changes.
                this.coroutineContext[CoroutineExceptionHandler]?.handleException(this.coroutineContext,
                        DnaInitializationException("Dna initialization exception.",
                                "Impossible to initialize properly DNA client, cause:${e.message}", e))
                stateManager.updateState(State.ACTIVATION_FAILED)
            }

        }

/**
 * Returns false instead of throwing when the Android context has been collected.
 */
private fun isVpnConnected(androidContextRef: WeakReference<Context>) =
        androidContextRef.get()?.isVpnConnected()
                ?: false

private fun isLowRamDevice(androidContextRef: WeakReference<Context>) = androidContextRef.get()?.isLowRamDevice()
        ?: false

/**
 * Creates and seeds a new SHA1PRNG instance on every call and returns a double in [0.0, 1.0). If
 * dnaAsyncLoad hits NoSuchAlgorithmException, it ends in ACTIVATION_FAILED.
 */
@Throws(NoSuchAlgorithmException::class)
fun rollDice(): Double {
    return SecureRandom.getInstance("SHA1PRNG").run {
        setSeed(UUID.randomUUID().toString().toByteArray(Charset.forName("UTF-8")))
        nextDouble()
    }
}

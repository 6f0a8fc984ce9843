/*
 * Receives battery and charger broadcasts, keeps a low-battery flag, and splits elapsed time into
 * plugged and unplugged totals. onReceive sets the flag directly and sends charger connect or
 * disconnect events to powerStatusChange. That method charges the timer's reading to the status
 * that was current, then switches status. getPowerMetrics flushes the current period, returns
 * whole seconds and resets both totals. The totals only change under this instance's lock.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.context.bean.BroadcastReceiverBean

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class BatteryObserver(initPowerStatus: PowerStatus,
                               private val timer: Timer = Timer()
) : BroadcastReceiverBean() {

    @Volatile
    private var timeSpentPluggedInMs = 0L
    @Volatile
    private var timeSpentUnpluggedInMs = 0L

    private val lowBattery = AtomicBoolean()

    @Volatile
    private var currentPowerStatus: PowerStatus = initPowerStatus

    val powerStatus: PowerStatus
        get() = currentPowerStatus

    val isLowBattery: Boolean
        get() = lowBattery.get()

    @Synchronized
    fun getPowerMetrics(): PowerMetrics {
        powerStatusChange(currentPowerStatus)

        // Conversion truncates, e.g. 2999 ms gives 2 s; the leftover 999 ms is lost because the
        // total is zeroed on the next line.
        val timeSpentPluggedInSec = TimeUnit.MILLISECONDS.toSeconds(timeSpentPluggedInMs)
        timeSpentPluggedInMs = 0
        val timeSpentUnpluggedInSec = TimeUnit.MILLISECONDS.toSeconds(timeSpentUnpluggedInMs)
        timeSpentUnpluggedInMs = 0

        return PowerMetrics(timeSpentPluggedInSec,
                timeSpentUnpluggedInSec)
    }

    /**
     * These four actions are the only ones onReceive handles; any other intent falls through its
     * when with no effect.
     */
    override fun intentFilter() =
            IntentFilter().also {
                it.addAction(Intent.ACTION_BATTERY_LOW)
                it.addAction(Intent.ACTION_BATTERY_OKAY)
                it.addAction(Intent.ACTION_POWER_CONNECTED)
                it.addAction(Intent.ACTION_POWER_DISCONNECTED)
            }


    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BATTERY_LOW -> lowBattery.set(true)
            Intent.ACTION_BATTERY_OKAY -> lowBattery.set(false)
            Intent.ACTION_POWER_CONNECTED -> powerStatusChange(PowerStatus.PLUGGED)
            Intent.ACTION_POWER_DISCONNECTED -> powerStatusChange(PowerStatus.UNPLUGGED)
        }
    }

    @Synchronized
    private fun powerStatusChange(newStatus: PowerStatus) {
        when (currentPowerStatus) {
            // Any status other than PLUGGED is counted as unplugged time.
            PowerStatus.PLUGGED -> timeSpentPluggedInMs += timer.elapsedMillis()
            else -> timeSpentUnpluggedInMs += timer.elapsedMillis()
        }
        currentPowerStatus = newStatus
    }
}

/*
 * Exposes battery facts for analytics: presence, charge level, charger state, power-save mode and
 * low-battery state. It also reports plugged and unplugged time from a BatteryObserver that it
 * registers on creation and unregisters in close. Level, charger state and presence come from the
 * sticky ACTION_BATTERY_CHANGED intent, which registerReceiver returns when given a null receiver.
 * Context and PowerManager are held weakly, so once they are gone each reading falls back to 0 or
 * false.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import java.lang.ref.WeakReference

import org.json.JSONObject

class BatteryService(context: Context, powerManager: PowerManager) : AnalyticsReporter, AutoCloseable {

    private val weakContext = WeakReference(context)
    private val weakPowerManager = WeakReference(powerManager)

    /**
     * Calls isPlugged during construction, which works only because weakContext is declared above
     * this line.
     */
    private val batteryObserver = BatteryObserver(if (isPlugged) PowerStatus.PLUGGED else PowerStatus.UNPLUGGED)

    /**
     * Evaluated once; if the context or intent is missing, false is cached for good.
     */
    val hasBattery: Boolean by lazy {
        weakContext.get()
                ?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
                ?: false
    }

    init {
        context.registerReceiver(batteryObserver, batteryObserver.intentFilter())
    }

    val batteryLevel: Int
        get() = weakContext.get()?.let {
            val batteryIntent = it.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

            // Missing extras give 0; otherwise, e.g., level 45 of scale 50 gives 90 percent.
            if (level == -1 || scale == -1) 0
            else (level / scale.toFloat() * 100.0f).toInt()
        } ?: 0

    val isPlugged: Boolean
        get() = weakContext.get()?.let {
            val batteryIntent = it.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1

            // Only USB, AC and wireless count; any other value, including the -1 default, gives
            // false.
            status == BatteryManager.BATTERY_PLUGGED_USB
                    || status == BatteryManager.BATTERY_PLUGGED_AC
                    || status == BatteryManager.BATTERY_PLUGGED_WIRELESS
        } ?: false

    /**
     * Power-save mode is only queried from Lollipop on; older devices always report false.
     */
    val isPowerSaveModeOn: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && weakPowerManager.get()?.isPowerSaveMode == true

    val isLowBattery: Boolean
        get() = batteryObserver.isLowBattery

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload
                .getOrInsertJSONObject("native", "device")
                .put("hasBattery", hasBattery)
    }

    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // Fetching metrics resets the observer's totals, so each stats payload covers the time
        // since the previous call.
        val powerMetrics = batteryObserver.getPowerMetrics()

        val batteryReport = statsPayload.getOrInsertJSONObject("native", "system", "battery")
        batteryReport.put("level", batteryLevel)
        batteryReport.put("lowBattery", batteryObserver.isLowBattery)
        batteryReport.put("powerSaveMode", isPowerSaveModeOn)
        batteryReport.put("timeSpentPlugged", powerMetrics.timeSpentPlugged)
        batteryReport.put("timeSpentUnplugged", powerMetrics.timeSpentUnplugged)
    }

    override fun close() {
        // Does nothing once the context has been collected.
        weakContext.get()?.unregisterReceiver(batteryObserver)
    }

}

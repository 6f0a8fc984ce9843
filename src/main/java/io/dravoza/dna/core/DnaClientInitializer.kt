/*
 * Runs one InitTask at a time per instance. initializeApp builds the task from the key, backend
 * URL and loader, and the task's status callback stores the key when activated and then notifies
 * the caller. initializeApp and activated() both lock on the instance, so a task is swapped in
 * atomically.
 */
package io.dravoza.dna.core

import android.annotation.SuppressLint
import android.content.Context
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.Lookup
import java.util.concurrent.atomic.AtomicReference

private const val ACTIVATION_TAG = "[DC_ACTIVATION]"

@SuppressLint("StaticFieldLeak")
internal class DnaClientInitializer(
        private val backendUrl: String = DC_ACTIVATION_URL,
        private val libLoader: LibLoader = WebrtcSharedLibBinder
) {
    private val initTask = AtomicReference<InitTask>(null)

    /**
     * Set only by a status whose activated is true; null until then.
     */
    val appDCKey = AtomicReference<String>(null)

    /**
     * Reads the key with Lookup.dravozaKey and delegates to the overload below.
     */
    fun initializeApp(context: Context, listener: (DnaClientInitizationStatus) -> Unit) {
        initializeApp(context, Lookup.dravozaKey(context), listener)
    }

    fun initializeApp(context: Context, deliveryClientKey: String?, listener: (DnaClientInitizationStatus) -> Unit) {
        synchronized(this) {
            // A repeated call logs a warning when WARNING is enabled and cancels the previous task
            // before replacing it.
            initTask.get()?.apply {
                val scopes = arrayOf<LogScope>()
                val level = LogLevel.WARNING
                if (Logger.shouldLog(level)) {
                    val message = Logger.logBuilder
                            .makeFullLog(level, "$ACTIVATION_TAG - Calling initialization multiple times", null, scopes)
                    Logger.sink.write(level, "[DNA]", message)
                }
                cancel()
            }

            val appDCKey = deliveryClientKey
            // A null key reaches the task as an empty string, but the field keeps the original
            // value; this.appDCKey is the field, and the bare name is the local copy.
            initTask.set(InitTask(context, appDCKey ?: "", backendUrl, libLoader) {
                if (it.activated) {
                    this.appDCKey.set(appDCKey)
                }
                listener.invoke(it)
            })
        }
    }

    fun activated(): Boolean {
        return synchronized(this@DnaClientInitializer) {
            // With no task or no result yet, this returns ACTIVATED_BY_DEFAULT, which is true.
            initTask.get()?.initResult?.get()?.activated ?: ACTIVATED_BY_DEFAULT
        }
    }
}

private const val DC_ACTIVATION_URL = "https://backend.vendor.example/distributor/delivery-client-activation"
private const val HTTP_CALL_TIMEOUT_MS = 6000L
private const val ACTIVATED_BY_DEFAULT = true

package com.renrirex.stacktrace

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

object TraceLoggingFeatureFlag {
    private const val KEY_ENABLE_TRACE_LOGGING = "android_enable_trace_logging"

    /**
     * False until the first fetch completes, so early calls report disabled.
     */
    @Volatile
    private var isTraceLoggingEnabled = false

    @Volatile
    private var isInitialized = false

    private val initLock = Any()

    private fun init() {
        // Получаем экземпляр Remote Config
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().addOnCompleteListener {
            // Runs on failure too; getBoolean then returns the last activated value, or false if
            // there is none.
            isTraceLoggingEnabled = config.getBoolean(KEY_ENABLE_TRACE_LOGGING)
        }
        config.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(update: ConfigUpdate) {
                // Only updates that include this key trigger activate(), but activate() applies
                // every fetched value, not just this key.
                if (!update.updatedKeys.contains(KEY_ENABLE_TRACE_LOGGING)) return

                config.activate().addOnCompleteListener {
                    isTraceLoggingEnabled = config.getBoolean(KEY_ENABLE_TRACE_LOGGING)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })
    }

    /**
     * Проверяет, включено ли логирование трейсов.
     * Лениво инициализирует Remote Config при первом вызове (thread-safe).
     */
    fun isEnabled(): Boolean {
        // Double-checked locking: the volatile read skips the lock after the first call.
        if (!isInitialized) {
            synchronized(initLock) {
                if (!isInitialized) {
                    // Set before init(), so if init() throws it is never retried.
                    isInitialized = true
                    init()
                }
            }
        }
        return isTraceLoggingEnabled
    }

    // ================================================================================
    // ФЛАГ ЛОГИРОВАНИЯ ТРЕЙСОВ
    // ================================================================================
    // 
    // Логгирование трейсов управляется флагом в Firebase Remote Config.
    // Когда флаг выключен (по умолчанию), логгирование полностью отключено.
    // 
    // КАК ВКЛЮЧИТЬ/ВЫКЛЮЧИТЬ:
    // =======================
    // 
    // Включить/выключить логгирование:
    //    - Перейдите в Firebase Console > Remote Config
    //    - Найдите ключ: "android_enable_trace_logging"
    //    - Установите значение: true (включить) или false (выключить)
    //    - Опубликуйте изменения
    // 
    // ================================================================================
}

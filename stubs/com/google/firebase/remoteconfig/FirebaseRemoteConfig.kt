// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// Only the members the app calls. Values come in three layers, as in the real service: the
// published values (set through RemoteConfigServer, the stand-in's "console"), which fetch() copies
// and activate() makes active; the defaults the app sets; and the static empty/false values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private val active = HashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()

    @Synchronized
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> {
        defaults.clear()
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        fetched = HashMap(RemoteConfigServer.published)
        return Tasks.forResult(null)
    }

    @Synchronized
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        val changed = values != active
        active.clear()
        active.putAll(values)
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetch(0)
        return activate()
    }

    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue =
        active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: defaults[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    @Synchronized
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { synchronized(this) { listeners.remove(listener) } }
    }

    /** Called by RemoteConfigServer.publish: tells the real-time listeners which keys changed. */
    internal fun notifyUpdated(keys: Set<String>) {
        val current = synchronized(this) { listeners.toList() }
        current.forEach { it.onUpdate(ConfigUpdate(keys)) }
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    fun asString(): String = value

    fun asBoolean(): Boolean = value.equals("true", ignoreCase = true) || value == "1"

    fun asLong(): Long = value.toLongOrNull() ?: 0L
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(update: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

/**
 * The stand-in's side of the service: the values published for this app. The start command and
 * tests publish here; the app reads them only through fetch() and activate().
 */
object RemoteConfigServer {
    internal val published = HashMap<String, String>()

    @JvmStatic
    @Synchronized
    fun publish(values: Map<String, Any>) {
        values.forEach { (key, value) -> published[key] = value.toString() }
        FirebaseRemoteConfig.getInstance().notifyUpdated(values.keys)
    }
}

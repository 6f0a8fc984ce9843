/*
 * Checks whether the installed app must or may be updated, using Firebase Remote Config, and keeps
 * the app's push topics in step with the same config. Local defaults are set before the fetch, and
 * values are read only after activation. From the activated values, the push-topic list is stored
 * each time, and on first use every topic is enabled and given a notification channel. The
 * caller's callback then gets null when no prompt is due, or a pair of the forced flag and the
 * store URL.
 */
package com.renrirex.forceupdate.updater

import android.app.NotificationChannel
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.renrirex.data.service.ForceUpdateService
import com.renrirex.domain.datastore.PushNotificationsDataStore
import com.renrirex.forceupdate.extensions.isOlderThanDay
import com.renrirex.forceupdate.extensions.toVersionNumber
import com.renrirex.forceupdate.preferences.ForceUpdatePreferences
import com.renrirex.forceupdate.updater.data.PushTopics
import com.renrirex.notification.utils.pushwooshChannelIdByName
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ForceUpdateServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pushNoitificationsDataStore: PushNotificationsDataStore,
    private val moshi: Moshi,
    private val notificationManager: NotificationManagerCompat
) : ForceUpdateService {
    /**
     * The same adapter writes the default topic list into the defaults and parses the fetched
     * JSON, so both sides share one format.
     */
    private val jsonAdapter: JsonAdapter<PushTopics> = moshi.adapter(PushTopics::class.java)

    /**
     * The required-version default is the installed version, so with no remote value the versions
     * compare equal and no prompt is given.
     */
    override fun checkForUpdates(update: (Pair<Boolean, String>?) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig
            .setDefaultsAsync(
                mapOf(
                    KEY_UPDATE_REQUIRED to false,
                    KEY_REQUIRED_VERSION to currentVersionName(),
                    KEY_UPDATE_URL to EMPTY_STORE_URL,
                    KEY_PUSH_TOPICS to jsonAdapter.toJson(PushTopics())
                )
            )
            .addOnCompleteListener {
                // This listener runs whether the defaults task succeeded or failed, so the fetch
                // is attempted either way.
                remoteConfig
                    .fetch(MINIMUM_FETCH_INTERVAL)
                    .addOnCompleteListener { task ->
                        handleFetchResult(remoteConfig, update, task)
                    }
            }
    }

    private fun handleFetchResult(
        remoteConfig: FirebaseRemoteConfig,
        update: (Pair<Boolean, String>?) -> Unit,
        task: Task<Void>
    ) = if (task.isSuccessful) {
        // Reading happens in the activate listener, after the fetched values become active; it
        // runs even if activation fails, and then sees whatever values are already active.
        remoteConfig
            .activate()
            .addOnCompleteListener {
                val pushTopicsJson = remoteConfig.getString(KEY_PUSH_TOPICS)
                updatePushTopics(pushTopicsJson)
                verifyAppUpdate(remoteConfig, update)
            }
    } else {
        Timber.e("Firebase RemoteConfig - couldn't fetch config properties")
        // When the fetch fails, the callback gets null and the stored topics stay as they were.
        update(null)
    }

    private fun verifyAppUpdate(
        remoteConfig: FirebaseRemoteConfig,
        update: (Pair<Boolean, String>?) -> Unit
    ) {
        val isUpdateRequired = remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)
        val updateStoreUrl = remoteConfig.getString(KEY_UPDATE_URL)
        val remoteMinRequiredVersion = remoteConfig.getString(KEY_REQUIRED_VERSION)
        val minRequiredVersion = remoteMinRequiredVersion.toVersionNumber()
        // A prompt is considered only when the installed version is strictly older than the
        // required one; equal or newer versions give null.
        if (currentVersionName().toVersionNumber() < minRequiredVersion) {
            val timestamp = ForceUpdatePreferences(context).timestamp
            // A forced update always prompts. An optional one prompts only when the stored
            // timestamp passes isOlderThanDay. Either prompt resets the timestamp, which holds
            // back the next optional prompt.
            if (isUpdateRequired || timestamp.isOlderThanDay()) {
                ForceUpdatePreferences(context).setCurrentTimestamp()
                update(isUpdateRequired to updateStoreUrl)
            } else {
                update(null)
            }
        } else {
            update(null)
        }
    }

    override fun navigateToPlayStore(context: Context, updateUrl: String) {
        try {
            // The store URL value is appended as the details id. The market link is tried first,
            // and the web link is used when no app handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$PLAY_STORE_DEEP_LINK$updateUrl")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$PLAY_STORE_WEB_LINK$updateUrl")))
        }
    }

    /**
     * Gives an empty string when package info can't be read.
     */
    private fun currentVersionName(): String = packageInfo()?.versionName ?: ""

    private fun packageInfo(): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    private fun updatePushTopics(json: String) {
        // An empty value (another feature's defaults replaced this one's) or a null parse result
        // leaves topics and channels untouched.
        val pushTopics = json.takeIf { it.isNotEmpty() }?.let { jsonAdapter.fromJson(it) } ?: return

        // This runs on every successful fetch. The topics are stored as one comma-joined string
        // before the first-time setup is checked.
        GlobalScope.launch {
            val allTopics = pushTopics.topics.joinToString(",")
            pushNoitificationsDataStore.updateTopics(allTopics)
            firstTimeInitialization(pushTopics)
        }
    }

    private suspend fun firstTimeInitialization(pushTopics: PushTopics) {
        // A flow that emits nothing counts as not initialized.
        val initialized = pushNoitificationsDataStore.initialized.firstOrNull() ?: false
        if (!initialized) {
            pushNoitificationsDataStore.markAsInitialized()

            // Only on first initialization is every topic switched on; later fetches change the
            // topic list but not the per-topic settings.
            pushTopics.topics.forEach {
                pushNoitificationsDataStore.updateTopic(it, true)
            }
            enableUpAllNotificationChannels(pushTopics.topics)
        }
    }

    private fun enableUpAllNotificationChannels(topics: List<String>) {
        val channels = topics.map {
            // Each topic becomes a channel whose id comes from pushwooshChannelIdByName and whose
            // visible name is the topic, at default importance.
            NotificationChannel(pushwooshChannelIdByName(it), it, NotificationManagerCompat.IMPORTANCE_DEFAULT)
        }
        notificationManager.createNotificationChannels(channels)
    }

    private companion object {
        private const val KEY_UPDATE_REQUIRED = "android_is_force_update_required"
        private const val KEY_REQUIRED_VERSION = "android_force_update_current_version"
        private const val KEY_UPDATE_URL = "android_force_update_store_url"
        private const val KEY_PUSH_TOPICS = "push_topics"
        private const val PLAY_STORE_DEEP_LINK = "market://details?id="
        private const val PLAY_STORE_WEB_LINK = "https://play.google.com/store/apps/details?id="
        /**
         * Value in seconds; cached values newer than this are reused instead of fetched.
         */
        private const val MINIMUM_FETCH_INTERVAL = 60L
        private const val EMPTY_STORE_URL = ""
    }
}

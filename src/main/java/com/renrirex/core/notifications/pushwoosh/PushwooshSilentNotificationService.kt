package com.renrirex.core.notifications.pushwoosh

import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService
import com.renrirex.domain.liveupdates.LiveUpdate
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import timber.log.Timber

/**
 * Handles received pushes. For silent pushes it triggers an active subscription sync
 * and, when the custom data holds breaking news, publishes it to [BreakingNewsService];
 * when it holds a live update, hands it to the live-update notifier.
 */
internal class PushwooshSilentNotificationService @Inject constructor() : NotificationServiceExtension() {

  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  private val breakingNewsJsonAdapter = moshi.adapter(BreakingNews::class.java)

  private val liveUpdateJsonAdapter = moshi.adapter(LiveUpdate::class.java)

  /**
   * Taken from the companion, not injected, so pushes publish to whichever service was constructed
   * last.
   */
  private val breakingNewsService = BreakingNewsService.getInstance()

  override fun onMessageReceived(pushMessage: PushMessage?): Boolean {
    // A null message goes straight to the superclass; non-silent pushes skip both the sync and the
    // parsing.
    if (pushMessage?.isSilent ?: return super.onMessageReceived(pushMessage)) {
      triggerActiveSubscriptionSync()

      val customData = pushMessage.customData

      // Missing, malformed or non-matching custom data yields null, and nothing is published.
      val breakingNews = customData?.let { parseBreakingNews(it) }
      if (breakingNews != null) {
        breakingNewsService.publish(breakingNews)
      } else {
        customData?.let { parseLiveUpdate(it) }?.let { handleLiveUpdate(it) }
      }
    }
    return super.onMessageReceived(pushMessage)
  }

  /**
   * Resolves the sync use case via a Hilt [dagger.hilt.EntryPoint] and runs it;
   * failures are logged and not rethrown.
   */
  private fun triggerActiveSubscriptionSync() {
    try {
      // A null applicationContext throws here and is caught below, so the push still reaches the
      // superclass.
      EntryPointAccessors
        .fromApplication(checkNotNull(applicationContext), SyncActiveSubscriptionEntryPoint::class.java)
        .syncActiveSubscriptionUseCase()
        .invoke()
    } catch (e: Exception) {
      Timber.e(e, "[MimirWebhook] Failed to trigger active subscription sync from silent push")
    }
  }

  /**
   * Any parse exception is swallowed, because custom data need not describe breaking news.
   */
  private fun parseBreakingNews(json: String): BreakingNews? = try {
    breakingNewsJsonAdapter.fromJson(json)
  } catch (e: Exception) {
    null
  }

  private fun parseLiveUpdate(json: String): LiveUpdate? = try {
    liveUpdateJsonAdapter.fromJson(json)
  } catch (e: Exception) {
    null
  }

  private fun handleLiveUpdate(liveUpdate: LiveUpdate) {
    try {
      EntryPointAccessors
        .fromApplication(checkNotNull(applicationContext), LiveUpdateNotifierEntryPoint::class.java)
        .liveUpdateNotifier()
        .handle(liveUpdate)
    } catch (e: Exception) {
      Timber.e(e, "[LiveUpdate] Failed to handle live update from silent push")
    }
  }
}

package com.zendevia.player.common.share

import android.content.ActivityNotFoundException
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.share.ShareButtonAnalyticsEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.sharecontent.ShareContentError
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.ShareContentHelper
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareCurrentContentUseCase(
    private val eventTracker: EventTracker,
    private val analyticsReporter: HostAppAnalyticsReporter,
    private val resourceProvider: ShareResourceProvider,
    private val logger: PlayerLogger,
    private val feedRepository: FeedRepository,
    private val shareHelper: ShareContentHelper,
    private val errorReporter: FwErrorReporter,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
    private val shareUrlCustomCallback: (suspend (String, VideoInfo) -> String?)? = null,
    private val autoPlayStatusObservable: AutoPlayStatusObservable
) {

    /**
     * Invokes the share functionality for the current feed element.
     *
     * Reports the share event to data tracking and to the host app, then resolves the share URL
     * (optionally through the custom share URL callback, falling back to the element's URL when it
     * returns null) and opens the chooser to select the app to share the content.
     *
     * @return The outcome of the share attempt.
     */
    suspend operator fun invoke() : Result {
        val feedElement = feedRepository.getCurrentFeedElement()

        // No element means nothing is tracked or reported to the host app; only the error reporter
        // sees it.
        if (feedElement == null) {
            errorReporter.report(ShareContentError.SharingFailed())
            return Result.Error.NoCurrentFeedElement
        }

        // Both reports run before the share URL is validated, so a tap is tracked even when
        // sharing then fails with EmptyShareUrl.
        reportShareEventToDataTracking(feedElement)
        reportShareEventToHostApp(feedElement)

        val shareUrl = feedElement.shareUrl
        if (shareUrl.isNullOrEmpty()) {
            errorReporter.report(ShareContentError.EmptyShareUrl())
            return Result.Error.EmptyShareUrl
        }

        // A null return keeps the element's own URL. Unlike the host analytics event, this
        // VideoInfo also carries the autoplay status.
        val url = if (shareUrlCustomCallback != null) {
            shareUrlCustomCallback.invoke(
                shareUrl,
                feedElement.toVideoInfo(
                    embedInstanceId,
                    feedResourceInfoProvider.feedType,
                    feedResourceInfoProvider.channelId,
                    feedResourceInfoProvider.playlistId,
                    autoPlayStatusObservable.autoPlayStatus
                )
            ) ?: shareUrl
        } else {
            shareUrl
        }

        // The custom callback may return an empty string, which the null fallback does not catch,
        // so the resolved URL is checked again here.
        if (url.isEmpty()) {
            errorReporter.report(ShareContentError.EmptyShareUrl())
            return Result.Error.EmptyShareUrl
        }

        // Only ActivityNotFoundException becomes a Result; any other exception from the share
        // helper propagates to the caller.
        try {
            openShareChooser(url)
        } catch (e: ActivityNotFoundException) {
            errorReporter.report(ShareContentError.SharingFailed())
            return Result.Error.ActivityNotFound
        }
        return Result.Success
    }

    /**
     * Opens the share chooser for the user to select an app to share the content.
     *
     * @param url The URL to be shared.
     */
    private fun openShareChooser(url: String) {
        val shareModel = ShareContentHelper.ShareContentModel(
            shareTitle = resourceProvider.shareTitle,
            shareUrl = url,
            content = resourceProvider.shareDescription
        )
        shareHelper.share(shareModel)
    }

    /**
     * Reports the share event to the data tracking system.
     *
     * @param feedElement The feed element that represents the content being shared.
     */
    private fun reportShareEventToDataTracking(feedElement: FeedElement) {
        eventTracker.track(TrackingEvent.VisitorEvent.ShareButtonClicked(
            feedElement.toPlayable(), feedElement.variant.orEmpty()))
    }

    private suspend fun reportShareEventToHostApp(feedElement: FeedElement) {
        // The host app reporter is always invoked on the main dispatcher; this function suspends
        // until the report returns, so sharing waits for it.
        withContext(Dispatchers.Main) {
            analyticsReporter.report(
                ShareButtonAnalyticsEvent(
                    feedElement.toVideoInfo(
                        embedInstanceId,
                        feedResourceInfoProvider.feedType,
                        feedResourceInfoProvider.channelId,
                        feedResourceInfoProvider.playlistId,
                    )
                )
            )
        }
    }

    /**
     * Every Error case is also sent to the error reporter before it is returned.
     */
    sealed class Result {
        object Success : Result()
        sealed class Error: Result(){
            object NoCurrentFeedElement : Error()
            object ActivityNotFound : Error()
            object EmptyShareUrl : Error()
        }
    }
}

/*
 * Models ad events as a closed set of subtypes, each carrying a string-keyed map of ad data,
 * except AdError, which carries a nullable code, message and AdErrorType. Because the class is
 * sealed, a `when` over ImaAdEvent can be exhaustive without an else branch, so adding a subtype
 * makes every such exhaustive `when` fail to compile until it handles the new case.
 */
package com.zendevia.player.common

import com.zendevia.player.errors.AdErrorType

/**
 * adData lives on the base class, so any event can be read as ImaAdEvent to get its map without
 * casting to a subtype.
 */
sealed class ImaAdEvent(val adData: Map<String, String>) {
    class AllAdsCompleted(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdBreakFetchError(adData: Map<String, String>) : ImaAdEvent(adData)
    class Clicked(adData: Map<String, String>) : ImaAdEvent(adData)
    class Completed(adData: Map<String, String>) : ImaAdEvent(adData)
    class CuePointsChanged(adData: Map<String, String>) : ImaAdEvent(adData)
    class ContentPauseRequested(adData: Map<String, String>) : ImaAdEvent(adData)
    class ContentResumeRequested(adData: Map<String, String>) : ImaAdEvent(adData)
    class FirstQuartile(adData: Map<String, String>) : ImaAdEvent(adData)
    class Log(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdBreakReady(adData: Map<String, String>) : ImaAdEvent(adData)
    class Midpoint(adData: Map<String, String>) : ImaAdEvent(adData)
    class Paused(adData: Map<String, String>) : ImaAdEvent(adData)
    class Resumed(adData: Map<String, String>) : ImaAdEvent(adData)
    class SkippableStateChanged(adData: Map<String, String>) : ImaAdEvent(adData)
    class Skipped(adData: Map<String, String>) : ImaAdEvent(adData)
    class Started(adData: Map<String, String>) : ImaAdEvent(adData)
    class Tapped(adData: Map<String, String>) : ImaAdEvent(adData)
    class IconTapped(adData: Map<String, String>) : ImaAdEvent(adData)
    class IconFallbackImageClosed(adData: Map<String, String>) : ImaAdEvent(adData)
    class ThirdQuartile(adData: Map<String, String>) : ImaAdEvent(adData)
    class Loaded(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdProgress(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdBuffering(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdBreakStarted(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdBreakEnded(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdPeriodStarted(adData: Map<String, String>) : ImaAdEvent(adData)
    class AdPeriodEnded(adData: Map<String, String>) : ImaAdEvent(adData)
    /**
     * As a data class, AdError compares and hashes by its three error fields, while the other
     * subtypes use identity equality; its adData is always empty, so consumers must read the error
     * fields instead.
     */
    data class AdError(val errorCode: Int?, val errorMessage: String?, val errorType: AdErrorType?) :
        ImaAdEvent(emptyMap())
}

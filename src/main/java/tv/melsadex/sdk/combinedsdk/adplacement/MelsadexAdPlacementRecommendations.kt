/*
 * Fetches recommendations for the configured article URL, widget id and widget index through
 * OutbrainUtils. There are two entry points: loadAd posts the response into an observable it
 * returns, and loadAdSuspend suspends a coroutine until the library calls back. Both report LOADED
 * at the start and READY for a non-null response. Both report FAILED with an "error" message when
 * the response is null or the library reports an error. The companion exposes static pass-throughs
 * to OutbrainUtils for viewability, the ad-choices URL, listing URLs and test RTB mode, none of
 * which depend on an instance.
 */
package tv.melsadex.sdk.combinedsdk.adplacement

import android.view.ViewGroup
import com.fentario.OBSDK.Entities.OBRecommendation
import com.fentario.OBSDK.Entities.OBRecommendationsResponse
import com.fentario.OBSDK.Viewability.OBFrameLayout
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import outbrain.OutbrainUtils
import app.outbrain.parser.ResponseListener
import app.outbrain.parser.WidgetId
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.config.MelsadexAdPlacementRecommendationsConfig
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.MelsadexAdPlacementEventsDelegate
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacementObservable
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacementSuspendable

class MelsadexAdPlacementRecommendations(
    val config: MelsadexAdPlacementRecommendationsConfig,
    val delegate: MelsadexAdPlacementEventsDelegate?
) : MelsadexAdPlacementSuspendable<MelsadexAdPlacementRecommendationsConfig,
        MelsadexAdPlacementObservable<OBRecommendationsResponse>,
        OBRecommendationsResponse>
{

    companion object {

        /**
         * Created once, so every null response in every instance reports this same exception
         * object.
         */
        private val RESPONSE_IS_NULL_EXCEPTION = IllegalStateException("Recommendations response is null")

        /**
         * This overload accepts any ViewGroup and uses the group form of viewability setup, while
         * the OBFrameLayout overload below uses the frame form.
         */
        @JvmStatic
        fun configureViewabilityPerListingFor(viewGroup: ViewGroup, rec: OBRecommendation) {
            OutbrainUtils.configureViewabilityForGroup(viewGroup, rec)
        }

        @JvmStatic
        fun getAdChoicesURL(): String {
            return OutbrainUtils.getOutbrainAboutURL()
        }

        @JvmStatic
        fun getUrl(rec: OBRecommendation): String? {
            return OutbrainUtils.getUrl(rec)
        }

        @JvmStatic
        fun setTestRTB(isTestRTB: Boolean) {
            OutbrainUtils.setTestRTB(isTestRTB)
        }

        @JvmStatic
        fun configureViewabilityPerListingFor(outbrainRecContainer: OBFrameLayout, rec: OBRecommendation) {
            OutbrainUtils.configureViewabilityForFrame(outbrainRecContainer, rec)
        }
    }

    /**
     * Adapts the two lambdas to the library's listener and passes null responses and null
     * exceptions on unchanged, so each caller decides how to treat them.
     */
    private fun createRecommendationsListener(
        onSuccess: (OBRecommendationsResponse?) -> Unit,
        onFailure: (Exception?) -> Unit
    ): ResponseListener {
        return object : ResponseListener {
            override fun onSuccess(recommendations: OBRecommendationsResponse?) {
                onSuccess.invoke(recommendations)
            }

            override fun onError(ex: Exception?) {
                onFailure.invoke(ex)
            }
        }
    }

    /**
     * If the exception or its message is null, the delegate receives "Unknown error".
     */
    private fun logOnFailure(exception: Exception?) {
        delegate?.onPlacementEvent(
            this,
            MelsadexAdPlacementEventName.FAILED,
            mapOf("error" to (exception?.message ?: "Unknown error"))
        )
    }

    private fun logOnSuccess() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.READY, null)
    }

    /**
     * There is one observable per instance, so repeated loadAd calls all post into it and return
     * the same object.
     */
    private val observable =
        MelsadexAdPlacementObservable<OBRecommendationsResponse>()

    /**
     * @suppress
     */
    override fun loadAd(): MelsadexAdPlacementObservable<OBRecommendationsResponse> {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.LOADED, null)
        // A new widget descriptor is built for each call from the current config values.
        val outbrainWidget = WidgetId()
        outbrainWidget.setUrl(config.articleUrl.toString())
        outbrainWidget.setWidgetId(config.widgetId)
        outbrainWidget.setWidgetIndex(config.widgetIndex)
        OutbrainUtils.loadRecommendations(
            outbrainWidget, createRecommendationsListener(
                { response ->
                    if (response != null) {
                        logOnSuccess()
                        observable.postResult(response)
                    } else {
                        logOnFailure(RESPONSE_IS_NULL_EXCEPTION)
                    }
                },
                {
                    logOnFailure(it)
                })
        )
        return observable
    }

    /**
     * @suppress
     */
    override suspend fun loadAdSuspend(): OBRecommendationsResponse =
        suspendCancellableCoroutine { continuation ->
            delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.LOADED, null)
            // The request is set up the same way as in loadAd, and LOADED has already been
            // reported by this point.
            val outbrainWidget = WidgetId()
            outbrainWidget.setUrl(config.articleUrl.toString())
            outbrainWidget.setWidgetId(config.widgetId)
            outbrainWidget.setWidgetIndex(config.widgetIndex)
            // Set on cancellation so that late callbacks no longer resume the coroutine
            var failed = false
            // Both callbacks check failed first, so after cancellation a late response is neither
            // logged nor used to resume.
            OutbrainUtils.loadRecommendations(
                outbrainWidget, createRecommendationsListener(
                    { response ->
                        if (!failed) {
                            if (response != null) {
                                logOnSuccess()
                                // This resumes the suspended caller, which then returns the
                                // response as the function's result.
                                continuation.resumeWith(Result.success(response))
                            } else {
                                logOnFailure(RESPONSE_IS_NULL_EXCEPTION)
                                continuation.resumeWithException(RESPONSE_IS_NULL_EXCEPTION)
                            }
                        }
                    },
                    {
                        if (!failed) {
                            logOnFailure(it)
                            // A null error is replaced with a new IllegalStateException, so the
                            // coroutine always resumes with a throwable.
                            continuation.resumeWithException(it ?: IllegalStateException("Unknown error"))
                        }
                    })
            )
            // Cancellation only sets the flag, and the library request itself keeps running.
            continuation.invokeOnCancellation { failed = true }
        }
}
